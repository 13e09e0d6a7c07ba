/*
 * Tests LoginActivity for shop and supplier accounts. The static logIn helper fills the real form,
 * clicks login, waits for the activity to finish or for a new toast, and returns the intent of the
 * screen it started, or null; other test classes use it to set up a session. loginStore opens the
 * SharedPreferences the login writes, so tests can check the stored account fields, the hashed
 * password and the push tags. Wrong credentials, or a correct password entered on the wrong tab,
 * must leave the user on the login screen with the server's message and no stored password.
 */
package cn.melveren.tvbusiness.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.AppTestSupport;
import cn.melveren.tvbusiness.MainActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.mine.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    /** Logs in through LoginActivity; returns the screen it opens, or null. */
    public static Intent logIn(String name, String password, boolean supplier) throws InterruptedException {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (supplier) {
            // The supplier tab is chosen before the fields are filled, so the same name and
            // password go to the supplier login.
            a.findViewById(R.id.tv_btn_login_supplier).performClick();
            // The condition is already true, so this call matters only for whatever waitFor does
            // before it checks the condition.
            waitFor(() -> true);
        }
        ((EditText) a.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_login_password)).setText(password);
        // The toast count is taken before the click, so that only a toast raised by this login
        // ends the wait, not one from an earlier call.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the activity and a failed one shows a toast; either ends the
        // wait.
        waitFor(() -> a.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // Null when nothing was started, which is how callers detect a failed login.
        return shadowOf(a).getNextStartedActivity();
    }

    public static SharedPreferences loginStore() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, 0);
    }

    @Test
    public void shopAndSupplierEachLogInStoreTheirAccountAndOpenMain() throws InterruptedException {
        Intent next = logIn("shop01", "123456", false);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences sp = loginStore();
        assertEquals("sysshop", sp.getString("account_type", ""));
        assertEquals("1", sp.getString("shop_id", ""));
        assertEquals("示例百货一号店", sp.getString("shopInfo_shop_name", ""));
        assertEquals("13800000001", sp.getString("mobile", ""));
        // Only the format is checked: 64 lowercase hex digits, the length of a 256-bit digest, so
        // the plain "123456" would fail.
        assertTrue(sp.getString("password", "").matches("[0-9a-f]{64}")); // a hash, not the password
        // The push tag joins account type and id with an underscore: "sysshop" and "1" give
        // "sysshop_1".
        assertEquals(Collections.singleton("sysshop_1"), JPushInterface.getTags());

        // The same preferences object is read again, so the supplier login must overwrite
        // account_type and tags left by the shop login.
        next = logIn("supplier01", "123456", true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("syssupplier", sp.getString("account_type", ""));
        assertEquals("10", sp.getString("supplier_id", ""));
        assertEquals("鲜衣供应商", sp.getString("supplier_name", ""));
        assertEquals(Collections.singleton("syssupplier_10"), JPushInterface.getTags());
    }

    @Test
    public void wrongPasswordOrTabShowsTheServersSentenceAndStays() throws InterruptedException {
        assertNull(logIn("shop01", "654321", false));
        assertEquals("账号或密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A correct supplier password entered on the shop tab fails with the same message.
        assertNull(logIn("supplier01", "123456", false));
        assertEquals("账号或密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // After two failed logins no password has been stored.
        assertEquals("", loginStore().getString("password", ""));

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.tv_forget_password_btn).performClick();
        waitFor(() -> true);
        assertEquals(ResetPasswordActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The reset screen is opened on top of the login screen, which stays unfinished.
        assertFalse(a.isFinishing());
    }
}
