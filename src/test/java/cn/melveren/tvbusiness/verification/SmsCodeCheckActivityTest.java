/*
 * Exercises SmsCodeCheckActivity, which writes off a voucher code typed in or passed as a scan
 * result, for shop and supplier accounts. confirm() is the single way the tests submit a code. It
 * waits for one of two outcomes: a success, which starts CheckResultActivity and finishes the
 * screen, or a refusal, which shows a toast and keeps the screen open. The first test also reopens
 * QuanListActivity through the helpers from QuanListActivityTest, to show that one write-off moves
 * the tab totals.
 */
package cn.melveren.tvbusiness.verification;

import android.content.Intent;

import cn.melveren.tvbusiness.AppTestSupport;
import cn.melveren.tvbusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static cn.melveren.tvbusiness.verification.QuanListActivityTest.logIn;
import static cn.melveren.tvbusiness.verification.QuanListActivityTest.openList;
import static cn.melveren.tvbusiness.verification.QuanListActivityTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsCodeCheckActivityTest extends AppTestSupport {

    private static Intent confirm(SmsCodeCheckActivity a) throws InterruptedException {
        // The toast count is taken before the click, so that only a toast raised by this confirm
        // ends the wait. For example, a count of 3 waits until it reaches 4.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_check_confirm).performClick();
        waitFor(() -> a.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // Returns null when nothing was started, which is what happens on a refusal.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void writingOffAWaitingCodeMovesItToTheWrittenOffTabs() throws InterruptedException {
        logIn("supplier01", true);
        QuanListActivity before = openList();
        // For supplier01, the totals before the write-off are 1, 3 and 1 for tabs 0 to 2.
        assertEquals("总量: 1", total(before, 0));
        assertEquals("总量: 3", total(before, 1));
        assertEquals("总量: 1", total(before, 2));

        SmsCodeCheckActivity a = Robolectric.buildActivity(SmsCodeCheckActivity.class).setup().get();
        assertEquals("鲜衣供应商", a.tvShopName.getText().toString());
        // The code is padded with spaces, and the test still expects success, so the surrounding
        // whitespace must be tolerated.
        a.mCheckInput.setText(" 880000000001 ");
        Intent next = confirm(a);
        assertEquals(CheckResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, a.isFinishing());

        QuanListActivity after = openList();
        // One waiting voucher moved: tab 1 goes from 3 to 2, while tabs 0 and 2 each go up by one
        // to 2.
        assertEquals("总量: 2", total(after, 0));
        assertEquals("总量: 2", total(after, 1));
        assertEquals("总量: 2", total(after, 2));
    }

    @Test
    public void unknownUsedAndExpiredCodesShowTheServersSentenceAndStay() throws InterruptedException {
        logIn("shop01", false);
        SmsCodeCheckActivity a = Robolectric.buildActivity(SmsCodeCheckActivity.class).setup().get();
        // A shop account shows its shop name here, while supplier01 above shows its supplier name.
        assertEquals("示例百货一号店", a.tvShopName.getText().toString());
        String[][] cases = {
                {"889999999999", "卡券验证码不存在，请核对后再试"},
                {"880000000003", "该卡券已核销，请勿重复核销"},
                {"880000000006", "该卡券已过期，无法核销"},
                {"880000000007", "该卡券已过期，无法核销"}};
        // The same activity is reused for every case. This only works because a refusal leaves it
        // open, which the last assert in the loop checks.
        for (String[] c : cases) {
            a.mCheckInput.setText(c[0]);
            assertNull(confirm(a));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void aScannedCodeFillsAndLocksTheFieldAndIsWrittenOff() throws InterruptedException {
        logIn("supplier02", true);
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), SmsCodeCheckActivity.class)
                .putExtra("scan_result", "880000000008");
        // The scan_result extra prefills the field and disables it, so the scanned code cannot be
        // edited before it is confirmed.
        SmsCodeCheckActivity a = Robolectric.buildActivity(SmsCodeCheckActivity.class, scan).setup().get();
        assertEquals("880000000008", a.mCheckInput.getText().toString());
        assertFalse(a.mCheckInput.isEnabled());
        assertEquals(CheckResultActivity.class.getName(), confirm(a).getComponent().getClassName());
    }
}
