/*
 * Shows every combination of a category's sale-property values so the user can fill in each one,
 * then returns the filled combinations to the calling screen. init reads the category id from the
 * launching intent, attaches the adapter to mList and starts the spec request. The success
 * callback flattens the API's value groups into combinations through transformList and
 * doubleTurns. Back and both buttons go through checkIfAllHasInput, which finishes with result 206
 * or asks before leaving with RESULT_NO_SELECT.
 */
package cn.melveren.tvbusiness.goods;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.goods.adapter.PropertySaleAdapter;
import cn.melveren.tvbusiness.goods.api.GetSalePropertyApi;
import cn.melveren.tvbusiness.goods.bean.MenuData;
import cn.melveren.tvbusiness.goods.bean.SalePropertyBean;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PropertySaleActivity extends BaseActivity {
    @Bind(R.id.fpl_rv_list_property_list)
    RecyclerView mListView;
    private PropertySaleAdapter propertyAdapter;
    /**
     * Flat combination list shown by the adapter; refilled in place after each successful request.
     */
    private List<SalePropertyBean> mList;
    /**
     * Category id from the launching intent, 0 when the extra is missing; sent to the API as a
     * string.
     */
    private int catId;
    private GetSalePropertyApi getSalePropertyApi;
    private Intent intent;
    /**
     * Set only when the launching intent carries result_map; otherwise stays null.
     */
    private Map<Integer, MenuData> intentResultMap;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_sale);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mProgressDialog = new ProgressDialog(PropertySaleActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中...");
        intent = getIntent();
        catId = intent.getIntExtra("cat_id", 0);//获取上一个页面选则的分类的ID

        if (intent.hasExtra("result_map")) {
            intentResultMap = (Map<Integer, MenuData>) intent.getSerializableExtra("result_map");
        }

        getSalePropertyApi = new GetSalePropertyApi(this);
        mList = new ArrayList<>();
        propertyAdapter = new PropertySaleAdapter(this, mList);
        mListView.setAdapter(propertyAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);

        getGuanLianPropertyApi();
    }

    /**
     * Requests the spec properties for catId with an empty item id. The spinner is shown first and
     * hidden in onFinish; a failure only shows the server's message.
     */
    private void getGuanLianPropertyApi() {
        mProgressDialog.show();
        getSalePropertyApi.setCatId(catId + "");
        getSalePropertyApi.setType("spec");
        getSalePropertyApi.setItemId("");
        getSalePropertyApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                mProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                Logger.json(result);
                // Clears before adding so a repeated response doesn't duplicate rows, keeping the
                // same list object that was handed to the adapter.
                mList.clear();
                List<List<SalePropertyBean>> mainMixList = getSalePropertyApi.getmList();
                mList.addAll(transformList(mainMixList));
                propertyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                Toast.makeText(PropertySaleActivity.this, errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.rl_back_btn, R.id.rl_done_btn})
    public void onClickTemp(View v) {
        switch (v.getId()) {
            case R.id.rl_back_btn:
            case R.id.rl_done_btn:
                checkIfAllHasInput();
                break;
            default:
                break;
        }
    }

    /**
     * super is not called, so the activity closes only through checkIfAllHasInput.
     */
    @Override
    public void onBackPressed() {
        checkIfAllHasInput();
    }

    /**
     * When the adapter reports every input filled, returns 206 with the adapter's combination
     * list, the API's spec bean and whether mList is empty, then finishes. Otherwise a dialog lets
     * the user stay, or leave now with RESULT_NO_SELECT.
     */
    private void checkIfAllHasInput() {
        boolean flag = propertyAdapter.ifAllEditTextHasInput();
        if (flag) {
            Intent i = new Intent();
            i.putExtra("sale_property_MixList", (Serializable) propertyAdapter.getMainMixList());
            i.putExtra("sale_prop_guige", (Serializable) getSalePropertyApi.getApiSpecBean());
            i.putExtra("SalePropIsEmpty", mList.size()<=0);
            setResult(206, i);
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("每条属性组合中的所有参数都必须输入具体值哦~")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // Empty handler: the dialog just closes and the user stays on the page to
                        // keep editing.
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setPositiveButton("稍后再填", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setResult(SelectPlatformCatActivity.RESULT_NO_SELECT, new Intent());
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * 这个方法是用来排列组合多个List，来接收下拉请求返回的List
     *
     * @param list 自己传入的List
     * @return 转换之后的List
     */
    private List<SalePropertyBean> transformList(List<List<SalePropertyBean>> list) {
        List<SalePropertyBean> tempMainList = new ArrayList<>();
        // One group: each bean is reused as its own combination, with a one-item value list
        // holding its value. No groups: empty result. More groups: groups 0 and 1 are combined
        // first (the extra i++ skips group 1), then each later group is folded in. Example: groups
        // of 2, 3 and 2 values give 2×3 = 6, then 6×2 = 12 combinations.
        if (list.size() == 1) {
            List<SalePropertyBean> valueList = list.get(0);
            for (int i = 0; i < valueList.size(); i++) {
                SalePropertyBean b = valueList.get(i);
                List<MenuData> tempL = new ArrayList<>();
                tempL.add(b.getValueData());
                b.setPropertyValueListMix(tempL);
                tempMainList.add(b);
            }
        } else if (list.size() == 0) {
            return tempMainList;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    tempMainList = doubleTurns(list.get(0), list.get(1));
                    i++;
                } else {
                    tempMainList = doubleTurns(tempMainList, list.get(i));
                }
            }
        }
        return tempMainList;
    }

    /**
     * 把两个List的元素两两组合
     */
    private List<SalePropertyBean> doubleTurns(List<SalePropertyBean> list1, List<SalePropertyBean> list2) {
        List<SalePropertyBean> target = new ArrayList();
        // a1 and a2 work like an odometer: a2 walks list2 and, on wrapping to 0, advances a1, so
        // the product-count loop visits each pair once. Example: [A1,A2] with [B1,B2,B3] gives
        // A1B1, A1B2, A1B3, A2B1, A2B2, A2B3. An empty list makes the product 0 and the result
        // empty.
        int a1 = 0;
        int a2 = 0;
        for (int i = 0; i < list1.size() * list2.size(); i++) {
            SalePropertyBean bean = new SalePropertyBean();
            SalePropertyBean b1 = list1.get(a1);
            SalePropertyBean b2 = list2.get(a2);
            // Names are joined with two spaces; each new bean carries only this name and the
            // merged value list.
            bean.setPropertyNameMix(b1.getPropertyNameMix() + "  " + b2.getPropertyNameMix());

            List<MenuData> mixList = new ArrayList<>();
            // Values are concatenated in order, the first bean's before the second's; a null list
            // contributes nothing.
            if (b1.getPropertyValueListMix() != null) {
                mixList.addAll(b1.getPropertyValueListMix());
            }
            if (b2.getPropertyValueListMix() != null) {
                mixList.addAll(b2.getPropertyValueListMix());
            }
            bean.setPropertyValueListMix(mixList);

            a2++;
            if (a2 == list2.size()) {
                a2 = 0;
                a1++;
            }
            target.add(bean);
        }
        return target;
    }

}
