/*
 * Makes an activity's status bar translucent on KitKat and later, then configures a
 * SystemBarTintManager on the same activity for status and navigation bar tints; the activity
 * passed to the constructor is the only state.
 */
package cn.melveren.tvbusiness.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class ActivityStatusBarUtils {

    private Activity mContext;

    public ActivityStatusBarUtils(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置状态栏
     */
    public void setStatusbarState() {
        // Below KitKat the translucent flag is skipped, but the tint manager is still created and
        // configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            setTranslucentStatus(true);
        }
        // 创建状态栏的管理实例
        SystemBarTintManager tintManager = new SystemBarTintManager(mContext);
        // 设置一个颜色给系统栏
        tintManager.setTintColor(Color.parseColor("#00549ef5"));
        tintManager.setStatusBarTintEnabled(true);
        // Alpha 00 makes this status bar tint fully transparent.
        tintManager.setStatusBarTintColor(Color.parseColor("#00000000"));
        tintManager.setStatusBarDarkMode(false, mContext);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setNavigationBarTintColor(Color.parseColor("#ffff0000"));
    }

    /**
     * 由于状态栏变化为透明的了，所以需要将内容得界面，设置为全屏布局
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {

        Window win = mContext.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the FLAG_TRANSLUCENT_STATUS bit is set or cleared; other window flags keep
            // their values.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // setAttributes applies the edited parameters to the window.
        win.setAttributes(winParams);
    }

}
