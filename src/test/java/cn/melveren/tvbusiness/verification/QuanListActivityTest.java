/*
 * Drives QuanListActivity and QuanDetailActivity under Robolectric and checks the voucher totals
 * and details that each account sees. Every test logs in first, because the account type decides
 * what the list shows. SmsCodeCheckActivityTest also imports logIn, openList and total, so
 * changing them affects both test files. A tab counts as loaded only once its total label is
 * visible, and openList waits for all four tabs before it returns the activity. openRow clicks a
 * row and then builds the detail activity by hand from the intent that the click recorded.
 */
package cn.melveren.tvbusiness.verification;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.AppTestSupport;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.login.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuanListActivityTest extends AppTestSupport {

    /**
     * Every account in these tests uses the same password "123456". The supplier flag is passed to
     * LoginActivityTest.logIn unchanged.
     */
    static void logIn(String name, boolean supplier) throws InterruptedException {
        LoginActivityTest.logIn(name, "123456", supplier);
    }

    /** The "总量: n" label of tab pos (0 = 今日核销 … 3 = 已过期), "" before it loaded. */
    static String total(QuanListActivity a, int pos) {
        // page is null until the ViewPager has created that tab's fragment and its view, so both
        // lookups are guarded.
        View page = page(a, pos);
        TextView tv = page == null ? null : (TextView) page.findViewById(R.id.total_num);
        // A missing or hidden label gives "" instead of its stale text, so callers can poll on a
        // non-empty result.
        return tv == null || tv.getVisibility() != View.VISIBLE ? "" : tv.getText().toString();
    }

    static QuanListActivity openList() throws InterruptedException {
        // setup() takes the activity through create, start and resume, which starts the four list
        // loads.
        QuanListActivity a = Robolectric.buildActivity(QuanListActivity.class).setup().get();
        // If any tab never shows its label, this condition stays false.
        waitFor(() -> !total(a, 0).isEmpty() && !total(a, 1).isEmpty() && !total(a, 2).isEmpty() && !total(a, 3).isEmpty());
        return a;
    }

    private static View page(QuanListActivity a, int pos) {
        // The tag has the form FragmentPagerAdapter gives its page fragments,
        // "android:switcher:<viewId>:<itemId>". The lookup therefore only works if the item id
        // equals the position, which is that adapter's default.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_goods_viewpager + ":" + pos);
        return f == null ? null : f.getView();
    }

    private static QuanDetailActivity openRow(QuanListActivity a, int pos) throws InterruptedException {
        // Precondition: the tab's page exists and its first row is already laid out. Otherwise
        // page() or findViewHolderForAdapterPosition gives null and this throws.
        RecyclerView rv = (RecyclerView) page(a, pos).findViewById(R.id.rv_list_paging);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent without launching it. This call takes that
        // intent, so the detail activity is built from it on the next line.
        Intent next = shadowOf(a).getNextStartedActivity();
        QuanDetailActivity d = Robolectric.buildActivity(QuanDetailActivity.class, next).setup().get();
        // The detail screen fills in asynchronously, and a non-empty code is taken as the sign
        // that it has loaded.
        waitFor(() -> d.quanCodeTv.getText().length() > 0);
        return d;
    }

    @Test
    public void tabsCountTheShopsVouchersAndARowOpensItsDetail() throws InterruptedException {
        logIn("shop01", false);
        QuanListActivity a = openList();
        // For shop01 the expected totals are 1, 5, 2 and 1 for tabs 0 to 3.
        assertEquals("总量: 1", total(a, 0));
        assertEquals("总量: 5", total(a, 1));
        assertEquals("总量: 2", total(a, 2));
        assertEquals("总量: 1", total(a, 3));

        // The first row of tab 2 is expected to be written off, so its check-time line is visible.
        QuanDetailActivity done = openRow(a, 2);
        assertEquals("已核销", done.quanStateTv.getText().toString());
        assertEquals("卡券验证码  880000000005", done.quanCodeTv.getText().toString());
        assertEquals("收货人  张三", done.receiverNameTv.getText().toString());
        assertEquals("下午茶套餐券", done.quanTitleTv.getText().toString());
        // Only the shape "yyyy-MM-dd HH:mm -- yyyy-MM-dd HH:mm" is checked, not the actual dates.
        assertTrue(done.availablePeriodTv.getText().toString()
                .matches("有效期  \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d -- \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, done.quanCheckTimeTv.getVisibility());
        assertTrue(done.quanCheckTimeTv.getText().toString().startsWith("核销日期  "));

        // The first row of tab 1 is a voucher that is still waiting, so its check-time line is
        // GONE.
        QuanDetailActivity waiting = openRow(a, 1);
        assertEquals("待核销", waiting.quanStateTv.getText().toString());
        assertEquals("卡券验证码  880000000008", waiting.quanCodeTv.getText().toString());
        assertEquals(View.GONE, waiting.quanCheckTimeTv.getVisibility());
    }

    @Test
    public void shopFiltersTheVisibleTabBySupplierAndSupplierSeesOnlyItsOwn() throws InterruptedException {
        logIn("shop01", false);
        QuanListActivity a = openList();
        // The filter button acts on the selected tab, so tab 1 is selected first.
        a.mTabLayout.getTabAt(1).select();
        a.selectOfferBtn.performClick();
        // The chooser's supplier list fills asynchronously, and shop01 is expected to have two
        // suppliers.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 2);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("鲜衣供应商", chooser.getListView().getItemAtPosition(0).toString());
        shadowOf(chooser).clickOnItem(0);
        // Choosing the first supplier narrows tab 1 from 5 to 3, while tab 2 stays at 2.
        waitFor(() -> total(a, 1).equals("总量: 3"));
        assertEquals("总量: 3", total(a, 1));
        assertEquals("总量: 2", total(a, 2));

        a.selectOfferBtn.performClick();
        // The check against the old chooser instance makes sure this is the dialog opened by the
        // second click.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != chooser
                && ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 2);
        // Pressing the positive button is expected to clear the filter, so tab 1 returns to the
        // unfiltered 5.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> total(a, 1).equals("总量: 5"));
        assertEquals("总量: 5", total(a, 1));

        logIn("supplier02", true);
        QuanListActivity s = openList();
        // A supplier account gets no filter button. Its totals of 0, 2, 1 and 1 cover only its own
        // vouchers.
        assertEquals(View.GONE, s.selectOfferBtn.getVisibility());
        assertEquals("总量: 0", total(s, 0));
        assertEquals("总量: 2", total(s, 1));
        assertEquals("总量: 1", total(s, 2));
        assertEquals("总量: 1", total(s, 3));
    }

    @Test
    public void aListThatCannotBeReachedEndsLoadingWithTheEmptyView() throws Exception {
        logIn("shop01", false);
        // GET_QUAN_LIST is a static that other tests share, so its old value is kept and restored
        // in the finally block.
        String url = ApiUrl.GET_QUAN_LIST;
        // Binding port 0 picks a free port. Closing the socket at the end of this try leaves that
        // port with nothing listening, so requests to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiUrl.GET_QUAN_LIST = "http://127.0.0.1:" + closed.getLocalPort() + "/getVoucherList";
        }
        try {
            QuanListActivity a = Robolectric.buildActivity(QuanListActivity.class).setup().get();
            // page(a, 0) is checked first because the tab's view may not exist yet when polling
            // begins.
            waitFor(() -> page(a, 0) != null && page(a, 0).findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, page(a, 0).findViewById(R.id.empty_view).getVisibility());
        } finally {
            ApiUrl.GET_QUAN_LIST = url;
        }
    }
}
