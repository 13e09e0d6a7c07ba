/*
 * Lists SelfCatBean categories in a RecyclerView and returns the tapped category to whatever
 * started the hosting Activity. Each row shows the category's name. A tap puts the bean into a
 * result Intent, sets RESULT_OK and finishes the Activity, so the caller gets the category in
 * onActivityResult. The list is kept by reference.
 */
package cn.melveren.tvbusiness.goods.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.goods.bean.SelfCatBean;

import java.util.List;

public class SelfCatAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private int brandTypeId = 0;
    private List<SelfCatBean> attendList;

    public SelfCatAdapter(Activity activity, List<SelfCatBean> attendList) {
        this.activity = activity;
        this.attendList = attendList;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes attendList directly, and getItemCount reports its size, so positions
        // stay in range while the list is unchanged.
        final SelfCatBean cat = attendList.get(position);
        ViewHolder myHolder = (ViewHolder) holder;
        myHolder.nameTv.setText(cat.getName());

        myHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // This compiles only because SelfCatBean is Serializable or Parcelable. The caller
                // must read it back under the same "Self_Cat" key.
                intent.putExtra("Self_Cat", cat);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This adapter inflates the same brands_list_item layout as the brand list. Its holder
        // therefore binds the same two ids, and changing that layout affects both lists.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.brands_list_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rb_list_item_btn)
        RadioButton radioBtns;
        @Bind(R.id.tv_list_item_name)
        TextView nameTv;
        public View root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            root = itemView;
        }
    }
}
