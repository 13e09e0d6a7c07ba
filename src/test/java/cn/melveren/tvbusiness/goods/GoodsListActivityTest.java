/*
 * Robolectric tests of GoodsListActivity's three-tab goods list, run after logging in through the
 * real login screen. Static helpers reach each ViewPager tab's fragment view, join the three tabs'
 * count labels into one "a|b|c" string, and open the activity and then wait until all three labels
 * are filled. A shop account checks paging, the title bar and add button moving as the list
 * scrolls, and the supplier filter dialog. A supplier account checks that the filter button is
 * hidden and the totals are smaller, and a URL with no listener checks that the first tab ends on
 * its empty view.
 */
package cn.melveren.tvbusiness.goods;

import android.content.Intent;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.AppTestSupport;
import cn.melveren.tvbusiness.MainActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.login.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import static cn.melveren.tvbusiness.goods.AddGoodActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest extends AppTestSupport {

    /** Logs in through LoginActivity as the shop ("shop01") or as a supplier tab account. */
    static void logIn(String name) throws InterruptedException {
        // The supplier flag comes from the name: anything not starting with "shop" logs in on the
        // supplier tab, so "supplier02" gives true. A failed login returns null, so the next line
        // would throw instead of asserting.
        Intent next = LoginActivityTest.logIn(name, "123456", !name.startsWith("shop"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    static View tab(GoodsListActivity activity, int i) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_goods_viewpager);
        // Goes through the adapter's getItem(i) fragment, so the result is that fragment's view
        // and not a view found by id across the whole pager.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The three tabs' counts, e.g. "总量: 13|总量: 3|总量: 2". */
    static String totals(GoodsListActivity activity) {
        String all = "";
        // Assumes exactly three tabs, and puts a "|" before every segment except the first, so
        // three labels give "总量: 13|总量: 3|总量: 2".
        for (int i = 0; i < 3; i++) all += (i > 0 ? "|" : "") + ((TextView) tab(activity, i).findViewById(R.id.total_num)).getText();
        return all;
    }

    static GoodsListActivity openList() throws InterruptedException {
        return openList(Robolectric.buildActivity(GoodsListActivity.class).setup());
    }

    static GoodsListActivity openList(ActivityController<GoodsListActivity> controller) throws InterruptedException {
        GoodsListActivity activity = controller.get();
        // The pattern needs the label in all three segments, so the wait ends only when every tab
        // has written its total, not just the first tab.
        waitFor(() -> totals(activity).matches("总量.*\\|总量.*\\|总量.*"));
        return activity;
    }

    @Test
    public void shopListsTabsPagesAndFiltersBySupplier() throws InterruptedException {
        logIn("shop01");
        ActivityController<GoodsListActivity> controller = Robolectric.buildActivity(GoodsListActivity.class).setup();
        GoodsListActivity activity = openList(controller);
        assertEquals("总量: 13|总量: 3|总量: 2", totals(activity));
        RecyclerView onsale = (RecyclerView) tab(activity, 0).findViewById(R.id.rv_list_paging);
        // The first tab reports 13 items but holds only 10 rows; the other 3 come in with the next
        // page once the list is scrolled to the end.
        assertEquals(10, onsale.getAdapter().getItemCount());

        // Scrolling to the end hides the title bar and add button and loads page 2; up shows them.
        View titleBar = activity.findViewById(R.id.ll_title_bar_root), addButton = activity.findViewById(R.id.ll_add_good_btn);
        // Idles the main looper for one second so that posted work and animations run before the
        // scroll.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // 100000 pixels is more than the list can scroll, so this reaches the end of the list and
        // triggers the page-2 load.
        onsale.scrollBy(0, 100000);
        waitFor(() -> onsale.getAdapter().getItemCount() == 13);
        assertEquals(13, onsale.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The height check is needed because a zero-height bar would pass the second check
        // trivially; a translation equal to minus the height means the bar has moved fully off the
        // top.
        assertTrue(titleBar.getHeight() > 0 && titleBar.getTranslationY() == -titleBar.getHeight());
        assertTrue(addButton.getTranslationY() > 0);
        // A small upward scroll is enough to bring both views back to a translation of 0.
        onsale.scrollBy(0, -50);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(0f, titleBar.getTranslationY(), 0.1f);
        assertEquals(0f, addButton.getTranslationY(), 0.1f);

        // After a pause and resume (a dialog over the list), the supplier button lists the shop's
        // suppliers and filters the visible tab.
        controller.pause().resume();
        click(activity, R.id.iv_select_offer_good);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 2);
        // Index 1 picks the second of the two suppliers in the dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 好味供应商
        // Only the visible first tab is filtered, so the wait checks the first segment; the other
        // two tabs stay at 3 and 2.
        waitFor(() -> totals(activity).startsWith("总量: 6|"));
        assertEquals("总量: 6|总量: 3|总量: 2", totals(activity));

        click(activity, R.id.iv_select_offer_good);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 2);
        // The positive button brings the first tab back to its unfiltered 13 items.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> totals(activity).startsWith("总量: 13|"));
        assertEquals("总量: 13|总量: 3|总量: 2", totals(activity));
    }

    @Test
    public void supplierHasNoFilterButtonAndSeesOnlyItsOwnItems() throws InterruptedException {
        logIn("supplier02");
        GoodsListActivity activity = openList();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_select_offer_good).getVisibility());
        // supplier02 sees 6, 1 and 1 items, against 13, 3 and 2 for the shop, so each tab is
        // scoped to the supplier's own items.
        assertEquals("总量: 6|总量: 1|总量: 1", totals(activity));
    }

    @Test
    public void aListThatCannotBeReachedEndsLoadingWithTheEmptyView() throws Exception {
        logIn("shop01");
        String url = ApiUrl.GET_GOODS_LIST;
        // Binding port 0 gets a free port from the system, and try-with-resources closes it again,
        // so the URL below points at a local port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            // GET_GOODS_LIST is a mutable static field, so this change is seen by every later
            // request in the same process.
            ApiUrl.GET_GOODS_LIST = "http://127.0.0.1:" + closed.getLocalPort() + "/item_list";
        }
        try {
            GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
            waitFor(() -> tab(activity, 0).findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, tab(activity, 0).findViewById(R.id.empty_view).getVisibility());
        } finally {
            // Restored in finally so that a failed assertion cannot leave the unreachable URL in
            // place for later tests.
            ApiUrl.GET_GOODS_LIST = url;
        }
    }
}
