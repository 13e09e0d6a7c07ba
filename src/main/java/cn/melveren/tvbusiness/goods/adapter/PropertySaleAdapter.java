/*
 * Binds a list of SalePropertyBean to rows, each with one name label and four text inputs, mapped
 * by index 0 to 3 through getValue and setValue. Each ViewHolder attaches one watcher per input
 * once and writes into whichever bean it holds, so a rebind only swaps that reference.
 * ifAllEditTextHasInput and getMainMixList then read the same beans the user typed into.
 */
package cn.melveren.tvbusiness.goods.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.goods.bean.SalePropertyBean;

import java.util.List;

/**
 * One row per sale property combination with inputs for sale price, stock, market price and cost
 * price; each input is written back into its row's bean as it is typed.
 */
public class PropertySaleAdapter extends RecyclerView.Adapter<PropertySaleAdapter.ViewHolder> {

    /**
     * The index order here decides which input each field number reaches: 0 sale price, 1 the
     * KuCunNum value, 2 market price, 3 cost price, matching the switch cases below.
     */
    private static final int[] EDIT_IDS = {R.id.et_sale_prop_price, R.id.et_sale_prop_store,
            R.id.et_sale_prop_mkt_price, R.id.et_sale_prop_cost_price};

    private Activity activity;
    /**
     * Held by reference, so the beans edited through the rows are the caller's own objects.
     */
    private List<SalePropertyBean> attendList;

    public PropertySaleAdapter(Activity activity, List<SalePropertyBean> attendList) {
        this.activity = activity;
        this.attendList = attendList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.property_sale_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SalePropertyBean bean = attendList.get(position);
        // Detached while the texts are set, so the watchers do not write into the previous bean.
        holder.bean = null;
        holder.nameTv.setText(bean.getPropertyNameMix());
        for (int i = 0; i < EDIT_IDS.length; i++) {
            // Each setText fires afterTextChanged, which does nothing while bean is null.
            holder.edits[i].setText(getValue(bean, i));
        }
        holder.bean = bean;
    }

    @Override
    public int getItemCount() {
        return attendList.size();
    }

    /**
     * True when every row has all four values (so also for no rows at all).
     */
    public boolean ifAllEditTextHasInput() {
        for (SalePropertyBean bean : attendList) {
            for (int i = 0; i < EDIT_IDS.length; i++) {
                // TextUtils.isEmpty treats null and "" alike, so a field never typed into counts
                // as missing.
                if (TextUtils.isEmpty(getValue(bean, i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public List<SalePropertyBean> getMainMixList() {
        return attendList;
    }

    /**
     * Any field number other than 0, 1 or 2 falls through to the cost price, as in setValue.
     */
    private static String getValue(SalePropertyBean bean, int field) {
        switch (field) {
            case 0:
                return bean.getSalePrice();
            case 1:
                return bean.getKuCunNum();
            case 2:
                return bean.getMktPrice();
            default:
                return bean.getChengBenPrice();
        }
    }

    private static void setValue(SalePropertyBean bean, int field, String value) {
        switch (field) {
            case 0:
                bean.setSalePrice(value);
                break;
            case 1:
                bean.setKuCunNum(value);
                break;
            case 2:
                bean.setMktPrice(value);
                break;
            default:
                bean.setChengBenPrice(value);
                break;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        EditText[] edits = new EditText[EDIT_IDS.length];
        /**
         * The bean this row writes to; null before the first bind and during each bind.
         */
        SalePropertyBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_sale_prop_name);
            for (int i = 0; i < EDIT_IDS.length; i++) {
                final int field = i;
                edits[i] = (EditText) itemView.findViewById(EDIT_IDS[i]);
                // Added once per holder, not once per bind, so a recycled row never stacks
                // watchers.
                edits[i].addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (bean != null) {
                            // Trimmed before storing, so " 12 " is saved as "12" and input of only
                            // spaces is saved as an empty string.
                            setValue(bean, field, s.toString().trim());
                        }
                    }
                });
            }
        }
    }
}
