package cn.melveren.tvbusiness.verification;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

/**
 * Routes clicks on rl_back_btn and btn_check_done to onClickTemp. findRequiredView fails the bind
 * if either id is absent from the layout.
 */
public class CheckResultActivity$$ViewBinder<T extends CheckResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    // Debounced, so a quick double tap calls onClickTemp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_check_done, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickTemp(p0);
      }
    });
  }
  /**
   * Nothing to clear here because no fields are bound, only listeners.
   */
  @Override public void unbind(T target) {
  }
}
