/*
 * Connects six views of a goods row to GoodsListAdapter.ViewHolder: the first-item spacer, the
 * picture, and the name, price, stock and sold-count texts. ButterKnife.bind in the holder
 * constructor calls bind. Every lookup is required, so the goods row layout must hold all six ids,
 * each with the view type of its field. unbind nulls each field, so the holder stops referencing
 * the row's views.
 */
package cn.melveren.tvbusiness.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;

public class GoodsListAdapter$ViewHolder$$ViewBinder<T extends GoodsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The spacer is required like the others even though the adapter shows it only on the
        // first row, so every row layout must include it.
        view = finder.findRequiredView(source, R.id.ll_goods_list_first_item, "field 'firstSpace'");
        target.firstSpace = finder.castView(view, R.id.ll_goods_list_first_item, "field 'firstSpace'");
        view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'imgIv'");
        target.imgIv = finder.castView(view, R.id.iv_goods_img, "field 'imgIv'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.tv_goods_name, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.tv_goods_price, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_kucun, "field 'kuCunTv'");
        target.kuCunTv = finder.castView(view, R.id.tv_goods_kucun, "field 'kuCunTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_sold_count, "field 'soldCountTv'");
        target.soldCountTv = finder.castView(view, R.id.tv_goods_sold_count, "field 'soldCountTv'");
    }

    @Override public void unbind(T target) {
        target.firstSpace = null;
        target.imgIv = null;
        target.nameTv = null;
        target.priceTv = null;
        target.kuCunTv = null;
        target.soldCountTv = null;
    }
}
