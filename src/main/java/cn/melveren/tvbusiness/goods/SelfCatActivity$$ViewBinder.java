/*
 * Connects the own-category screen's pager and title to their fields and its back button to the
 * click handler, using ButterKnife's finder.
 */
package cn.melveren.tvbusiness.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.TribleViewPager;

public class SelfCatActivity$$ViewBinder<T extends SelfCatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvp_view_pager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.tvp_view_pager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_text, "field 'textTitleBar'");
    target.textTitleBar = finder.castView(view, R.id.tv_title_bar_text, "field 'textTitleBar'");
    // Back is the only click target here and routes to onClickTemp.
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickTemp(p0);
      }
    });
  }

  /**
   * Clears both view fields; the back listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.textTitleBar = null;
  }
}
