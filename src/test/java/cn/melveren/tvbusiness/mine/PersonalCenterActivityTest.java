/*
 * Tests PersonalCenterActivity's rows, version label, logout and session expiry, along with the
 * push and theme screens it leads to. A local click helper clicks a view and returns the class
 * name of the activity that click started, or null. Push switches must start from the values in
 * the push preferences, and each click must flip the switch, store the new value and, for the
 * enable switch, stop or keep JPush. Choosing a theme finishes the theme screen and opens
 * MainActivity, and a newly built MainActivity must show that theme's background.
 */
package cn.melveren.tvbusiness.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.AppTestSupport;
import cn.melveren.tvbusiness.MainActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static cn.melveren.tvbusiness.LaunchActivityTest.relaunch;
import static cn.melveren.tvbusiness.login.LoginActivityTest.logIn;
import static cn.melveren.tvbusiness.login.LoginActivityTest.loginStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the push and theme screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest extends AppTestSupport {

    private static String click(android.app.Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        waitFor(() -> true);
        // Robolectric's getNextStartedActivity takes the intent off the queue, so each click is
        // checked against only what it started itself.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsVersionOpensItsRowsAndLogsOut() throws InterruptedException {
        logIn("shop01", "123456", false);
        // Push is resumed first, so that the isPushStopped check after logout shows the effect of
        // logging out and not an earlier state.
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals("当前版本 V1.0.0", ((TextView) a.findViewById(R.id.tv_current_version_name)).getText().toString());
        // This row shows a toast and starts no screen, so it is checked through the toast instead
        // of the click helper.
        a.findViewById(R.id.ll_setup_item_3).performClick();
        waitFor(() -> true);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(PushSetupActivity.class.getName(), click(a, R.id.ll_setup_item_1));
        assertEquals(ResetPasswordActivity.class.getName(), click(a, R.id.ll_setup_item_2));
        assertEquals(ThemeSetActivity.class.getName(), click(a, R.id.ll_setup_item_4));

        // The session id is saved before logout, because logout empties the whole login store.
        String session = loginStore().getString("sess_id", "");
        a.findViewById(R.id.btn_logout).performClick();
        waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Every key is removed from the login preferences, not just the password and session.
        assertTrue(loginStore().getAll().isEmpty());
        assertTrue(JPushInterface.isPushStopped(a));

        // The server dropped the session: a launch holding it again is told it expired.
        loginStore().edit().putString("password", "123456").putString("sess_id", session).commit();
        assertEquals(LoginActivity.class.getName(), relaunch().getComponent().getClassName());
        assertEquals("登录状态已过期 请重新登录~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushSwitchesStartFromStoredValuesAndEachClickFlipsAndStores() throws InterruptedException {
        // Push settings live in their own preferences file, separate from the login store.
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences(AppSP.PUSH_SHARED_PREFERENCES, 0);
        sp.edit().putBoolean(AppSP.PUSH_ENABLE, false).putBoolean(AppSP.PUSH_SOUND, true)
                .putBoolean(AppSP.PUSH_SHAKE, false).putBoolean(AppSP.PUSH_QUIET, true).commit();
        PushSetupActivity a = Robolectric.buildActivity(PushSetupActivity.class).setup().get();
        // The three arrays are matched by index; the third id is sc_switch_btn without a digit and
        // goes with PUSH_SHAKE.
        int[] ids = {R.id.sc_switch_btn1, R.id.sc_switch_btn2, R.id.sc_switch_btn, R.id.sc_switch_btn4};
        String[] keys = {AppSP.PUSH_ENABLE, AppSP.PUSH_SOUND, AppSP.PUSH_SHAKE, AppSP.PUSH_QUIET};
        // Neighbouring values differ (false, true, false, true), so a switch that read its
        // neighbour's key would fail the first assertion.
        boolean[] stored = {false, true, false, true};
        for (int i = 0; i < ids.length; i++) {
            SwitchCompat s = (SwitchCompat) a.findViewById(ids[i]);
            assertEquals(stored[i], s.isChecked());
            click(a, ids[i]);
            assertEquals(!stored[i], s.isChecked());
            // The default is the old value, so a key that was never written fails here instead of
            // passing.
            assertEquals(!stored[i], sp.getBoolean(keys[i], stored[i]));
        }
        // The loop left PUSH_ENABLE flipped from false to true, so push is running at this point.
        assertEquals(false, JPushInterface.isPushStopped(a));
        // A second click on the enable switch sets it back to false and must stop push.
        click(a, R.id.sc_switch_btn1);
        assertEquals(false, sp.getBoolean(AppSP.PUSH_ENABLE, true));
        assertEquals(true, JPushInterface.isPushStopped(a));
    }

    /** Returns the background of the MainActivity the chosen theme reopens. */
    private static int chooseTheme(int themeId) throws InterruptedException {
        ThemeSetActivity a = Robolectric.buildActivity(ThemeSetActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), click(a, themeId));
        assertTrue(a.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast expects the root background to be a ColorDrawable; any other drawable would
        // throw here.
        return ((ColorDrawable) main.findViewById(R.id.ll_main_root).getBackground()).getColor();
    }

    @Test
    public void eachThemeIsStoredAndMainReopensInThatLook() throws InterruptedException {
        logIn("shop01", "123456", false);
        // Theme 2 is chosen first, so the theme 1 call afterwards proves that switching back
        // changes the background again.
        assertEquals(Color.parseColor("#FF1C1C1E"), chooseTheme(R.id.ll_theme_2));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.menudialog_bg_gray),
                chooseTheme(R.id.ll_theme_1));
    }
}
