/*
 * Shows one card per OrderBean in a RecyclerView. onCreateViewHolder inflates orders_list_item,
 * and ViewHolder binds its widgets through ButterKnife. onBindViewHolder fills those widgets from
 * the bean at that position: order number, image, title, description, unit price, quantity,
 * creation time, total and freight. A tap on a card opens OrderDetailsActivity with the order's
 * tid. The adapter keeps the list it is given rather than a copy, so later changes to that list
 * show up in getItemCount and binding.
 */
package cn.melveren.tvbusiness.orders.order;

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
import cn.melveren.tvbusiness.orders.OrderDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.List;

import org.xutils.x;

public class OrderListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderBean> attendList;

    public OrderListAdapter(Context ctx, List<OrderBean> orderBeans) {
        context = ctx;
        attendList = orderBeans;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Holders are recycled, so each bind overwrites every field and the click listener for the
        // new position.
        OrderBean order = attendList.get(position);
        final ViewHolder vh = (ViewHolder) viewholder;
        vh.orderId.setText("订单编号：" + order.gettID());

        // 图片
        x.image().bind(vh.imgIv, ApiUrl.HOST + order.getOrderPicPath(), AppUtils.getImageOptions());

        // 标题
        vh.nameTv.setText(order.getOrderTitle());

        // 描述
        vh.descTv.setText(order.getOrderDesc());

        // 价格
        vh.priceTv.setText("￥" + AppUtils.getMoney(order.getOrderPrice()));

        vh.soldCountTv.setText("x" + order.getOrderCount());
        // The tid is stored on the holder so the click listener reads the order now bound to it,
        // not whichever order the holder showed when it was first created.
        vh.id = order.gettID();
        // created_time is in seconds, and the formatter needs milliseconds. The 1000L keeps the
        // product in long arithmetic: for example, 1,500,000,000 × 1000 would overflow an int.
        long time = order.getCreateTime() * 1000L;
        // The result is formatted in the device's default time zone and locale.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(time));
        vh.timeTv.setText(date);
        // Money strings are cut to two decimals, e.g. "12.5000" gives "12.50"; "12.5" and "12" are
        // padded to "12.50" and "12.00".
        vh.totalCostTv.setText("合计 ￥" + AppUtils.getMoney(order.getTotalFee()));
        vh.freightFeeTv.setText("运费 ￥" + AppUtils.getMoney(order.getPostFee()));

        // 点击事件
        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, OrderDetailsActivity.class);
                // OrderDetailsActivity receives the order number under the "id" extra.
                i.putExtra("id", vh.id);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int position) {
        // The item is inflated against the parent so that its layout params resolve, but it is not
        // attached, because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.orders_list_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 订单编号
         */
        @Bind(R.id.tv_order_id)
        TextView orderId;

        /**
         * 图标
         */
        @Bind(R.id.iv_order_item_img)
        ImageView imgIv;

        /**
         * 名称
         */
        @Bind(R.id.tv_order_name)
        TextView nameTv;
        /**
         * 描述
         */
        @Bind(R.id.tv_order_desc)
        TextView descTv;
        /**
         * 价格
         */
        @Bind(R.id.tv_order_price)
        TextView priceTv;
        /**
         * 销售数量
         */
        @Bind(R.id.tv_order_sold_count)
        TextView soldCountTv;
        /**
         * 时间
         */
        @Bind(R.id.tv_order_time)
        TextView timeTv;
        /**
         * 合计
         */
        @Bind(R.id.tv_order_total_cost)
        TextView totalCostTv;
        /**
         * 运费
         */
        @Bind(R.id.tv_freight_fee)
        TextView freightFeeTv;

        public View root;
        /**
         * This is the tid of the bound order; only the click listener reads it.
         */
        String id;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // root is the whole item view, so a tap anywhere on the card triggers the listener.
            this.root = itemView;
        }
    }
}
