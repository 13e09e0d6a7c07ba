/*
 * Collects item fields through named setters into one array of values and, at send time, merges
 * them over the base request parameters together with an optional sign. NAMES and values are
 * matched by index, so each setter's index must equal its constant's position in NAMES. A reply
 * counts as success only when its error code is 0.
 */
package cn.melveren.tvbusiness.goods.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a new item as 37 separate form fields plus a sign the caller computes over them (the
 * constants p1..p37 are the field names, in the order the sign is built).
 */
public class AddNewGoodApi extends ApiUrl {

    public static final String p1 = "format";
    public static final String p2 = "method";
    public static final String p3 = "sign_type";
    public static final String p4 = "timestamp";
    public static final String p5 = "v";
    public static final String p6 = "item_id";
    public static final String p7 = "return_url";
    public static final String p8 = "cat_id";
    public static final String p9 = "item[sku]";
    public static final String p10 = "item[spec]";
    public static final String p11 = "item[shop_cids]";
    public static final String p12 = "item[supplier_id]";
    public static final String p13 = "item[title]";
    public static final String p14 = "item[sub_title]";
    public static final String p15 = "search_brand";
    public static final String p16 = "item[brand_id]";
    public static final String p17 = "item[bn]";
    public static final String p18 = "item[list_image][0]";
    public static final String p19 = "item[list_image][1]";
    public static final String p20 = "item[right_logo]";
    public static final String p21 = "item[use_platform]";
    public static final String p22 = "item[is_virtual]";
    public static final String p23 = "item[video_dir]";
    public static final String p24 = "item[barcode]";
    public static final String p25 = "item[price]";
    public static final String p26 = "item[store]";
    public static final String p27 = "item[sub_stock]";
    public static final String p28 = "item[mkt_price]";
    public static final String p29 = "item[cost_price]";
    public static final String p30 = "item[valid_time]";
    public static final String p31 = "item[description]";
    public static final String p32 = "item[weight]";
    public static final String p33 = "item[dlytmpl_id]";
    public static final String p34 = "item[nature_props][0]";
    public static final String p35 = "item[nature_props][1]";
    public static final String p36 = "item[desc]";
    public static final String p37 = "item[wap_desc]";

    /**
     * Position i holds p(i+1), and each setter below writes values at that position: setCatId
     * writes values[7], which goes out under p8, "cat_id". A new field needs an entry here and a
     * setter with the matching index.
     */
    private static final String[] NAMES = {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13,
            p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26, p27, p28, p29, p30, p31,
            p32, p33, p34, p35, p36, p37};

    /**
     * values[i] is sent under NAMES[i]; a field never set is left out.
     */
    private final String[] values = new String[NAMES.length];
    /**
     * Put under the key "sign" only when non-null; otherwise getParams adds no sign entry of its
     * own.
     */
    private String sign;

    public AddNewGoodApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return ApiUrl.ADD_NEW_GOOD;
    }

    /**
     * The fields set here are put after the base ones, so their timestamp and sign replace the
     * base values.
     */
    @Override
    protected void getParams(HashMap<String, Object> map) {
        super.getParams(map);
        for (int i = 0; i < NAMES.length; i++) {
            // Only null means unset; an empty string is still sent as an empty field.
            if (values[i] != null) {
                map.put(NAMES[i], values[i]);
            }
        }
        if (sign != null) {
            map.put("sign", sign);
        }
    }

    @Override
    protected boolean analysisOutput(String rawJson) throws JSONException {
        // getInt throws JSONException when the body is not a JSON object or "error" is missing or
        // not a number; any error value other than 0 gives false.
        return new JSONObject(rawJson).getInt("error") == 0;
    }

    /**
     * The caller computes the sign; this only holds it for getParams.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Each setter only stores into values at its fixed index and can be called again to replace
     * it; passing null removes the field from the request.
     */
    public void setFormat(String value) { values[0] = value; }
    public void setMethod(String value) { values[1] = value; }
    public void setSignType(String value) { values[2] = value; }
    /**
     * The timestamp is a caller-supplied string; nothing here fills it in.
     */
    public void setTimeStamp(String value) { values[3] = value; }
    public void setV(String value) { values[4] = value; }
    public void setItemId(String value) { values[5] = value; }
    public void setReturnUrl(String value) { values[6] = value; }
    /**
     * cat_id is the only category field here; shop categories go through setItemShopCid as
     * item[shop_cids].
     */
    public void setCatId(String value) { values[7] = value; }
    public void setItemSku(String value) { values[8] = value; }
    public void setItemSpec(String value) { values[9] = value; }
    public void setItemShopCid(String value) { values[10] = value; }
    public void setSupplierId(String value) { values[11] = value; }
    public void setTitle(String value) { values[12] = value; }
    public void setSubTitle(String value) { values[13] = value; }
    public void setSearchBrand(String value) { values[14] = value; }
    public void setBrandId(String value) { values[15] = value; }
    public void setBn(String value) { values[16] = value; }
    /**
     * The two image setters fill list_image slots 0 and 1; no other slots are sent.
     */
    public void setListImages1(String value) { values[17] = value; }
    public void setListImages2(String value) { values[18] = value; }
    public void setItemRightIcon(String value) { values[19] = value; }
    public void setItemUsePlatform(String value) { values[20] = value; }
    public void setItemIsVirtual(String value) { values[21] = value; }
    public void setVideoDir(String value) { values[22] = value; }
    public void setBarCode(String value) { values[23] = value; }
    public void setPrice(String value) { values[24] = value; }
    public void setStore(String value) { values[25] = value; }
    public void setSubStock(String value) { values[26] = value; }
    public void setMktPrice(String value) { values[27] = value; }
    public void setCostPrice(String value) { values[28] = value; }
    public void setItemValidTime(String value) { values[29] = value; }
    public void setItemDescription(String value) { values[30] = value; }
    public void setItemWeight(String value) { values[31] = value; }
    public void setItemDlytmplId(String value) { values[32] = value; }
    /**
     * Only two nature_props slots exist, at indexes 33 and 34.
     */
    public void setItemNature1(String value) { values[33] = value; }
    public void setItemNature2(String value) { values[34] = value; }
    public void setItemDesc(String value) { values[35] = value; }
    public void setItemWapDesc(String value) { values[36] = value; }
}
