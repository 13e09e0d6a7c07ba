/*
 * Lists first-level properties as MenuData rows and lets the user pick one second-level value for
 * each through a dialog. secondSubCatMap supplies the choices for each first-level menuId.
 * selectedResultMap, which the caller passes in and can read back through getSelectedResultMap,
 * records the chosen MenuData under that same menuId. allHasSelected lets the caller check that
 * every row has a choice.
 */
package cn.melveren.tvbusiness.goods.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.goods.bean.MenuData;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class PropertyNatureAdapter extends RecyclerView.Adapter {

    private List<MenuData> attendList;
    private Activity activity;
    private Map<Integer, List<MenuData>> secondSubCatMap;
    /**
     * Keyed by first-level menuId. A new pick for a row replaces the earlier one, because it is
     * stored with put under the same key.
     */
    private Map<Integer, MenuData> selectedResultMap;

    public PropertyNatureAdapter(Activity activity, List<MenuData> attendList, Map<Integer, List<MenuData>> secondSubCatMap, Map<Integer, MenuData> selectedResultMap) {
        this.activity = activity;
        this.attendList = attendList;
        this.secondSubCatMap = secondSubCatMap;
        this.selectedResultMap = selectedResultMap;
    }

    public Map<Integer, MenuData> getSelectedResultMap(){
        return this.selectedResultMap;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MenuData menuData = attendList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.nameTv.setText(menuData.menuName);

        // The value text is set in both branches, so a recycled row never keeps another property's
        // choice. The fixed prompt shows until something is picked.
        Set<Integer> keySet = selectedResultMap.keySet();
        if(keySet.contains(menuData.menuId)){
            viewHolder.valueTv.setText(selectedResultMap.get(menuData.menuId).menuName);
        }else{
            viewHolder.valueTv.setText("请选择");
        }

        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map must have an entry for this menuId, because size() is called on the
                // result straight away.
                final List<MenuData> secondLevelMenuList = secondSubCatMap.get(menuData.menuId);
                Log.e("list_item", "" + secondLevelMenuList.size());
                // Labels are copied in list order, so the dialog's which index maps straight back
                // to secondLevelMenuList. For example, tapping the third label gives which 2,
                // which selects secondLevelMenuList.get(2).
                CharSequence[] charSequences = new CharSequence[secondLevelMenuList.size()];
                for (int i = 0; i < secondLevelMenuList.size(); i++) {
                    charSequences[i] = secondLevelMenuList.get(i).menuName;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("请选择" + menuData.menuName + "属性值")
                        .setCancelable(true)
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setItems(charSequences, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row text is updated on the captured holder instead of by
                                // rebinding. The map is written under the row's first-level
                                // menuId, so later binds and allHasSelected see the pick.
                                viewHolder.valueTv.setText(secondLevelMenuList.get(which).menuName);
                                selectedResultMap.put(attendList.get(position).menuId, secondLevelMenuList.get(which));
                            }
                        })
                        .create().show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.property_nature_list_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Returns true only if every listed menuId is a key in selectedResultMap. An empty list gives
     * true, and extra keys in the map are ignored.
     */
    public boolean allHasSelected(){
        for(int i = 0;i<attendList.size();i++){
            if(!selectedResultMap.containsKey(attendList.get(i).menuId)){
                return false;
            }
        }

        return true;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_property_item_key)
        TextView nameTv;
        @Bind(R.id.tv_property_item_value)
        TextView valueTv;
        public View root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            root = itemView;
        }
    }

}
