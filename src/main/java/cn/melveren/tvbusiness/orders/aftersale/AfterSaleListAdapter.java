/*
 * Shows after-sale records in a RecyclerView and opens a detail screen for the one tapped. Each
 * row is an aftersale_list_item whose views ButterKnife fills when the holder is built.
 * onBindViewHolder writes one ListBean's numbers, picture, title, creation time and payment into
 * the row. It also stores the after-sale number in the holder, and the row's click listener reads
 * that number to start AfrterSaleDetailActivity.
 */
package cn.melveren.tvbusiness.orders.aftersale;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.utils.AppUtils;
import cn.melveren.tvbusiness.orders.AfrterSaleDetailActivity;

import java.text.SimpleDateFormat;
import java.util.List;

import org.xutils.x;

public class AfterSaleListAdapter extends RecyclerView.Adapter {
    private List<AfterSaleBean.MessageBean.DataBean.ListBean> attendList;
    private Context context;



    public AfterSaleListAdapter(Context context, List<AfterSaleBean.MessageBean.DataBean.ListBean> attendList) {
        this.context = context;
        this.attendList = attendList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AfterSaleBean.MessageBean.DataBean.ListBean bean = attendList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The orderId view receives the after-sale number, and the aftersaleid view receives the
        // order number (tid), each after its label.
        viewHolder.orderId.setText("退货编号："+bean.getAftersales_bn());
        viewHolder.aftersaleid.setText("订单编号："+bean.getTid());
        // pic_path is appended to ApiUrl.HOST, and xUtils loads the resulting address into imgIv.
        x.image().bind(viewHolder.imgIv, ApiUrl.HOST+bean.getSku().getPic_path());
        viewHolder.id=bean.getAftersales_bn();
        viewHolder.nameTv.setText(bean.getSku().getTitle());
        // created_time counts seconds and is scaled to milliseconds, so 90 becomes 90000. The long
        // is boxed to a Long, which DateFormat.format reads as milliseconds in the device's
        // default time zone.
        long time = bean.getCreated_time()*1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String orderTime = sdf.format(time);
        viewHolder.timeTv.setText(orderTime);
        // Keeps two digits after the decimal point, e.g. "12.3456" shows as "12.34" and "12" as
        // "12.00".
        viewHolder.totalCostTv.setText("合计:￥"+AppUtils.getMoney(bean.getSku().getPayment()));
        // The listener reads viewHolder.id at tap time rather than the bean, so after the holder
        // is reused a tap opens the record now shown. Each bind replaces the previous listener.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,AfrterSaleDetailActivity.class);
                intent.putExtra("id",viewHolder.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aftersale_list_item, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        public View root;
        @Bind(R.id.iv_order_item_img)
        ImageView imgIv;
        @Bind(R.id.tv_order_id)
        TextView orderId;
        @Bind(R.id.tv_aftersale_id)
        TextView aftersaleid;
        @Bind(R.id.tv_order_name)
        TextView nameTv;
        @Bind(R.id.tv_order_time)
        TextView timeTv;
        @Bind(R.id.tv_order_total_cost)
        TextView totalCostTv;

        String id;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            root = itemView;
        }
    }

}
