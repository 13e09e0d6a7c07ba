/*
 * Checks the dashboard for two accounts. For a shop it checks today's figures, the light theme
 * colours and the screen each entry opens, with the right extras for the order list. For a
 * supplier it checks that account's own figures after the dark theme is picked. open builds
 * MainActivity from the intent the previous screen sent. It waits until today's write count leaves
 * its "-" placeholder, which marks the reply as applied.
 */
package cn.melveren.tvbusiness;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import cn.melveren.tvbusiness.goods.GoodsListActivity;
import cn.melveren.tvbusiness.mine.PersonalCenterActivity;
import cn.melveren.tvbusiness.mine.ThemeSetActivity;
import cn.melveren.tvbusiness.orders.OrderListActivity;
import cn.melveren.tvbusiness.verification.QuanListActivity;
import cn.melveren.tvbusiness.verification.SmsCodeCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.melveren.tvbusiness.login.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /** Starts the dashboard from the intent the previous screen sent and waits for its figures. */
    public static MainActivity open(Intent intent) throws InterruptedException {
        MainActivity m = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Only one figure is waited on; the other figures are checked straight after, right away.
        waitFor(() -> !text(m, R.id.tv_today_write_count).equals("-"));
        return m;
    }

    static String text(MainActivity m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    /**
     * This throws ClassCastException when the root background is not a plain colour drawable, so a
     * theme that uses an image fails here.
     */
    private static int background(MainActivity m, int id) {
        return ((ColorDrawable) m.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void shopDashboardShowsTodaysFiguresAndOpensEachScreen() throws InterruptedException {
        MainActivity m = open(logIn("shop01", "123456", false));
        assertEquals("示例百货一号店", text(m, R.id.tv_main_name));
        assertEquals("4", text(m, R.id.tv_today_trade_count));
        assertEquals("￥599.00", text(m, R.id.tv_today_trade_fee));
        assertEquals("1", text(m, R.id.tv_today_write_count));
        // The light theme uses the gray menu background on the root and black entry text.
        assertEquals(m.getResources().getColor(R.color.menudialog_bg_gray), background(m, R.id.ll_main_root));
        assertEquals(Color.BLACK, ((TextView) m.findViewById(R.id.tv_main_goods)).getCurrentTextColor());

        // Each row is either {view id, activity class} or {view id, order_type, order_istoday},
        // and the row length picks the check. For example, the today-trade block must open order
        // type 1 with order_istoday true.
        Object[][] entries = {{R.id.tv_main_goods, GoodsListActivity.class}, {R.id.tv_main_quan, QuanListActivity.class},
                {R.id.tv_main_check, SmsCodeCheckActivity.class}, {R.id.tv_main_setting, PersonalCenterActivity.class},
                {R.id.tv_main_order_1, 1, false}, {R.id.tv_main_order_2, 2, false}, {R.id.tv_main_order_3, 3, false},
                {R.id.tv_main_order_4, 4, false}, {R.id.ll_today_trade_count, 1, true}};
        for (Object[] e : entries) {
            m.findViewById((Integer) e[0]).performClick();
            // The condition is already true, so waitFor skips its loop and idles the looper
            // exactly once, which is enough for the click to start its screen.
            waitFor(() -> true);
            // Each entry's intent is taken off the queue here, so the next click is checked
            // against its own intent only.
            Intent next = shadowOf(m).getNextStartedActivity();
            if (e.length == 2) {
                assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            } else {
                assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(e[1], next.getIntExtra("order_type", 0));
                // The default is the opposite of the expected value, so a missing extra fails
                // instead of matching by chance.
                assertEquals(e[2], next.getBooleanExtra("order_istoday", !(Boolean) e[2]));
            }
        }
    }

    @Test
    public void supplierSeesItsOwnFiguresInTheDarkThemeChosen() throws InterruptedException {
        logIn("supplier02", "123456", true);
        ThemeSetActivity theme = Robolectric.buildActivity(ThemeSetActivity.class).setup().get();
        // Picking the second theme starts a new MainActivity, and that intent is what open builds
        // from.
        theme.findViewById(R.id.ll_theme_2).performClick();
        MainActivity m = open(shadowOf(theme).getNextStartedActivity());
        assertEquals("好味供应商", text(m, R.id.tv_main_name));
        assertEquals("2", text(m, R.id.tv_today_trade_count));
        assertEquals("￥194.00", text(m, R.id.tv_today_trade_fee));
        assertEquals("0", text(m, R.id.tv_today_write_count));
        // The dark background is checked loosely: any colour whose red channel is below 0x40
        // passes.
        assertTrue(Color.red(background(m, R.id.ll_main_root)) < 0x40);
        // Entry text turns white under the dark theme, the reverse of the shop test's black.
        assertEquals(Color.WHITE, ((TextView) m.findViewById(R.id.tv_main_goods)).getCurrentTextColor());
    }
}
