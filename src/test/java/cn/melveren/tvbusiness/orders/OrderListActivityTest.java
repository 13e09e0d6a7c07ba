/*
 * Tests OrderListActivity as opened from MainActivity's dashboard entries (pending, to ship, done,
 * today and after-sales) for shop and supplier accounts. openFromMain logs in, clicks an entry,
 * builds the list from the intent that click started, and waits until every tab shows a count.
 * page finds each tab's fragment by the tag FragmentPagerAdapter gives it, and tabs reduces each
 * tab to "title count rows". openRow opens a row's detail screen. Further tests cover detail
 * screens that end on their empty view, a session id the server no longer knows, and the
 * two-decimal amounts in the two list adapters.
 */
package cn.melveren.tvbusiness.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melveren.tvbusiness.AppTestSupport;
import cn.melveren.tvbusiness.MainActivity;
import cn.melveren.tvbusiness.MainActivityTest;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.orders.aftersale.AfterSaleBean;
import cn.melveren.tvbusiness.orders.aftersale.AfterSaleListAdapter;
import cn.melveren.tvbusiness.orders.order.OrderBean;
import cn.melveren.tvbusiness.orders.order.OrderListAdapter;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static cn.melveren.tvbusiness.login.LoginActivityTest.logIn;
import static cn.melveren.tvbusiness.login.LoginActivityTest.loginStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest extends AppTestSupport {

    /** Logs in, then opens the dashboard entry and waits until every tab shows its count. */
    private static OrderListActivity openFromMain(String account, int entry) throws InterruptedException {
        // The supplier flag comes from the account prefix, as in the goods tests;
        // MainActivityTest.open takes the login's result intent.
        MainActivity m = MainActivityTest.open(logIn(account, "123456", !account.startsWith("shop")));
        m.findViewById(entry).performClick();
        // Built from the intent the dashboard entry started, so that intent decides which list and
        // tabs appear.
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(m).getNextStartedActivity()).setup().get();
        // The tab count is read from the adapter because it varies: the to-ship entry has one tab,
        // and the others asserted below have two or three.
        int tabs = ((ViewPager) a.findViewById(R.id.vp_order_viewpager)).getAdapter().getCount();
        waitFor(() -> {
            // A tab whose label is hidden or not yet created reads as "", so the wait lasts until
            // every tab has loaded its count.
            for (int i = 0; i < tabs; i++) if (total(a, i).isEmpty()) return false;
            return true;
        });
        return a;
    }

    private static View page(OrderListActivity a, int pos) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
        // fragment by default; the result is null if that tab's fragment has not been created.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order_viewpager + ":" + pos);
        return f == null ? null : f.getView();
    }

    /** The tab's count label once it showed, else "". */
    private static String total(OrderListActivity a, int pos) {
        View page = page(a, pos);
        TextView tv = page == null ? null : (TextView) page.findViewById(R.id.total_num);
        // Returns "" while the label is hidden, so a tab that has not loaded yet is not taken as
        // ready.
        return tv == null || tv.getVisibility() != View.VISIBLE ? "" : tv.getText().toString();
    }

    /** Each tab as "title count rows", e.g. "全部 总量: 6 6". */
    private static List<String> tabs(OrderListActivity a) {
        TabLayout tl = (TabLayout) a.findViewById(R.id.order_tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tl.getTabCount(); i++) {
            // page(a, i) is not checked for null here; callers use this only after openFromMain
            // has waited for every tab.
            RecyclerView rv = (RecyclerView) page(a, i).findViewById(R.id.rv_list_paging);
            // The last value is the adapter's row count, so "全部 总量: 6 6" shows that the label
            // total matches the number of rows loaded.
            out.add(tl.getTabAt(i).getText() + " " + total(a, i) + " " + rv.getAdapter().getItemCount());
        }
        return out;
    }

    /** Selects the tab, clicks its row at pos and starts the screen that row opens. */
    private static <T extends Activity> T openRow(OrderListActivity a, int tab, int pos, Class<T> type) {
        ((TabLayout) a.findViewById(R.id.order_tabs)).getTabAt(tab).select();
        RecyclerView rv = (RecyclerView) page(a, tab).findViewById(R.id.rv_list_paging);
        // Scrolling first and then idling the looper lays out the row, because
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder.
        rv.scrollToPosition(pos);
        shadowOf(a.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // Builds the detail screen from the intent that the row click started, so its extras come
        // from the row.
        return Robolectric.buildActivity(type, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // Walks the tree depth-first in child order, adding a view's own text before its
        // children's, so the list order follows the layout order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void pendingOrdersListTheShopsTradesAndARowOpensItsDetail() throws InterruptedException {
        OrderListActivity a = openFromMain("shop01", R.id.tv_main_order_1);
        assertEquals("待处理", text(a, R.id.tv_order_list_title));
        // In each tab the row count equals the label total, so every order fits on the first page.
        assertEquals(List.of("全部 总量: 6 6", "待发货 总量: 2 2", "待核销 总量: 4 4"), tabs(a));

        // Opens the third row of the third tab.
        OrderDetailsActivity d = openRow(a, 2, 2, OrderDetailsActivity.class);
        waitFor(() -> text(d, R.id.tv_order_num).startsWith("订单号"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.aftersale_detail).getVisibility());
        assertEquals("收货人:\t王五", text(d, R.id.tv_receiver_name));
        assertEquals("地  址:\t北京市北京市朝阳区建国路5号", text(d, R.id.tv_receiver_address));
        assertEquals("订单号:1708010006", text(d, R.id.tv_order_num));
        assertEquals("部分核销", text(d, R.id.order_state));
        // Only the shape of the time is checked, not its value.
        assertTrue(text(d, R.id.tv_order_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // 88.00 times a quantity of 2 gives the total of 176.00, with no freight.
        assertEquals("合计: ￥176.00(含运费￥0.00)", text(d, R.id.tv_order_sum));
        // The exact order comes from texts walking the group depth-first; each voucher code line
        // is preceded by its label.
        assertEquals(List.of("100元代金券", "面值:100元", "￥88.00", "x2", "券码: ", "880000000003 已核销", "券码: ", "880000000004 未核销"),
                texts(d.findViewById(R.id.saler_group), new ArrayList<>()));
    }

    @Test
    public void eachTypeAndSubTypeAndTheTodayFilterListTheirStatuses() throws InterruptedException {
        OrderListActivity toShip = openFromMain("shop01", R.id.tv_main_order_2);
        assertEquals(List.of("待收货 总量: 2 2"), tabs(toShip));
        // The single tab of the to-ship list shows the true_hasSend_hent view.
        assertEquals(View.VISIBLE, page(toShip, 0).findViewById(R.id.true_hasSend_hent).getVisibility());

        OrderListActivity done = openFromMain("shop01", R.id.tv_main_order_3);
        assertEquals(List.of("全部 总量: 3 3", "已完成 总量: 2 2", "已核销 总量: 1 1"), tabs(done));

        OrderListActivity today = openFromMain("shop01", R.id.ll_today_trade_count);
        assertEquals("今日待处理", text(today, R.id.tv_order_list_title));
        // The today filter keeps 3 of the 6 pending orders, split 1 to ship and 2 to redeem.
        assertEquals(List.of("全部 总量: 3 3", "待发货 总量: 1 1", "待核销 总量: 2 2"), tabs(today));
        OrderDetailsActivity d = openRow(today, 1, 0, OrderDetailsActivity.class);
        waitFor(() -> text(d, R.id.tv_order_num).startsWith("订单号"));
        assertEquals("订单号:1708010001", text(d, R.id.tv_order_num));
        assertEquals("已付款等待发货", text(d, R.id.order_state));
    }

    @Test
    public void afterSalesListBothTabsAndARowOpensItsDetail() throws InterruptedException {
        OrderListActivity a = openFromMain("shop01", R.id.tv_main_order_4);
        // After-sales tabs use a different count label, "数量:" with no space, so the same tabs
        // helper reads "处理中 数量:4 4".
        assertEquals(List.of("处理中 数量:4 4", "已完成 数量:2 2"), tabs(a));

        AfrterSaleDetailActivity d = openRow(a, 0, 0, AfrterSaleDetailActivity.class);
        waitFor(() -> text(d, R.id.vaftersale4).length() > 0);
        assertEquals(View.VISIBLE, d.findViewById(R.id.afterdate).getVisibility());
        assertEquals("换货", text(d, R.id.vaftersale1));
        assertEquals("消费者回寄，等待商家收货确认", text(d, R.id.vaftersale2));
        assertTrue(text(d, R.id.vaftersale3).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("1708020002", text(d, R.id.vaftersale4));
        assertEquals("颜色不喜欢", text(d, R.id.vaftersale5));
        assertEquals("想换成红色", text(d, R.id.vaftersale6));
        assertEquals("同意换货", text(d, R.id.vaftersale7));

        AfrterSaleDetailActivity done = openRow(a, 1, 0, AfrterSaleDetailActivity.class);
        waitFor(() -> text(done, R.id.vaftersale4).length() > 0);
        assertEquals("退货退款", text(done, R.id.vaftersale1));
        assertEquals("平台已处理退款申请", text(done, R.id.vaftersale2));
    }

    @Test
    public void supplierSeesOnlyItsOwnTradesAndAfterSales() throws InterruptedException {
        // supplier01's pending lists hold 3 of the shop's 6 orders, so orders are scoped to the
        // supplier.
        assertEquals(List.of("全部 总量: 3 3", "待发货 总量: 1 1", "待核销 总量: 2 2"),
                tabs(openFromMain("supplier01", R.id.tv_main_order_1)));
        assertEquals(List.of("全部 总量: 1 1", "已完成 总量: 1 1", "已核销 总量: 0 0"),
                tabs(openFromMain("supplier01", R.id.tv_main_order_3)));
        assertEquals(List.of("处理中 数量:2 2", "已完成 数量:1 1"), tabs(openFromMain("supplier02", R.id.tv_main_order_4)));
    }

    @Test
    public void detailScreensShowTheEmptyViewOnARefusedCall() throws InterruptedException {
        logIn("supplier01", "123456", true);
        // Detail screens are built directly with an id extra while logged in as supplier01,
        // without going through a list.
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("id", "1708010002")).setup().get();
        AfrterSaleDetailActivity after = Robolectric.buildActivity(AfrterSaleDetailActivity.class,
                new Intent().putExtra("id", "1708020002")).setup().get();
        waitFor(() -> order.findViewById(R.id.order_date_empty).getVisibility() == View.VISIBLE
                && after.findViewById(R.id.order_date_empty).getVisibility() == View.VISIBLE);
        // Both screens show their empty view and hide the detail body: aftersale_detail for the
        // order and afterdate for the after-sale.
        assertEquals(View.VISIBLE, order.findViewById(R.id.order_date_empty).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.aftersale_detail).getVisibility());
        assertEquals(View.VISIBLE, after.findViewById(R.id.order_date_empty).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.afterdate).getVisibility());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsEndsEveryTabWithTheEmptyView() throws InterruptedException {
        MainActivity m = MainActivityTest.open(logIn("shop01", "123456", false));
        // The stored session is replaced after MainActivity has opened, so only the list's own
        // requests carry the unknown id.
        loginStore().edit().putString("sess_id", "ended").commit();
        m.findViewById(R.id.tv_main_order_1).performClick();
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        // All three tabs, and not only the visible one, must end on their empty views.
        waitFor(() -> emptyViews(a).equals(List.of(View.VISIBLE, View.VISIBLE, View.VISIBLE)));
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.VISIBLE), emptyViews(a));
    }

    private static List<Integer> emptyViews(OrderListActivity a) {
        List<Integer> out = new ArrayList<>();
        // A tab with no fragment yet reads as -1, so the list cannot equal three VISIBLE values
        // until all three fragments exist.
        for (int i = 0; i < 3; i++) out.add(page(a, i) == null ? -1 : page(a, i).findViewById(R.id.empty_view).getVisibility());
        return out;
    }

    @Test
    public void rowsShowWholeAndOneDecimalAmountsWithTwoDecimals() {
        Context c = RuntimeEnvironment.getApplication();
        OrderBean order = new OrderBean();
        // Amounts are given as a whole number, one decimal and zero: "58" gives "￥58.00", "116.5"
        // gives "￥116.50", "0" gives "￥0.00".
        order.setOrderPrice("58");
        order.setTotalFee("116.5");
        order.setPostFee("0");
        OrderListAdapter orders = new OrderListAdapter(c, List.of(order));
        // A bare FrameLayout is the parent used to inflate the row; viewType 0 is passed.
        RecyclerView.ViewHolder row = orders.onCreateViewHolder(new FrameLayout(c), 0);
        orders.onBindViewHolder(row, 0);
        assertEquals("￥58.00|合计 ￥116.50|运费 ￥0.00", text(row.itemView, R.id.tv_order_price) + "|"
                + text(row.itemView, R.id.tv_order_total_cost) + "|" + text(row.itemView, R.id.tv_freight_fee));

        // Gson's fromJson on a string parses leniently, so the single quotes and unquoted names
        // are accepted; only the fields the row reads are set, and payment "12.5" must show as
        // "￥12.50".
        AfterSaleListAdapter after = new AfterSaleListAdapter(c, List.of(new Gson().fromJson(
                "{aftersales_bn:'1',created_time:1,sku:{title:'t',payment:'12.5'}}", AfterSaleBean.MessageBean.DataBean.ListBean.class)));
        row = after.onCreateViewHolder(new FrameLayout(c), 0);
        after.onBindViewHolder(row, 0);
        assertEquals("合计:￥12.50", text(row.itemView, R.id.tv_order_total_cost));
    }

    /**
     * The View overload reads a label inside a row's item view, where the Activity overload above
     * searches the whole screen.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
