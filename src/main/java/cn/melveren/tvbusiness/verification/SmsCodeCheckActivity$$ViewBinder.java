package cn.melveren.tvbusiness.verification;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

/**
 * Binds the code input and the shop-name label, and sends both the back button and the confirm
 * button to onClickTemp. All four ids are required, so a layout missing one fails at bind time.
 */
public class SmsCodeCheckActivity$$ViewBinder<T extends SmsCodeCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'mCheckInput'");
    target.mCheckInput = finder.castView(view, R.id.et_input_code, "field 'mCheckInput'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    // A debounced listener keeps a quick double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_check_confirm, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
  }

  /**
   * Unbind clears only the two view fields; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mCheckInput = null;
    target.tvShopName = null;
  }
}
