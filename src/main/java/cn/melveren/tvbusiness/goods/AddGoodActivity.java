/*
 * Collects a new item into one ItemBean and posts it. onCreate fills the supplier for non-shop
 * accounts, wires the rows, and takes the category from the extras or opens the category picker.
 * onClick launches a picker for each row under its own request code. onActivityResult writes the
 * result into itemBean and puts the chosen name on the row. setCategory resets the choices that
 * depend on the category and loads the nature properties into three collections shared with the
 * adapter. submit copies the text fields and the nature choices, then posts the bean as JSON
 * together with cat_id.
 */
package cn.melveren.tvbusiness.goods;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.goods.adapter.PropertyNatureAdapter;
import cn.melveren.tvbusiness.goods.api.AddGoodApi;
import cn.melveren.tvbusiness.goods.api.GetReferencePropertyApi;
import cn.melveren.tvbusiness.goods.apibean.ASpecBean;
import cn.melveren.tvbusiness.goods.bean.BrandBean;
import cn.melveren.tvbusiness.goods.bean.MenuData;
import cn.melveren.tvbusiness.goods.bean.SalePropertyBean;
import cn.melveren.tvbusiness.goods.pbean.ItemBean;
import cn.melveren.tvbusiness.goods.pbean.SkuBean;
import cn.melveren.tvbusiness.goods.pbean.SkuItemBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for a new item. The platform category comes from the extras "platform_path" and
 * "platform_id" (a String) or, without them, from PlatformTypeActivity, which then opens first.
 * Each picker row fills one ItemBean value; submit posts the bean as JSON under "item".
 */
