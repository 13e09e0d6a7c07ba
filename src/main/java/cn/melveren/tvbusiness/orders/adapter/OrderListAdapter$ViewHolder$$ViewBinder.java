/*
 * Copies the views of one order row into an OrderListAdapter.ViewHolder and clears them again.
 * bind finds each view by its id in source and casts it to the field's type, and unbind sets the
 * same eight fields back to null.
 */
package cn.melveren.tvbusiness.orders.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a row layout that lacks any of these ids makes
   * bind throw at once and names the field in its message. castView fails in the same way when the
   * view's class does not fit the field, for example a TextView given to imgIv.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.tv_order_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.iv_order_item_img, "field 'imgIv'");
    target.imgIv = finder.castView(view, R.id.iv_order_item_img, "field 'imgIv'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_order_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_order_desc, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.tv_order_desc, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.tv_order_price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.tv_order_sold_count, "field 'soldCountTv'");
    target.soldCountTv = finder.castView(view, R.id.tv_order_sold_count, "field 'soldCountTv'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.tv_order_time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.tv_order_total_cost, "field 'totalCostTv'");
    target.totalCostTv = finder.castView(view, R.id.tv_order_total_cost, "field 'totalCostTv'");
  }

  /**
   * After this the holder's view fields are null, so the holder must be bound again before any
   * setText reaches them.
   */
  @Override public void unbind(T target) {
    target.orderId = null;
    target.imgIv = null;
    target.nameTv = null;
    target.descTv = null;
    target.priceTv = null;
    target.soldCountTv = null;
    target.timeTv = null;
    target.totalCostTv = null;
  }
}
