/*
 * Loads the shop's own category tree two levels deep: each top entry goes into firstLevelCatList,
 * and its children, if any, go into secondSubCatMap under the parent cat_id. Only the base request
 * parameters are sent. Both containers are rebuilt on each parse, and a nonzero error returns
 * false with them empty.
 */
package cn.melveren.tvbusiness.goods.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.goods.bean.MenuData;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSelfCatApi extends ApiUrl {

    public GetSelfCatApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return ApiUrl.GET_SELF_CAT;
    }

    @Override
    protected void getParams(HashMap<String, Object> map) {
        super.getParams(map);
    }

    @Override
    protected boolean analysisOutput(String rawJson) throws JSONException {
        Logger.json(rawJson);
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
                keyBean.menuName = tempRawObj.getString("cat_name");
                keyBean.menuId = tempRawObj.getInt("cat_id");
                firstLevelCatList.add(keyBean);
                // A JSON null children value prints as "null" and is skipped, leaving that
                // category without a map entry.
                if (!"null".equals(tempRawObj.get("children").toString()) && tempRawObj.get("children") != null) {
                    // 放Value的预处理
                    JSONArray childJsonList = tempRawObj.getJSONArray("children");
                    // An empty children array also leaves no map entry and the flag untouched, so
                    // flag true means the map holds a child list for this id.
                    if (childJsonList.length() > 0) {
                        keyBean.flag = true;
                        // 放Value的对象list
                        List<MenuData> valueList = new ArrayList<>();
                        for (int j = 0; j < childJsonList.length(); j++) {
                            MenuData childBean = new MenuData();
                            JSONObject childRawObj = childJsonList.getJSONObject(j);
                            childBean.menuName = childRawObj.getString("cat_name");
                            // Only one level of children is read; anything nested under a child is
                            // ignored.
                            childBean.menuId = childRawObj.getInt("cat_id");
                            valueList.add(childBean);
                        }
                        // Keyed by the parent cat_id as an Integer; a repeated parent id replaces
                        // the earlier child list.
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
     * Top-level categories in response order, including those without children.
     */
    private List<MenuData> firstLevelCatList;
    /**
     * 每个大类对应的小类
     */
    private Map<Integer, List<MenuData>> secondSubCatMap;



}
