/*
 * Looks up six row views in a voucher list item and stores them on the `ViewHolder`. `unbind`
 * clears the same six fields.
 */
package cn.melveren.tvbusiness.verification.quan;

import android.view.View;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;

public class QuanListAdapter$ViewHolder$$ViewBinder<T extends QuanListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a `quan_list_item` layout lacking any of these ids fails here,
   * when the holder is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_goods_list_first_item, "field 'firstSpace'");
    target.firstSpace = finder.castView(view, R.id.ll_goods_list_first_item, "field 'firstSpace'");
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'imgIv'");
    target.imgIv = finder.castView(view, R.id.iv_goods_img, "field 'imgIv'");
    view = finder.findRequiredView(source, R.id.name_get, "field 'name_get'");
    target.name_get = finder.castView(view, R.id.name_get, "field 'name_get'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_goods_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.tv_goods_price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.tv_goods_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.tv_goods_phone, "field 'phoneTv'");
  }

  /**
   * Only the bound fields are cleared. The holder's `root` and `id` stay as they are.
   */
  @Override public void unbind(T target) {
    target.firstSpace = null;
    target.imgIv = null;
    target.name_get = null;
    target.nameTv = null;
    target.priceTv = null;
    target.phoneTv = null;
  }
}
