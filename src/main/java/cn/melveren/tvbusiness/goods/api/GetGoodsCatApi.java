/*
 * Loads platform categories for a shop by sending shop_id and cat_id, and turns each message entry
 * into a MenuData with text as its name, value as its numeric id and hasChild as its flag. The
 * parse reports success whenever the body has a message array.
 */
package cn.melveren.tvbusiness.goods.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.goods.bean.MenuData;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGoodsCatApi extends ApiUrl {

    public GetGoodsCatApi(Context context) {

        super(context);
    }

    @Override
    protected void getParams(HashMap<String, Object> map) {
        super.getParams(map);
        map.put("shop_id", shopId);
        map.put("cat_id", catId);
    }

    @Override
    protected boolean analysisOutput(String rawJson) throws JSONException {
        Logger.json(rawJson);
        // mList is replaced on each parse, so an empty message array yields an empty list rather
        // than the previous results; the length check only skips an empty loop.
        mList = new ArrayList<>();
        JSONObject rootObj = new JSONObject(rawJson);
        JSONArray dataList = rootObj.getJSONArray("message");
        if (dataList.length() > 0) {
            for (int i = 0; i < dataList.length(); i++) {
                MenuData bean = new MenuData();
                JSONObject obj = dataList.getJSONObject(i);

                bean.menuName = obj.getString("text");
                // value is read as a string and parsed, so "12" gives 12, while a non-numeric
                // value throws NumberFormatException, which is not a JSONException.
                bean.menuId = Integer.parseInt(obj.getString("value"));
                // getBoolean accepts JSON true/false or the strings "true"/"false"; anything else
                // throws JSONException.
                bean.flag = obj.getBoolean("hasChild");
                mList.add(bean);
            }
        }
        // No error field is checked; a missing message key has already thrown JSONException before
        // this point.
        return true;
    }


    @Override
    protected String getURL() {
        return ApiUrl.GET_PLATFORM_CAT;
    }

    public String getSign() {
        return sign;
    }

    public List<MenuData> getmList() {
        return mList;
    }


    public String getShopId() {
        return shopId;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private List<MenuData> mList;


    public void setSign(String sign) {
        this.sign = sign;
    }

    private String sign;

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    private String format;

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    private String signType;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    private String timeStamp;

    private String shopId;
    private String catId;



}
