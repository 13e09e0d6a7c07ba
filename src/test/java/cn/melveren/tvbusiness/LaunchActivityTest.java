/*
 * Checks where LaunchActivity sends the user: login after exactly one second on a first start, the
 * main screen when a stored password comes with a live session, and login plus an expiry toast
 * when the stored session id comes from no login in the test. relaunch is shared with other tests.
 * It marks the first start as done in shared preferences, then waits for the launcher to finish
 * before reading what it started.
 */
package cn.melveren.tvbusiness;

import android.content.Intent;

import cn.melveren.tvbusiness.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static cn.melveren.tvbusiness.login.LoginActivityTest.logIn;
import static cn.melveren.tvbusiness.login.LoginActivityTest.loginStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends AppTestSupport {

    /** Starts the launcher after a first start has happened and returns the screen it opens. */
    public static Intent relaunch() throws InterruptedException {
        // commit() writes synchronously, so the flag is stored before the launcher reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppSP.PUSH_SHARED_PREFERENCES, 0)
                .edit().putBoolean("isFirstLaunch", false).commit();
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The session check is answered on OkHttp's thread, so this polls until the launcher
        // finishes instead of idling for a fixed time.
        waitFor(a::isFinishing);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void firstStartOpensLoginAfterOneSecond() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Nothing has started at 900 ms, and the next 100 ms starts login, so the delay lies in
        // (900, 1000] ms.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedPasswordWithLiveSessionOpensMain() throws InterruptedException {
        // Logging in with the store flag set leaves a password and a live session id in the login
        // store.
        logIn("supplier01", "123456", true);
        assertEquals(MainActivity.class.getName(), relaunch().getComponent().getClassName());
    }

    @Test
    public void storedPasswordWithDeadSessionToastsAndOpensLogin() throws InterruptedException {
        // The password is present but the session id came from no login, which takes the path that
        // shows the expiry toast.
        loginStore().edit().putString("password", "123456").putString("sess_id", "gone").commit();
        assertEquals(LoginActivity.class.getName(), relaunch().getComponent().getClassName());
        assertEquals("登录状态已过期 请重新登录~", ShadowToast.getTextOfLatestToast());
    }
}
