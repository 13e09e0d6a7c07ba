/*
 * ViewPager that silently drops scrolls past the start of its second-to-last page.
 */
package cn.melveren.tvbusiness.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 限制滑动范围的ViewPager
 */

public class TribleViewPager extends ViewPager {

    public TribleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TribleViewPager(Context context) {
        super(context);
    }

    //滚动位置不超过倒数第二页
    @Override
    public void scrollTo(int x, int y) {

        // E.g. width 1080 and 4 pages allow x up to 2160; with no adapter every scroll is dropped.
        if (this.getAdapter() != null && x <= getWidth() * (getAdapter().getCount() - 2)) {
            super.scrollTo(x, y);
        }
    }
}
