/*
 * Callback given a ListenerScrollView with its new and previous scroll positions.
 */
package cn.melveren.tvbusiness.common.scrollview;

import cn.melveren.tvbusiness.common.ListenerScrollView;

public interface ScrollViewListener {

	void onScrollChanged(ListenerScrollView scrollView, int x, int y, int oldx, int oldy);
}
