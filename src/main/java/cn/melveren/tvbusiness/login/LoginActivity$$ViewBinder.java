/*
 * Wires LoginActivity's login views and click handling: bind looks up each view by id in source,
 * casts it to the matching field type and stores it on the target, and unbind clears those fields
 * again. The two account-type selectors, the login button and the forgot-password link all send
 * clicks to the single handler onClickTemp, which tells them apart by view id; the two text inputs
 * get no listener.
 */
package cn.melveren.tvbusiness.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so the layout in
    // place before bind must contain every one of these ids; the string only names the field and
    // method in that error message.
    view = finder.findRequiredView(source, R.id.tv_forget_password_btn, "field 'mForgetPassword' and method 'onClickTemp'");
    target.mForgetPassword = finder.castView(view, R.id.tv_forget_password_btn, "field 'mForgetPassword'");
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // does not run onClickTemp twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTemp(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onClickTemp'");
    target.loginBtn = finder.castView(view, R.id.btn_login, "field 'loginBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTemp(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_login_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName'");
    target.etLoginName = finder.castView(view, R.id.et_login_name, "field 'etLoginName'");
    view = finder.findRequiredView(source, R.id.tv_btn_login_supplier, "field 'iAmSupplier' and method 'onClickTemp'");
    target.iAmSupplier = finder.castView(view, R.id.tv_btn_login_supplier, "field 'iAmSupplier'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTemp(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btn_login_shop, "field 'iAmShop' and method 'onClickTemp'");
    target.iAmShop = finder.castView(view, R.id.tv_btn_login_shop, "field 'iAmShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTemp(p0);
        }
      });
  }

  /**
   * Nulls each bound field so the activity stops holding its views; the click listeners set in
   * bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mForgetPassword = null;
    target.loginBtn = null;
    target.etPassword = null;
    target.etLoginName = null;
    target.iAmSupplier = null;
    target.iAmShop = null;
  }
}
