/*
 * Connects ResetPasswordActivity's three password fields and its phone hint text to their views by
 * id. It sends clicks on the back and confirm buttons to onClickTemp, which picks the action from
 * the view id. Every id must exist in the layout, because findRequiredView fails otherwise.
 */
package cn.melveren.tvbusiness.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password_again, "field 'etNewPasswordAgain'");
    target.etNewPasswordAgain = finder.castView(view, R.id.et_new_password_again, "field 'etNewPasswordAgain'");
    view = finder.findRequiredView(source, R.id.tv_hint_phone, "field 'tvPhoneHint'");
    target.tvPhoneHint = finder.castView(view, R.id.tv_hint_phone, "field 'tvPhoneHint'");
    // Both buttons share one handler and are bound only for their clicks, so no field is kept for
    // them.
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_check_confirm, "method 'onClickTemp'");
    // The debouncing listener drops a second tap on confirm that comes too quickly, so such a tap
    // does not run the checks and the request again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
  }

  /**
   * Clears only the four view fields; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordAgain = null;
    target.tvPhoneHint = null;
  }
}
