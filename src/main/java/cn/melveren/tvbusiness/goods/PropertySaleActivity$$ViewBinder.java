/*
 * Connects the sale-property screen's list view to its field and its back and done buttons to the
 * activity's click handler, using ButterKnife's finder.
 */
package cn.melveren.tvbusiness.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

public class PropertySaleActivity$$ViewBinder<T extends PropertySaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fpl_rv_list_property_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fpl_rv_list_property_list, "field 'mListView'");
    // Back and done share one handler, so both run the same input check. The debouncing listener
    // guards against a quick double tap.
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_done_btn, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickTemp(p0);
      }
    });
  }

  /**
   * Only the list field is cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
