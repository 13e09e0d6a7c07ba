/*
 * Shows a list of goods. Each row has a picture loaded through xUtils from the server root plus
 * the item's picture path, along with the name, price, stock and sold count. Only the row at
 * position 0 shows the extra spacer layout. Rows are built from goods_list_item, and the list is
 * read by reference on every bind.
 */
package cn.melveren.tvbusiness.goods.adapter;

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
import cn.melveren.tvbusiness.goods.EditGoodActivity;
import cn.melveren.tvbusiness.goods.bean.GoodBean;

import java.util.List;

import org.xutils.x;

public class GoodsListAdapter extends RecyclerView.Adapter {


    private List<GoodBean> attendList;
    private Context context;

    public GoodsListAdapter(Context context, List<GoodBean> attendList) {
        this.context = context;
        this.attendList = attendList;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodBean goodBean = attendList.get(position);
        ViewHolder myHolder = (ViewHolder) holder;
        // The URL is ApiUrl.ROOT_URL followed directly by getPicUrl(), with no separator added, so
        // the stored path must join onto the root as it is. The image goes into imgIv using the
        // shared options from AppUtils.
        x.image().bind(myHolder.imgIv, ApiUrl.ROOT_URL + goodBean.getPicUrl(), AppUtils.getImageOptions());
        // Both branches are needed. A recycled holder that last showed position 0 would otherwise
        // keep its spacer visible at a later position.
        if (position == 0) {
            myHolder.firstSpace.setVisibility(View.VISIBLE);
        } else {
            myHolder.firstSpace.setVisibility(View.GONE);
        }
        myHolder.nameTv.setText(goodBean.getName());
        myHolder.priceTv.setText(goodBean.getPrice());
        // Stock and sold count are joined to fixed label text by string concatenation, so a null
        // object value would show as the text null.
        myHolder.kuCunTv.setText("库存: " + goodBean.getKuCun());
        myHolder.soldCountTv.setText("销量: " + goodBean.getSoldCount());


        myHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditGoodActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_goods_list_first_item)
        LinearLayout firstSpace;
        @Bind(R.id.iv_goods_img)
        ImageView imgIv;
        @Bind(R.id.tv_goods_name)
        TextView nameTv;
        @Bind(R.id.tv_goods_price)
        TextView priceTv;
        @Bind(R.id.tv_goods_kucun)
        TextView kuCunTv;
        @Bind(R.id.tv_goods_sold_count)
        TextView soldCountTv;
        public View root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            root = itemView;
        }
    }
}
