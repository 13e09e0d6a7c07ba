/*
 * Fills an OrderListAdapter.ViewHolder's view fields from the item view and clears them again.
 * bind looks up each of the nine widgets by its resource id and assigns it to the matching field,
 * and unbind sets the same nine fields back to null. ButterKnife.bind in the holder's constructor
 * is what ends up running bind.
 */
package cn.melveren.tvbusiness.orders.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_order_id, "field 'orderId'");
    target.orderId = (TextView) finder.castView(view, R.id.tv_order_id, "field 'orderId'");
    view = (View) finder.findRequiredView(source, R.id.iv_order_item_img, "field 'imgIv'");
    target.imgIv = (ImageView) finder.castView(view, R.id.iv_order_item_img, "field 'imgIv'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_name, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.tv_order_name, "field 'nameTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_desc, "field 'descTv'");
    target.descTv = (TextView) finder.castView(view, R.id.tv_order_desc, "field 'descTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_price, "field 'priceTv'");
    target.priceTv = (TextView) finder.castView(view, R.id.tv_order_price, "field 'priceTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_sold_count, "field 'soldCountTv'");
    target.soldCountTv = (TextView) finder.castView(view, R.id.tv_order_sold_count, "field 'soldCountTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_time, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.tv_order_time, "field 'timeTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_total_cost, "field 'totalCostTv'");
    target.totalCostTv = (TextView) finder.castView(view, R.id.tv_order_total_cost, "field 'totalCostTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_freight_fee, "field 'freightFeeTv'");
    target.freightFeeTv = (TextView) finder.castView(view, R.id.tv_freight_fee, "field 'freightFeeTv'");
  }

  @Override
  public void unbind(T target) {
    target.orderId = null;
    target.imgIv = null;
    target.nameTv = null;
    target.descTv = null;
    target.priceTv = null;
    target.soldCountTv = null;
    target.timeTv = null;
    target.totalCostTv = null;
    target.freightFeeTv = null;
  }
}
