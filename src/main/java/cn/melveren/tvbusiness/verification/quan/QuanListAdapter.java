/*
 * RecyclerView adapter for voucher rows. Each row shows the item image, title and price, plus the
 * receiver's mobile and name from the trade part. Tapping a row opens `QuanDetailActivity` with
 * that row's voucher id. The list is kept by reference, so a caller that changes it must also
 * notify the adapter.
 */
package cn.melveren.tvbusiness.verification.quan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.utils.AppUtils;
import cn.melveren.tvbusiness.verification.QuanDetailActivity;

import java.util.List;

import org.xutils.x;

public class QuanListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied. `getItemCount` reads its current size.
     */
    private List<QuanBean.MessageBean.ListBean> attendList;
    private Context context;


    public QuanListAdapter(Context c, List<QuanBean.MessageBean.ListBean> list) {
        context = c;
        attendList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quan_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row uses two parts of one list entry: `getItem` for the goods data and `getTrade`
        // for the receiver data.
        QuanBean.MessageBean.ListBean.ItemBean ab = attendList.get(position).getItem();
        QuanBean.MessageBean.ListBean.TradeBean tb = attendList.get(position).getTrade();
        final ViewHolder vh = (ViewHolder) holder;
        // Holders are recycled, so the spacer must be hidden explicitly on every row other than
        // the first. Otherwise a reused first-row holder would show it lower in the list.
        if (position == 0) {
            vh.firstSpace.setVisibility(View.VISIBLE);
        } else {
            vh.firstSpace.setVisibility(View.GONE);
        }
        // The voucher id is kept on the holder, and the click listener reads it when tapped.
        // Because the listener is set again on each bind, a tap always uses the id from the latest
        // bind.
        vh.id = String.valueOf(attendList.get(position).getVoucher_id());
        // The image URL is `HOST` followed directly by the item's image id.
        x.image().bind(vh.imgIv, ApiUrl.HOST + ab.getImage_default_id(), AppUtils.getImageOptions());
        vh.nameTv.setText(ab.getTitle());
        // Keeps two digits after the point without rounding, e.g. "12.3456" becomes "￥12.34"
        // and "12.5" becomes "￥12.50".
        vh.priceTv.setText("￥" + AppUtils.getMoney(ab.getPrice()));
        vh.phoneTv.setText(tb.getReceiver_mobile());
        vh.name_get.setText("收货人: " + tb.getReceiver_name());
        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, QuanDetailActivity.class);
                i.putExtra("id", vh.id);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_goods_list_first_item)
        LinearLayout firstSpace;
        @Bind(R.id.iv_goods_img)
        ImageView imgIv;
        @Bind(R.id.name_get)
        TextView name_get;
        @Bind(R.id.tv_goods_name)
        TextView nameTv;
        @Bind(R.id.tv_goods_price)
        TextView priceTv;
        @Bind(R.id.tv_goods_phone)
        TextView phoneTv;

        /**
         * Voucher id of the entry currently shown, filled in `onBindViewHolder`.
         */
        String id;

        public View root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row view is kept so a click anywhere on the row opens the detail.
            root = itemView;
        }
    }
}
