/*
 * Runs a start of the app under Robolectric. It builds LaunchActivity, moves the main looper one
 * second so its delayed hand-off fires, then builds the activity it started from that same intent.
 * It prints every visible text in a depth-first walk of the opened screen, then draws the decor
 * view into a bitmap.
 */
package cn.melveren.tvbusiness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in the Robolectric host (run by the README's start command, not by `mvn test`):
 * starts the store API replacement, opens LaunchActivity as Android does, lets the looper run,
 * then prints the screen that opened with its visible texts and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // One second of looper time is the delay LaunchActivityTest shows the launcher waits
        // before opening the next screen; any less and next would be null.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        // The class is loaded by name from the intent, so any launch target works; asSubclass
        // throws if it is not an Activity.
        Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing next lets the new screen read the extras the launcher put in it.
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        // Runs the work posted while the screen was set up, so texts it sets appear in the
        // printout and the image.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Opened: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // The size is taken from the laid-out decor view, and createBitmap throws if either side
        // is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ is resolved against the working directory and must already exist.
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped with its whole subtree, since none of its children are
        // on screen.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // The text is preferred; the hint is printed, in brackets, only when the text is empty
            // and a hint is set.
            if (text.length() > 0) System.out.println("  " + text);
            else if (hint != null) System.out.println("  [" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
