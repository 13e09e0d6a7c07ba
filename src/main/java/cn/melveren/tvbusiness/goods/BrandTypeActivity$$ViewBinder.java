/*
 * Connects BrandTypeActivity's view fields and its back-button handler to views in the inflated
 * layout. bind looks up each id, fails if the view is absent, casts it to the field's declared
 * type and stores it, while unbind clears the stored fields. The quoted text in each lookup names
 * the member in any error.
 */
package cn.melveren.tvbusiness.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

public class BrandTypeActivity$$ViewBinder<T extends cn.melveren.tvbusiness.goods.BrandTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fpl_rv_list_brand_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.fpl_rv_list_brand_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_text, "field 'titleBarName'");
    target.titleBarName = (TextView) finder.castView(view, R.id.tv_title_bar_text, "field 'titleBarName'");
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    // The back button has no field; its click goes through a debouncing listener to onClickTemp,
    // which suppresses a repeat click in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickTemp(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.titleBarName = null;
  }
}
