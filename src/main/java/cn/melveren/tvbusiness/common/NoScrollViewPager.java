/*
 * ViewPager that passes every touch to a gesture detector alongside its normal handling. When a
 * drag moves more vertically than horizontally, it asks its parent to stop intercepting, so
 * ancestor views no longer take over the rest of that gesture.
 */
package cn.melveren.tvbusiness.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.melveren.tvbusiness.common.utils.ScreenUtils;

/**
 * 带纵向手势监听的ViewPager
 */

public class NoScrollViewPager extends ViewPager {
    private int mWidth;
    private boolean noScroll = true;
    private GestureDetector mGestureDetector;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        mGestureDetector = new GestureDetector(new MyGestureListener());
    }

    /** Every touch also goes to the vertical gesture detector. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so the pager's own paging is unaffected; the detector
        // only observes.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void initData() {
        mWidth = ScreenUtils.getScreenWidth(getContext());
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // E.g. distanceY 12 and distanceX 5 counts as vertical; equal values do not.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                //向parent表明，事件里边不要处理；把这个事件带出去，处理掉。
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            return false;
        }
    }
}
