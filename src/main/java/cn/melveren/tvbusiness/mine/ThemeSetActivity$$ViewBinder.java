/*
 * Binds ThemeSetActivity's two theme preview images and their captions to fields by id. It routes
 * clicks on the back button and on both theme rows to onClickTemp, which tells them apart by view
 * id. findRequiredView fails if an id is missing from the layout. Every click goes through
 * ButterKnife's debouncing listener, so a burst of taps reaches the handler once.
 */
package cn.melveren.tvbusiness.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

public class ThemeSetActivity$$ViewBinder<T extends ThemeSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The preview images and captions are bound only as fields; their clicks come through the rows
    // bound below.
    view = finder.findRequiredView(source, R.id.iv_clear_img, "field 'mHint1'");
    target.mHint1 = finder.castView(view, R.id.iv_clear_img, "field 'mHint1'");
    view = finder.findRequiredView(source, R.id.iv_dark_img, "field 'mHint2'");
    target.mHint2 = finder.castView(view, R.id.iv_dark_img, "field 'mHint2'");
    view = finder.findRequiredView(source, R.id.hint_text1, "field 'mHintTv1'");
    target.mHintTv1 = finder.castView(view, R.id.hint_text1, "field 'mHintTv1'");
    view = finder.findRequiredView(source, R.id.hint_text2, "field 'mHintTv2'");
    target.mHintTv2 = finder.castView(view, R.id.hint_text2, "field 'mHintTv2'");
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    // The clickable targets are the ll_theme row containers, not the images or texts inside them.
    view = finder.findRequiredView(source, R.id.ll_theme_1, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_theme_2, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
  }

  /**
   * Drops the four view references; the row and back listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mHint1 = null;
    target.mHint2 = null;
    target.mHintTv1 = null;
    target.mHintTv2 = null;
  }
}
