/*
 * Draws each MenuData row as its menuName over one of two background resources, chosen by whether
 * the row's position equals selectedPos, with a divider the owner can hide for the whole list. The
 * owner changes data and selection: setSelectedPos redraws by itself, while setData does not.
 */
package cn.melveren.tvbusiness.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.goods.bean.MenuData;

import java.util.List;

/**
 * ListView adapter for one level of a category menu; the items are the MenuData themselves. The
 * selected row (none at -1) gets the selected background, the others the normal one.
 */
public class MenuListAdapter extends BaseAdapter {

    private Context context;
    private List<MenuData> list;
    /**
     * A position, not an item: after setData the same index highlights whatever row now sits
     * there, so callers reset it to -1 when the list changes.
     */
    private int selectedPos = -1;
    private int selectedBackgroundResource;
    private int normalBackgroundResource;
    private boolean hasDivider = true;

    public MenuListAdapter(Context context, List<MenuData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list; the caller calls notifyDataSetChanged.
     */
    public void setData(List<MenuData> list) {
        this.list = list;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    public void setSelectedBackgroundResource(int resId) {
        this.selectedBackgroundResource = resId;
    }

    public void setNormalBackgroundResource(int resId) {
        this.normalBackgroundResource = resId;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public MenuData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, so every field below is set on each call; a recycled row never
            // keeps the previous row's name, divider or background.
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_menu_item_name)).setText(getItem(position).menuName);
        convertView.findViewById(R.id.v_menu_item_divider).setVisibility(hasDivider ? View.VISIBLE : View.GONE);
        convertView.setBackgroundResource(position == selectedPos ? selectedBackgroundResource : normalBackgroundResource);
        return convertView;
    }
}
