/*
 * Fetches freight templates and reuses BrandBean as a name/id pair, taking name and template_id
 * from message.data when error is 0. No request fields beyond the base ones are added.
 */
package cn.melveren.tvbusiness.goods.api;

import android.content.Context;
import android.util.Log;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.goods.bean.BrandBean;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFreightApi extends ApiUrl {

    public GetFreightApi(Context context) {
        super(context);
    }

    @Override
    protected boolean analysisOutput(String rawJson) throws JSONException {
        Log.e("json", rawJson);
        Logger.json(rawJson);
        // The list is rebuilt on every parse; a nonzero error leaves it empty and returns false,
        // while a missing message or data key throws JSONException instead.
        mList = new ArrayList<>();
        boolean isOk;
        JSONObject rootObj = new JSONObject(rawJson);
        if (rootObj.getInt("error") == 0) {
            isOk = true;
            JSONObject messageObj = rootObj.getJSONObject("message");
            JSONArray objList = messageObj.getJSONArray("data");
            for (int i = 0; i < objList.length(); i++) {
                BrandBean bean = new BrandBean();
                JSONObject obj = objList.getJSONObject(i);
                bean.setName(obj.getString("name"));
                // template_id is read as an int and kept as text, so 5 is stored as "5".
                bean.setId(obj.getInt("template_id") + "");
                mList.add(bean);
            }

        } else {
            isOk = false;
        }

        return isOk;
    }

    @Override
    protected void getParams(HashMap<String, Object> map) {
        super.getParams(map);
    }


    public List<BrandBean> getmList() {
        return mList;
    }


    @Override
    protected String getURL() {
        return ApiUrl.GET_FREIGHT_FEE;
    }

    private List<BrandBean> mList;
}
