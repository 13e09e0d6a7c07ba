/*
 * Loads an item's sale properties for a category by sending item_id, cat_id and type to
 * GET_GOOD_PROPERTY, the same endpoint GetReferencePropertyApi uses, and reads message.spec_props.
 * Callers read the per-property bean rows through getmList and the spec map through
 * getApiSpecBean.
 */
package cn.melveren.tvbusiness.goods.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.goods.apibean.AOptionBean;
import cn.melveren.tvbusiness.goods.apibean.ASpecBean;
import cn.melveren.tvbusiness.goods.bean.MenuData;
import cn.melveren.tvbusiness.goods.bean.SalePropertyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSalePropertyApi extends ApiUrl {

    public GetSalePropertyApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return ApiUrl.GET_GOOD_PROPERTY;
    }

    @Override
    protected void getParams(HashMap<String, Object> map) {
        super.getParams(map);
        map.put("item_id", itemId);
        map.put("cat_id", catId);
        map.put("type", type);
    }

    /**
     * Parses spec_props twice into two shapes. mList holds one list per prop with one bean per
     * value, and apiSpecBean maps prop_id to its spec. A non-zero error returns false, so the
     * caller gets onFail. Both fields are created once with the object, so mList grows on repeated
     * calls while apiSpecBean overwrites entries with equal ids.
     */
    @Override
    protected boolean analysisOutput(String rawJson) throws JSONException {
        JSONObject rootObj = new JSONObject(rawJson);
        if (rootObj.getInt("error") == 0) {

            JSONObject messObj = rootObj.getJSONObject("message");
            JSONArray propArray = messObj.getJSONArray("spec_props");
            for (int i = 0; i < propArray.length(); i++) {
                // One row per property: for a prop with values Red and Blue this row gets two
                // beans, each pairing the same key with one value.
                List<SalePropertyBean> temp = new ArrayList<>();
                JSONObject objL1 = propArray.getJSONObject(i);
                String propName = objL1.getString("prop_name");
                JSONArray subList = objL1.getJSONArray("prop_value");
                for (int j = 0; j < subList.length(); j++) {
                    SalePropertyBean bean = new SalePropertyBean();

                    // key
                    MenuData keyData = new MenuData();
                    // The key MenuData is rebuilt for every value, so beans in one row carry equal
                    // key data but not the same object.
                    keyData.menuId= objL1.getInt("prop_id");
                    keyData.menuName= propName;
                    bean.setKeyData(keyData);

                    // value
                    JSONObject objL2 = subList.getJSONObject(j);
                    MenuData valueData = new MenuData();
                    valueData.menuId = objL2.getInt("prop_value_id");
                    valueData.menuName = objL2.getString("prop_value");
                    valueData.setKeyMenuId(keyData.menuId);
                    bean.setValueData(valueData);
                    // A single-element list, so each bean's mixed value list holds only its own
                    // value.
                    List<MenuData> tempMenuList = new ArrayList<>();
                    tempMenuList.add(valueData);
                    bean.setPropertyValueListMix(tempMenuList);

                    // name
                    bean.setPropertyNameMix(propName + "-" + objL2.getString("prop_value"));

                    temp.add(bean);
                }
                mList.add(temp);
            }

            // 顺便准备一个按官方的结构
            for (int i = 0; i < propArray.length(); i++) {
                // If the first pass throws, rows for earlier props are already in mList but no
                // spec has yet been added to apiSpecBean.
                ASpecBean asb = new ASpecBean();
                JSONObject objL1 = propArray.getJSONObject(i);
                // Every spec gets show_type image and empty image fields, whatever the response
                // holds.
                asb.setShow_type("image");
                asb.setSpec_id(objL1.getInt("prop_id") + "");
                asb.setSpec_name(objL1.getString("prop_name"));
                Map<String, AOptionBean> tempMap = new HashMap<>();
                JSONArray subList = objL1.getJSONArray("prop_value");
                for (int j = 0; j < subList.length(); j++) {
                    AOptionBean aob = new AOptionBean();
                    JSONObject objL2 = subList.getJSONObject(j);
                    aob.setSpec_image("");
                    aob.setSpec_image_url("");
                    aob.setPrivate_spec_value_id("");
                    aob.setSpec_value(objL2.getString("prop_value"));
                    aob.setSpec_value_id(objL2.getInt("prop_value_id") + "");
                    // Options are keyed by the value id as text, e.g. prop_value_id 31 gives key
                    // "31", the same as spec_value_id; a repeated id keeps only the last option.
                    tempMap.put(objL2.getInt("prop_value_id") + "", aob);
                }
                asb.setOption(tempMap);
                apiSpecBean.put(objL1.getInt("prop_id") + "", asb);
            }
        }
        // error is read again rather than cached; the result matches the branch taken above.
        return rootObj.getInt("error") == 0;
    }


    public Map<String, ASpecBean> getApiSpecBean() {
        return apiSpecBean;
    }

    public List<List<SalePropertyBean>> getmList() {
        return mList;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String itemId;
    private String catId;
    private String type;

    /**
     * 封装了表单需要的数据
     */
    private Map<String, ASpecBean> apiSpecBean = new HashMap<>();

    /**
     * The outer list holds one row per property in spec_props order; each inner list holds one
     * bean per value.
     */
    private List<List<SalePropertyBean>> mList = new ArrayList<>();
}
