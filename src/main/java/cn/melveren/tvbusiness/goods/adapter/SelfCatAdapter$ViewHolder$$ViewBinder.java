/*
 * Fills SelfCatAdapter.ViewHolder's radio button and name text fields from a row's views, and
 * nulls both on unbind. ButterKnife.bind in the holder's constructor runs bind. Both ids are
 * required, so the row layout must contain them with matching view types.
 */
package cn.melveren.tvbusiness.goods.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;

public class SelfCatAdapter$ViewHolder$$ViewBinder<T extends SelfCatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
