/*
 * Copies the six views of one after-sale row into an AfterSaleListAdapter.ViewHolder and clears
 * them again. bind finds each view by id in source and casts it to the field's type, and unbind
 * sets each one back to null.
 */
package cn.melveren.tvbusiness.orders.aftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;

public class AfterSaleListAdapter$ViewHolder$$ViewBinder<T extends AfterSaleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes a missing id throw here, so the row layout must hold all six ids. The
   * holder's id and root fields are left untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_aftersale_id, "field 'aftersaleid'");
    target.aftersaleid = finder.castView(view, R.id.tv_aftersale_id, "field 'aftersaleid'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.tv_order_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.iv_order_item_img, "field 'imgIv'");
    target.imgIv = finder.castView(view, R.id.iv_order_item_img, "field 'imgIv'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_order_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.tv_order_time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.tv_order_total_cost, "field 'totalCostTv'");
    target.totalCostTv = finder.castView(view, R.id.tv_order_total_cost, "field 'totalCostTv'");
  }

  /**
   * id and root keep their values, so only these view fields need binding again before the holder
   * is reused.
   */
  @Override public void unbind(T target) {
    target.aftersaleid = null;
    target.orderId = null;
    target.imgIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.totalCostTv = null;
  }
}