public class AddGoodActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_PLATFORM_CAT = 100;
    private static final int REQUEST_SELF_CAT = 202;
    private static final int REQUEST_SALE_PROPERTY = 206;
    /**
     * BrandTypeActivity list types: brand, supplier, freight template, publish platform, stock
     * counting. Each is also the request code, and ROW_IDS holds the row that shows its choice.
     */
    private static final int[] LIST_TYPES = {201, 204, 203, 200, 207};
    /**
     * Matched to LIST_TYPES by index, for example index 2 pairs 203 with tv_add_good_freight, so
     * both arrays must keep the same order and length.
     */
    private static final int[] ROW_IDS = {R.id.tv_add_good_brand, R.id.tv_add_good_supplier,
            R.id.tv_add_good_freight, R.id.tv_add_good_platform, R.id.tv_add_good_stock};

    /**
     * Built up across picker results and serialised once in submit.
     */
    private ItemBean itemBean = new ItemBean();
    /**
     * 0 until a platform category is chosen.
     */
    private int catId;
    /**
     * These three collections go to PropertyNatureAdapter by reference, so they are cleared and
     * refilled in place and never replaced; natureList holds the rows, natureValues maps property
     * id to its values, and natureSelected maps property id to the chosen value.
     */
    private List<MenuData> natureList = new ArrayList<>();
    private Map<Integer, List<MenuData>> natureValues = new HashMap<>();
    private Map<Integer, MenuData> natureSelected = new HashMap<>();
    private PropertyNatureAdapter natureAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_good);
        // Set to an empty string instead of being left null, so the serialised JSON carries
        // item_id rather than leaving it out.
        itemBean.setItem_id("");
        SharedPreferences loginSP = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // A supplier account adds items as itself; only a shop account picks the supplier.
        if (!"sysshop".equals(loginSP.getString("account_type", ""))) {
            itemBean.setSupplier_id(loginSP.getString("supplier_id", ""));
            // Hiding the row also keeps it from being clicked, so a supplier account cannot
            // replace its own supplier id.
            findViewById(R.id.tv_add_good_supplier).setVisibility(View.GONE);
        }
        int[] clickIds = {R.id.rl_back_btn, R.id.btn_add_good_submit, R.id.tv_add_good_cat,
                R.id.tv_add_good_self_cat, R.id.tv_add_good_sale_prop};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : ROW_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        RecyclerView natureRv = (RecyclerView) findViewById(R.id.rv_add_good_nature);
        natureRv.setLayoutManager(new LinearLayoutManager(this));
        natureRv.setNestedScrollingEnabled(false);
        natureAdapter = new PropertyNatureAdapter(this, natureList, natureValues, natureSelected);
        natureRv.setAdapter(natureAdapter);

        // The extra is a String turned into an int; a non-numeric value makes parseInt throw.
        // Without the extra the picker opens at once and catId stays 0 until it returns.
        String platformId = getIntent().getStringExtra("platform_id");
        if (platformId == null) {
            startActivityForResult(new Intent(this, PlatformTypeActivity.class), REQUEST_PLATFORM_CAT);
        } else {
            setCategory(Integer.parseInt(platformId), getIntent().getStringExtra("platform_path"));
        }
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: the brand and sale-property rows are blocked while catId is 0,
        // while the supplier, freight, platform and stock rows open their pickers whatever the
        // category.
        int id = v.getId();
        if (id == R.id.rl_back_btn) {
            finish();
        } else if (id == R.id.btn_add_good_submit) {
            submit();
        } else if (id == R.id.tv_add_good_cat) {
            startActivityForResult(new Intent(this, PlatformTypeActivity.class), REQUEST_PLATFORM_CAT);
        } else if (id == R.id.tv_add_good_self_cat) {
            startActivityForResult(new Intent(this, SelfCatActivity.class), REQUEST_SELF_CAT);
        } else if ((id == R.id.tv_add_good_brand || id == R.id.tv_add_good_sale_prop) && catId == 0) {
            Toast.makeText(this, "请先选择平台分类", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.tv_add_good_sale_prop) {
            Intent intent = new Intent(this, PropertySaleActivity.class);
            intent.putExtra("cat_id", catId);
            startActivityForResult(intent, REQUEST_SALE_PROPERTY);
        } else {
            // Only ROW_IDS ids reach this branch, so indexOf never gives -1 here; for example
            // tapping the freight row gives index 2 and list type 203.
            int listType = LIST_TYPES[indexOf(ROW_IDS, id)];
            Intent intent = new Intent(this, BrandTypeActivity.class);
            intent.putExtra("list_type", listType);
            intent.putExtra("cat_id", catId);
            // The list type doubles as the request code, so onActivityResult can find the matching
            // row from requestCode.
            startActivityForResult(intent, listType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pickers return 199 (or a plain cancel) when nothing was chosen.
        if (data == null || resultCode != (requestCode == REQUEST_SALE_PROPERTY ? 206 : RESULT_OK)) {
            return;
        }
        if (requestCode == REQUEST_PLATFORM_CAT) {
            MenuData cat = (MenuData) data.getSerializableExtra("Selected_MenuData");
            // The chosen menuId becomes catId, which also resets the choices that depend on the
            // old category.
            setCategory(cat.menuId, data.getStringExtra("extra_platformPath"));
        } else if (requestCode == REQUEST_SELF_CAT) {
            MenuData selfCat = (MenuData) data.getSerializableExtra("Self_Cat");
            // Only one shop category is kept, wrapped in a one-element array.
            itemBean.setShop_cids(new int[]{selfCat.menuId});
            setRowText(R.id.tv_add_good_self_cat, data.getStringExtra("extra_shopCatPath"));
        } else if (requestCode == REQUEST_SALE_PROPERTY) {
            setSaleProperties(data);
        } else if (indexOf(LIST_TYPES, requestCode) >= 0) {
            BrandBean bean = (BrandBean) data.getSerializableExtra("Brand_Type");
            switch (requestCode) {
                case 201:
                    itemBean.setBrand_id(bean.getId());
                    break;
                case 204:
                    itemBean.setSupplier_id(bean.getId());
                    break;
                case 203:
                    itemBean.setDlytmpl_id(bean.getId());
                    break;
                case 200:
                    itemBean.setUse_platform(bean.getId());
                    break;
                // Only 207, the stock-counting list, reaches default.
                default:
                    itemBean.setSub_stock(bean.getId());
                    break;
            }
            setRowText(ROW_IDS[indexOf(LIST_TYPES, requestCode)], bean.getName());
        }
    }

    /**
     * A new category drops the brand and sale properties chosen for the old one and reloads the
     * nature properties.
     */
    private void setCategory(int id, String path) {
        // catId is set first so that, once this returns, the brand and sale-property rows are no
        // longer blocked.
        catId = id;
        setRowText(R.id.tv_add_good_cat, path);
        itemBean.setBrand_id(null);
        setRowText(R.id.tv_add_good_brand, "");
        itemBean.setSku(null);
        itemBean.setSpec(null);
        setRowText(R.id.tv_add_good_sale_prop, "");
        // The rows are emptied before the request, so the old category's properties vanish at
        // once; natureValues keeps the old values until a success replaces them, but with
        // natureList empty none of them are shown.
        natureList.clear();
        natureSelected.clear();
        natureAdapter.notifyDataSetChanged();
        final GetReferencePropertyApi api = new GetReferencePropertyApi(this);
        api.setItemId("");
        api.setCatId("" + catId);
        api.setType("nature");
        api.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                natureValues.clear();
                natureValues.putAll(api.getSecondSubCatMap());
                // Only properties with values can be chosen; the adapter's dialog needs them.
                for (MenuData prop : api.getFirstLevelCatList()) {
                    if (natureValues.containsKey(prop.menuId)) {
                        natureList.add(prop);
                    }
                }
                natureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                Toast.makeText(AddGoodActivity.this, errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each filled combination becomes one SKU whose spec values are keyed by the property id;
     * the spec list comes back from PropertySaleActivity as it is.
     */
    private void setSaleProperties(Intent data) {
        // Defaults to true, so a result without the flag is treated as having no sale properties.
        if (data.getBooleanExtra("SalePropIsEmpty", true)) {
            itemBean.setSku(null);
            itemBean.setSpec(null);
            setRowText(R.id.tv_add_good_sale_prop, "无销售属性");
            return;
        }
        List<SalePropertyBean> mixList = (List<SalePropertyBean>) data.getSerializableExtra("sale_property_MixList");
        Map<String, SkuBean> skuMap = new HashMap<>();
        // SKUs are keyed "0", "1" and so on by their position in mixList.
        for (int i = 0; i < mixList.size(); i++) {
            SalePropertyBean mix = mixList.get(i);
            SkuBean sku = new SkuBean();
            sku.setPrice(mix.getSalePrice());
            sku.setStore(mix.getKuCunNum());
            sku.setMkt_price(mix.getMktPrice());
            sku.setCost_price(mix.getChengBenPrice());
            Map<String, String> valueIds = new HashMap<>();
            Map<String, String> values = new HashMap<>();
            // Both maps are keyed by the property id as a string; for example property 12 with
            // value 34 named "Red" gives "12"→"34" and "12"→"Red".
            for (MenuData value : mix.getPropertyValueListMix()) {
                valueIds.put("" + value.getKeyMenuId(), "" + value.menuId);
                values.put("" + value.getKeyMenuId(), value.menuName);
            }
            SkuItemBean specDesc = new SkuItemBean();
            specDesc.setSpec_value_id(valueIds);
            specDesc.setSpec_value(values);
            sku.setSpec_desc(specDesc);
            skuMap.put("" + i, sku);
        }
        itemBean.setSku(skuMap);
        // The spec map is stored exactly as the picker returned it, with no conversion.
        itemBean.setSpec((Map<String, ASpecBean>) data.getSerializableExtra("sale_prop_guige"));
        setRowText(R.id.tv_add_good_sale_prop, "已设置" + mixList.size() + "种组合");
    }

    private void submit() {
        // The title is the only required field; every other field is sent as typed, trimmed, and
        // may be empty.
        String title = getEditText(R.id.et_add_good_title);
        if ("".equals(title)) {
            Toast.makeText(this, "请输入商品标题", Toast.LENGTH_SHORT).show();
            return;
        }
        itemBean.setTitle(title);
        itemBean.setSub_title(getEditText(R.id.et_add_good_sub_title));
        itemBean.setBn(getEditText(R.id.et_add_good_bn));
        itemBean.setBarcode(getEditText(R.id.et_add_good_barcode));
        itemBean.setPrice(getEditText(R.id.et_add_good_price));
        itemBean.setStore(getEditText(R.id.et_add_good_store));
        itemBean.setMkt_price(getEditText(R.id.et_add_good_mkt_price));
        itemBean.setCost_price(getEditText(R.id.et_add_good_cost_price));
        itemBean.setWeight(getEditText(R.id.et_add_good_weight));
        itemBean.setDescription(getEditText(R.id.et_add_good_description));
        itemBean.setDesc(getEditText(R.id.et_add_good_desc));
        // The mobile description is always a copy of desc.
        itemBean.setWap_desc(itemBean.getDesc());
        itemBean.setIs_virtual(((CheckBox) findViewById(R.id.cb_add_good_virtual)).isChecked() ? "1" : "0");
        // Turns each chosen MenuData into a property-id→value-id pair; a property with nothing
        // chosen is left out.
        Map<Integer, Integer> natureProps = new HashMap<>();
        for (Map.Entry<Integer, MenuData> entry : natureSelected.entrySet()) {
            natureProps.put(entry.getKey(), entry.getValue().menuId);
        }
        itemBean.setNature_props(natureProps);

        HashMap<String, Object> params = new HashMap<>();
        // Gson leaves out null fields by default, so a cleared brand, sku or spec does not appear
        // in the item JSON.
        params.put("item", new Gson().toJson(itemBean));
        // The item JSON has no category field, so the chosen platform category goes beside it.
        params.put("cat_id", catId);
        final AddGoodApi api = new AddGoodApi(this);
        api.setTempParams(params);
        api.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject rootObj = new JSONObject(result);
                    // The server message is shown in a toast either way; the screen closes only on
                    // error 0, so the user can correct the form and submit again.
                    Toast.makeText(AddGoodActivity.this, rootObj.getString("message"), Toast.LENGTH_SHORT).show();
                    if (rootObj.getInt("error") == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks "message" or "error", lands here; the
                    // form stays open.
                    Toast.makeText(AddGoodActivity.this, "后台数据解析异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                Toast.makeText(AddGoodActivity.this, errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String getEditText(int id) {
        // The text is trimmed, so a title made only of spaces counts as empty.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void setRowText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * A linear search that returns the first matching index, or -1 when the value is not in the
     * array.
     */
    private static int indexOf(int[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
