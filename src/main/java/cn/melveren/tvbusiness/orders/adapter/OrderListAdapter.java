/*
 * Shows a list of OrderBean values in a RecyclerView. onCreateViewHolder inflates one
 * orders_list_item row per holder, and the holder's constructor fills its view fields through
 * ButterKnife. onBindViewHolder then copies one bean's values into those views each time a row is
 * shown or reused. The list is kept by reference, so changes made to it appear only after the
 * adapter is notified.
 */
package cn.melveren.tvbusiness.orders.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.orders.order.OrderBean;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    private List<OrderBean> attendList;
    private Context context;

    public OrderListAdapter(Context context, List<OrderBean> attendList) {
        this.context = context;
        this.attendList = attendList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so get stays in range as
        // long as the list is not changed without notifying the adapter.
        OrderBean bean = attendList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.orderId.setText(bean.getOrderId());
        viewHolder.nameTv.setText(bean.getName());
        viewHolder.descTv.setText(bean.getDesc());
        viewHolder.priceTv.setText(bean.getPrice());
        viewHolder.soldCountTv.setText(bean.getCount());
        viewHolder.timeTv.setText(bean.getTime());
        viewHolder.totalCostTv.setText(bean.getTotalCost());
    }

    @Override
    public int getItemCount() {
        return attendList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orders_list_item, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        public View root;
        @Bind(R.id.iv_order_item_img)
        ImageView imgIv;
        @Bind(R.id.tv_order_id)
        TextView orderId;
        @Bind(R.id.tv_order_name)
        TextView nameTv;
        @Bind(R.id.tv_order_desc)
        TextView descTv;
        @Bind(R.id.tv_order_price)
        TextView priceTv;
        @Bind(R.id.tv_order_sold_count)
        TextView soldCountTv;
        @Bind(R.id.tv_order_time)
        TextView timeTv;
        @Bind(R.id.tv_order_total_cost)
        TextView totalCostTv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            root = itemView;
        }
    }

}
