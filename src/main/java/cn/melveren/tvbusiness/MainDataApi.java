/*
 * Request for the home data endpoint: it adds nothing to the inherited parameters, and
 * analysisOutput reports success for every response without parsing it.
 */
package cn.melveren.tvbusiness;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;

public class MainDataApi extends ApiUrl {

    public MainDataApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return ApiUrl.MAIN_DATA;
    }

    @Override
    protected void getParams(HashMap<String, Object> paramMap) {
        super.getParams(paramMap);
    }

    @Override
    protected boolean analysisOutput(String information) throws JSONException {
        return true;
    }
}
