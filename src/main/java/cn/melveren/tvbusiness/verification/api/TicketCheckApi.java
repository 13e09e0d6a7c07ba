/*
 * Voucher write-off request. It posts to `CHECK_QR_CODE` with the base parameters plus
 * `voucher_code` and `supplier_id`, both taken from whatever the setters last stored.
 * `analysisOutput` only logs the reply and always reports success, so callers read the result
 * themselves in their listener.
 */
package cn.melveren.tvbusiness.verification.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.json.JSONException;

public class TicketCheckApi extends ApiUrl {

    private String supplierId;
    private String voucherCode;

    public TicketCheckApi(Context c) {
        super(c);
    }

    @Override
    protected String getURL() {
        return CHECK_QR_CODE;
    }

    @Override
    protected void getParams(HashMap<String, Object> params) {
        super.getParams(params);
        // A setter that was never called leaves its value null, and `HashMap` stores that null
        // under the key.
        params.put("voucher_code",voucherCode);
        params.put("supplier_id",supplierId);
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    @Override
    protected boolean analysisOutput(String result) throws JSONException {
        Logger.json(result);
        return true;
    }
}
