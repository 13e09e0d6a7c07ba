/*
 * Colours one activity's status and navigation bars. Each enable or colour setter stores its value
 * and calls apply(), which sets the colours on Android 5.0 and later for the bars that are
 * enabled. Because every call re-applies the stored state, the enable and colour calls can be made
 * in either order. setStatusBarDarkMode is separate: it switches the status-bar icon style through
 * the decor view's flags.
 */
package cn.melveren.tvbusiness.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status and navigation bars of one activity through its window (Lollipop and later);
 * a bar is coloured only while its tint is enabled.
 */
public class SystemBarTintManager {

    /**
     * Taken from the activity at construction; every later apply() writes to this window.
     */
    private final Window window;
    private boolean statusBarTintEnabled;
    private boolean navigationBarTintEnabled;
    /**
     * Both colours stay black until a setter changes them.
     */
    private int statusBarColor = Color.BLACK;
    private int navigationBarColor = Color.BLACK;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    /**
     * Stores one colour for both bars, but each bar is painted only if its tint is enabled.
     */
    public void setTintColor(int color) {
        statusBarColor = color;
        navigationBarColor = color;
        apply();
    }

    /**
     * Enabling applies the stored colour at once; disabling later does not repaint the bar, which
     * keeps the colour it last received.
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        apply();
    }

    public void setStatusBarTintColor(int color) {
        statusBarColor = color;
        apply();
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintEnabled = enabled;
        apply();
    }

    public void setNavigationBarTintColor(int color) {
        navigationBarColor = color;
        apply();
    }

    /**
     * darkmode true asks for dark status bar icons (for a light bar), false for light ones.
     */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        // The light-status-bar flag exists only from API 23, so on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Uses the window of the activity passed in, not the window stored at construction.
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkmode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing the flag brings back light icons and leaves the other system-UI flags as
            // they were.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private void apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The window has to draw the system bar backgrounds for setStatusBarColor and
        // setNavigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarTintEnabled) {
            window.setStatusBarColor(statusBarColor);
        }
        if (navigationBarTintEnabled) {
            window.setNavigationBarColor(navigationBarColor);
        }
    }
}
