/*
 * Connects the platform-category screen's add button and path label to its fields, and its add
 * button, back button and category row to the single click handler, using ButterKnife's finder.
 */
package cn.melveren.tvbusiness.goods;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

public class SelectPlatformCatActivity$$ViewBinder<T extends SelectPlatformCatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The add button is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_add_goods, "field 'goToNextBtn' and method 'onClickTemp'");
    target.goToNextBtn = finder.castView(view, R.id.btn_add_goods, "field 'goToNextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_platform_cat_name, "field 'platformPathTv'");
    target.platformPathTv = finder.castView(view, R.id.tv_platform_cat_name, "field 'platformPathTv'");
    // Back, add and the category row all reach onClickTemp, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_first_setup_item_1, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickTemp(p0);
      }
    });
  }

  /**
   * Clears the two view fields; listeners are left on their views.
   */
  @Override public void unbind(T target) {
    target.goToNextBtn = null;
    target.platformPathTv = null;
  }
}
