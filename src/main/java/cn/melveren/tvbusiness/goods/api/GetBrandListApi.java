/*
 * Fetches the brands of one category: setCatId fills the cat_id request field, and a response with
 * error 0 is turned into BrandBean items that callers read through getmList.
 */
package cn.melveren.tvbusiness.goods.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.goods.bean.BrandBean;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBrandListApi extends ApiUrl {

    public GetBrandListApi(Context context) {
        super(context);
    }

    @Override
    protected void getParams(HashMap<String, Object> map) {
        super.getParams(map);
        map.put("cat_id", catId);
    }

    @Override
    protected boolean analysisOutput(String rawJson) throws JSONException {
        Logger.json(rawJson);
        // A fresh list on each parse keeps results from mixing across calls; with a nonzero error
        // it stays empty and false is returned.
        mList = new ArrayList<>();
        boolean isOk;
        JSONObject rootObj = new JSONObject(rawJson);
        if (rootObj.getInt("error") == 0) {
            isOk = true;
            JSONArray objList = rootObj.getJSONArray("message");
            for (int i = 0; i < objList.length(); i++) {
                BrandBean bean = new BrandBean();
                JSONObject obj = objList.getJSONObject(i);
                bean.setName(obj.getString("brand_name"));
                // brand_id is read as an int and stored as its decimal string, e.g. 17 becomes
                // "17"; a non-numeric id throws JSONException.
                bean.setId(obj.getInt("brand_id") + "");
                mList.add(bean);
            }

        } else {
            isOk = false;
        }

        return isOk;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public List<BrandBean> getmList() {
        return mList;
    }

    private String catId;

    @Override
    protected String getURL() {
        return ApiUrl.GET_BRAND_CAT;
    }

    private List<BrandBean> mList;
}
