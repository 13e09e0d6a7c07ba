/*
 * Binds PropertyNatureAdapter.ViewHolder's nameTv to the key text view and valueTv to the value
 * text view of a property row, and nulls both on unbind. ButterKnife.bind in the holder
 * constructor runs bind. Both ids are required and must be TextViews.
 */
package cn.melveren.tvbusiness.goods.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;

public class PropertyNatureAdapter$ViewHolder$$ViewBinder<T extends PropertyNatureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_property_item_key, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.tv_property_item_key, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.tv_property_item_value, "field 'valueTv'");
        target.valueTv = finder.castView(view, R.id.tv_property_item_value, "field 'valueTv'");
    }

    @Override public void unbind(T target) {
        target.nameTv = null;
        target.valueTv = null;
    }
}
