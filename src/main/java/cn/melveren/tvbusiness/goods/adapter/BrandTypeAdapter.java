/*
 * Lists brands in a RecyclerView, one row per BrandBean, and hands the tapped brand back to
 * whatever started the hosting Activity. Each row shows only the brand's name. A tap puts the
 * BrandBean into a result Intent, sets RESULT_OK and finishes the Activity, so the caller gets the
 * brand in onActivityResult. The list is kept by reference, so changes made to it appear only
 * after the adapter is notified.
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
import cn.melveren.tvbusiness.goods.bean.BrandBean;

import java.util.List;

public class BrandTypeAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private int brandTypeId = 0;
    private List<BrandBean> attendList;

    public BrandTypeAdapter(Activity activity, List<BrandBean> attendList) {
        this.activity = activity;
        this.attendList = attendList;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes attendList directly, and getItemCount reports that same list's size, so
        // every position handed in lies within range while the list is unchanged.
        final BrandBean brand = attendList.get(position);
        ViewHolder myHolder = (ViewHolder) holder;
        myHolder.nameTv.setText(brand.getName());

        myHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // This call compiles only because BrandBean is Serializable or Parcelable. The
                // receiving side must read the brand back under the same "Brand_Type" key.
                intent.putExtra("Brand_Type", brand);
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
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so the row root's layout params are resolved against it.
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
