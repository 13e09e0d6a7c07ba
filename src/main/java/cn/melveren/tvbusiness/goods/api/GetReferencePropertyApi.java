/*
 * Loads the reference properties of an item in a category and splits them into two views:
 * firstLevelCatList keeps every property as a MenuData, and secondSubCatMap maps a property id to
 * its values. item_id, cat_id and type are sent as set. Both results are rebuilt on every parse,
 * so they reflect only the latest response.
 */
package cn.melveren.tvbusiness.goods.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.goods.bean.MenuData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReferencePropertyApi extends ApiUrl {

    public GetReferencePropertyApi(Context context) {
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

    @Override
    protected boolean analysisOutput(String rawJson) throws JSONException {
        // Both containers are recreated before parsing, so a nonzero error returns false with an
        // empty list and map rather than stale data.
        firstLevelCatList = new ArrayList<>();
        secondSubCatMap = new HashMap<>();
        boolean isOk;
        JSONObject rootObj = new JSONObject(rawJson);
        if (rootObj.getInt("error") == 0) {
            isOk = true;
            JSONArray firstArray = rootObj.getJSONArray("message");
            for (int i = 0; i < firstArray.length(); i++) {
                MenuData keyBean = new MenuData();
                // 放key
                JSONObject tempRawObj = firstArray.getJSONObject(i);
                keyBean.menuName = tempRawObj.getString("prop_name");
                keyBean.menuId = tempRawObj.getInt("prop_id");
                // Each property is listed even when it has no values; its flag then keeps whatever
                // MenuData starts with, and only properties with a non-empty value array get true.
                firstLevelCatList.add(keyBean);
                // A JSON null prop_value prints as "null", so this test skips properties whose
                // value is null; a missing key would already throw JSONException in get.
                if (!"null".equals(tempRawObj.get("prop_value").toString()) && tempRawObj.get("prop_value") != null) {
                    // 放Value的预处理
                    JSONArray childJsonList = tempRawObj.getJSONArray("prop_value");
                    if (childJsonList.length() > 0) {
                        keyBean.flag = true;
                        // 放Value的对象list
                        List<MenuData> valueList = new ArrayList<>();
                        for (int j = 0; j < childJsonList.length(); j++) {
                            MenuData childBean = new MenuData();
                            JSONObject childRawObj = childJsonList.getJSONObject(j);
                            childBean.menuName = childRawObj.getString("prop_value");
                            childBean.menuId = childRawObj.getInt("prop_value_id");
                            valueList.add(childBean);
                        }
                        // Entries are keyed by prop_id; if two properties share an id, the later
                        // value list replaces the earlier one in the map, while both stay in the
                        // list.
                        secondSubCatMap.put(keyBean.menuId, valueList);
                    }
                }
            }

        } else {
            isOk = false;
        }

        return isOk;
    }

    public List<MenuData> getFirstLevelCatList() {
        return firstLevelCatList;
    }

    public Map<Integer, List<MenuData>> getSecondSubCatMap() {
        return secondSubCatMap;
    }

    /**
     * 返回的商品种类键值对
     */
    private List<MenuData> firstLevelCatList;
    /**
     * 每个大类对应的小类
     */
    private Map<Integer, List<MenuData>> secondSubCatMap;


    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String itemId;
    private String catId;
    private String type;
}
