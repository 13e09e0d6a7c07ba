/*
 * Checks logout when the stored session expiry is already past. The personal centre finishes into
 * login, the stored session id is cleared, the password is kept, and a fresh login still reaches
 * the main screen. Putting the saved session and expiry back then lets the launcher open the main
 * screen, which shows that session still works.
 */
package cn.melveren.tvbusiness.common.webapi;

import cn.melveren.tvbusiness.AppTestSupport;
import cn.melveren.tvbusiness.MainActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.login.LoginActivity;
import cn.melveren.tvbusiness.mine.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.melveren.tvbusiness.LaunchActivityTest.relaunch;
import static cn.melveren.tvbusiness.login.LoginActivityTest.logIn;
import static cn.melveren.tvbusiness.login.LoginActivityTest.loginStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAPITest extends AppTestSupport {

    @Test
    public void aStoredExpiryInThePastOpensLoginAndSendsNothing() throws InterruptedException {
        logIn("shop01", "123456", false);
        String session = loginStore().getString("sess_id", ""), password = loginStore().getString("password", "");
        // The session, password and expiry are saved first so they can be checked against, or
        // restored, later.
        long expires = loginStore().getLong("expires", 0);
        // The expiry is stored in seconds, so the current time is divided by 1000 to compare.
        assertTrue(expires > System.currentTimeMillis() / 1000);
        // One second in the past is enough for the stored session to count as expired.
        loginStore().edit().putLong("expires", System.currentTimeMillis() / 1000 - 1).commit();

        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        a.findViewById(R.id.btn_logout).performClick();
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", loginStore().getString("sess_id", null));
        // The logout empties only the session id; the stored password is unchanged.
        assertEquals(password, loginStore().getString("password", ""));
        assertEquals(MainActivity.class.getName(), logIn("shop01", "123456", false).getComponent().getClassName());

        // The logout never reached the server: its session still lets the launcher in.
        loginStore().edit().putString("sess_id", session).putLong("expires", expires).commit();
        assertEquals(MainActivity.class.getName(), relaunch().getComponent().getClassName());
    }
}
