/*
 * A ScrollView that passes every scroll-position change, with both the new and the old offsets, to
 * at most one registered listener, after the normal scroll handling has run.
 */
package cn.melveren.tvbusiness.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.melveren.tvbusiness.common.scrollview.ScrollViewListener;

/**
 * 可监听滚动位置的ScrollView
 */
public class ListenerScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // No listener is registered until setScrollViewListener is called, and passing null turns
        // reporting off again.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
