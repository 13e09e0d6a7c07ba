/*
 * Fills BrandTypeAdapter.ViewHolder's radio button and name text fields from the views in an
 * inflated brand row, and sets both fields back to null on unbind. ButterKnife.bind in the
 * holder's constructor runs bind. Both lookups are required, so the row layout must contain both
 * ids with matching view types.
 */
package cn.melveren.tvbusiness.goods.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;

public class BrandTypeAdapter$ViewHolder$$ViewBinder<T extends BrandTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb_list_item_btn, "field 'radioBtns'");
        target.radioBtns = finder.castView(view, R.id.rb_list_item_btn, "field 'radioBtns'");
        view = finder.findRequiredView(source, R.id.tv_list_item_name, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.tv_list_item_name, "field 'nameTv'");
    }

    @Override public void unbind(T target) {
        target.radioBtns = null;
        target.nameTv = null;
    }
}
