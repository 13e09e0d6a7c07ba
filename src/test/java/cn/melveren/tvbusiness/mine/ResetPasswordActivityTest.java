/*
 * Tests ResetPasswordActivity. The confirm helper fills the old, new and repeated password fields,
 * clicks confirm and waits for a new toast; this relies on every outcome, a successful one
 * included, showing a toast. A successful change must clear the login store and reopen login as a
 * new task, after which only the new password logs in. Six invalid inputs must each show their own
 * message, open nothing, keep the screen open and leave the stored password hash unchanged.
 */
package cn.melveren.tvbusiness.mine;

import android.content.Intent;
import android.widget.EditText;

import cn.melveren.tvbusiness.AppTestSupport;
import cn.melveren.tvbusiness.MainActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cn.melveren.tvbusiness.login.LoginActivityTest.logIn;
import static cn.melveren.tvbusiness.login.LoginActivityTest.loginStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest extends AppTestSupport {

    private static void confirm(ResetPasswordActivity a, String old, String nw, String again) throws InterruptedException {
        ((EditText) a.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) a.findViewById(R.id.et_new_password)).setText(nw);
        ((EditText) a.findViewById(R.id.et_new_password_again)).setText(again);
        // The count is taken before the click so that the wait needs a toast raised by this
        // confirm.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_check_confirm).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void serverChangesThePasswordAndOnlyTheNewOneLogsIn() throws InterruptedException {
        logIn("supplier01", "123456", true);
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        confirm(a, "123456", "abc123", "abc123");
        assertTrue(a.isFinishing());
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking with both flags and comparing to both means both must be set; any other flags on
        // the intent are ignored.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, login.getFlags() & newTask);
        assertTrue(loginStore().getAll().isEmpty());

        // The old password now fails, and the new one must succeed on the next line.
        assertNull(logIn("supplier01", "123456", true));
        Intent next = logIn("supplier01", "abc123", true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSixChecksToastInOrderAndStop() throws InterruptedException {
        logIn("shop01", "123456", false);
        String stored = loginStore().getString("password", "");
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // Each row gives old, new, repeat and the expected toast. Each row passes every check
        // before its own, so their order tests the order of the checks: the empty fields, then the
        // old password, then the format rule (the letters-only "abcdef" fails it), and last the
        // match.
        String[][] cases = {
                {"", "abc123", "abc123", "请输入原密码"},
                {"123456", "", "abc123", "请输入新密码"},
                {"123456", "abc123", "", "请再次输入新密码"},
                {"111111", "abc123", "abc123", "原密码不正确"},
                {"123456", "abcdef", "abcdef", "密码必须为6到20位的数字与字母混合"},
                {"123456", "abc123", "abc124", "两次输入的新密码不一致\n请重新输入"}};
        for (String[] c : cases) {
            confirm(a, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // Null means no screen was started for this input.
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
        }
        // The stored hash is the same after all six failures.
        assertEquals(stored, loginStore().getString("password", ""));
    }
}
