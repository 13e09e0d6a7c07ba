/*
 * Binds a PersonalCenterActivity's views from a source. It looks up the version name text and sets
 * it on the target. It routes clicks on the back button, the four setup rows and the logout button
 * all to onClickTemp, which tells them apart by the view it receives. unbind only clears
 * versionNameTv.
 */
package cn.melveren.tvbusiness.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so binding stops
    // here for a layout without this view.
    view = finder.findRequiredView(source, R.id.tv_current_version_name, "field 'versionNameTv'");
    target.versionNameTv = finder.castView(view, R.id.tv_current_version_name, "field 'versionNameTv'");
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    // Debounced, so a repeated tap that arrives before the previous click has been handled is
    // dropped rather than calling onClickTemp twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setup_item_3, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setup_item_4, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setup_item_1, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setup_item_2, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
  }

  /**
   * The click listeners stay attached to their views; only the field reference is released.
   */
  @Override public void unbind(T target) {
    target.versionNameTv = null;
  }
}
