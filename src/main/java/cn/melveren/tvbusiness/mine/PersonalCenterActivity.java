/*
 * Runs the settings screen. On creation it opens the login preferences, creates the logout
 * request, asks for external storage read permission if it is not held, and shows the app version.
 * Clicks on the bound rows close the screen, show a toast, or open the theme, push or password
 * screens. The logout button posts a logout request whose success handler wipes the stored login
 * data, stops push and returns to the login screen. Other paths pick an image through the system
 * chooser, resolve the returned Uri to a File and upload it, or fill a goods-creation request with
 * fixed sample values, sign those same values and post it.
 */
package cn.melveren.tvbusiness.mine;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.utils.AppUtils;
import cn.melveren.tvbusiness.common.utils.FileUtils;
import cn.melveren.tvbusiness.common.utils.ParamsUtils;
import cn.melveren.tvbusiness.common.webapi.UploadFile;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.goods.api.AddNewGoodApi;
import cn.melveren.tvbusiness.login.LoginActivity;
import cn.melveren.tvbusiness.mine.api.LogoutApi;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置
 */
public class PersonalCenterActivity extends BaseActivity {

    /**
     * Handle on the private login preferences file; set in init and used here only to obtain the
     * editor below.
     */
    private SharedPreferences mLoginSP;
    /**
     * Created once in init and reused by the logout success callback, where clear() removes every
     * key in the login file.
     */
    private SharedPreferences.Editor mLoginSPEditor;

    /**
     * Built in init with this activity as its context, and posted each time the logout button is
     * clicked.
     */
    private LogoutApi logoutApi;

    /**
     * Filled by ButterKnife.bind in onCreate and null until then, so init must run after the bind
     * call.
     */
    @Bind(R.id.tv_current_version_name)
    TextView versionNameTv;

    /**
     * Inflates the layout, binds views and click handlers, then runs init. The order matters
     * because init writes to versionNameTv, which only the bind call sets.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Prepares the fields used by later clicks and shows the version label. The permission request
     * is asynchronous, so init carries on and finishes whether or not the user grants it.
     */
    private void init(){
        mLoginSP = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES,MODE_PRIVATE);
        mLoginSPEditor = mLoginSP.edit();

        logoutApi = new LogoutApi(this);
        // Asks only when read access to external storage is not yet granted; 120 is the request
        // code the answer will carry back to the activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE},120);
        }

        // Appends the installed version name after the label, so a version name of 1.2 shows as
        // 当前版本 V1.2.
        versionNameTv.setText("当前版本 V" + AppUtils.getVersionName(this));
    }

    /**
     * One handler for six views, wired by ButterKnife and dispatched on the clicked view's id. An
     * id with no matching case does nothing.
     */
    @OnClick({R.id.rl_back_btn, R.id.ll_setup_item_3,
            R.id.ll_setup_item_4, R.id.ll_setup_item_1, R.id.ll_setup_item_2,R.id.btn_logout})
    public void onClickTemp(View view) {
        Intent i;
        switch (view.getId()) {

            case R.id.rl_back_btn:
                //返回
                finish();
                break;

            // Shows a fixed up-to-date message; no version check or network call happens here.
            case R.id.ll_setup_item_3:
                //检测更新
                Toast.makeText(this, "已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_setup_item_4:
                //切换主题
                i = new Intent(this,ThemeSetActivity.class);
                // Each of the three settings rows starts its screen without extras or flags, so
                // this screen stays on the back stack to return to.
                startActivity(i);
                break;
            case R.id.ll_setup_item_1:
                //推送设置
                i = new Intent(this,PushSetupActivity.class);
                startActivity(i);
                break;
            case R.id.ll_setup_item_2:
                //重置密码
                i = new Intent(this,ResetPasswordActivity.class);
                startActivity(i);
                break;
            case R.id.btn_logout:
                // The screen changes only later, in the success callback, once the server reports
                // error 0.
                logoutApi();

                break;
        }
    }

    // 选择图片后上传
    private void testUploadImg(){
        // Restricting the type to image MIME types makes the system chooser offer image sources.
        // The picked item comes back in onActivityResult under request code 1001.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1001);
    }

    /**
     * Every OK result, whatever its request code, is treated as a picked image, resolved to a File
     * through FileUtils and uploaded. Cancelled results go straight to the superclass call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.e("uri", uri.toString());
            try {
                // Resolution and upload failures are caught together below and only logged, so a
                // bad pick leaves the screen unchanged.
                File file = FileUtils.getUriFile(this,uri);
                testPostFile(file);
            } catch (Exception e) {
                Log.e("Exception", e.getMessage(),e);
            }
        }
        // Called in every case so the base activity still receives the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one file through UploadFile together with four fixed parameters; the file is the
     * only input that varies.
     */
    private void testPostFile(File tempFile){
        String postFileUrl = "http://www.bbc.com/utils/util/upload_images.html";
        Map<String,Object> paramsMap = new HashMap<>();

        // The name entry holds the field label upload_files[] with its brackets included. type,
        // from and supplier_id are fixed strings sent alongside the file.
        paramsMap.put("name","upload_files[]");
        paramsMap.put("type","item");
        paramsMap.put("from","supplier");
        paramsMap.put("supplier_id","11");

        UploadFile.postFile(this,postFileUrl,paramsMap,tempFile);
    }

    /**
     * Turns an image Uri into a File based on its scheme. For file Uris it decodes the path and
     * looks it up in the external image MediaStore by its DATA column. For content Uris it reads
     * the DATA column of the first row. Any other scheme is logged and returns null.
     */
    public File getFileByUri(Uri uri){
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // The selection becomes the DATA column compared to a placeholder, with the
                // decoded path bound as the single argument, so characters in the path need no
                // escaping.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA },
                        buff.toString(), new String[] { path }, null);
                int index = 0;
                int dataIdx = 0;
                // When several rows match, the loop keeps the id and path of the last one. With no
                // match, index stays 0 and path keeps the decoded Uri path.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // A nonzero id means a MediaStore row was found. The content Uri built from it (id
                // 42 gives one ending in /42) is only printed, not returned.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out
                            .println("temp uri is :" + u);
                }
            }
            // path holds the MediaStore value when a row matched, otherwise the decoded Uri path.
            if (path != null) {
                return new File(path);
            }
        }else if("content".equals(uri.getScheme())){
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver( ).query(uri, proj, null  , null, null);
            // Only the first row is read; an empty cursor leaves path null.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close( );
            return new File(path);
        }else {
            Log.i("file", "Uri Scheme:" + uri.getScheme());
        }
        return null;
    }

    /**
     * Static helper that reads the DATA column of the first row returned for a content Uri. The
     * result of moveToFirst is not checked, so the Uri has to resolve to at least one row.
     */
    public static String getFilePathFromContentUri(Uri selectedVideoUri,ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }

    private void logoutApi(){
        // onStart, onFinish and onFail are empty, so a failed request gives no feedback and the
        // user stays on this screen, still logged in.
        logoutApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {

                // Pretty-prints the raw reply through the Logger library before parsing.
                Logger.json(result);
                try {
                    JSONObject rootObj = new JSONObject(result);
                    // The reply has to be a JSON object with an integer error field. 0 means
                    // success; any other value shows the server's message field as a toast.
                    int errorCode = rootObj.getInt("error");
                    if(errorCode == 0){
                        //清除登录信息
                        mLoginSPEditor.clear();
                        // Empties the login preferences so no saved session remains for the next
                        // launch.
                        mLoginSPEditor.apply();
                        mLoginSPEditor.commit();

                        //停用推送，清空通知
                        JPushInterface.stopPush(PersonalCenterActivity.this);
                        // Push delivery stops, and notifications already shown are removed, so the
                        // device shows nothing more from the old session.
                        JPushInterface.clearAllNotifications(PersonalCenterActivity.this);

                        // 跳到登录页
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        // CLEAR_TOP removes activities above an existing login screen in the task.
                        // Together with finish(), this closes the settings screen so back does not
                        // return to it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(PersonalCenterActivity.this,rootObj.get("message").toString(),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing field is only printed, and the screen stays as
                    // it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {

            }
        });
    }

    /**
     * Builds and posts a goods-creation request with fixed sample values. Each value is both set
     * on the request and added to the signing list under its matching AddNewGoodApi key, and the
     * signature from ParamsUtils.getMi is set last. A value changed in one place must change in
     * the other, or the sign will not match what is sent.
     */
    private void testAddNewNoRulePropertyApi(){
        AddNewGoodApi addNewGoodApi = new AddNewGoodApi(this);

        //公共参数
        addNewGoodApi.setFormat("json");
        addNewGoodApi.setMethod(ApiUrl.ADD_NEW_GOODS_METHOD);
        addNewGoodApi.setSignType("MD5");
        addNewGoodApi.setV("v1");
        // The timestamp is read once, in milliseconds, and reused in the signing list, so the sent
        // and signed values are equal; for example 1500000000000 goes into both.
        String timeStampStr = String.valueOf(System.currentTimeMillis());
        addNewGoodApi.setTimeStamp(timeStampStr);

        //item参数
        String itemId = "";//商品id
        String returnUrl = "";
        String catId = "50";//商品类型id
        String itemSku = "{}";
        String itemSpec = "{}";
        String itemShopCid = "14";//商家分类
        String itemSupplier = "10";//供应商
        String itemTitle = "我是主标题";
        String itemSubTitle = "我是副标题";
        String searchBrand = "";
        String itemBrandId = "18";//品牌id
        String itemBn = "huohao2";//货号
        String listImages1 = "1";
        String listImages2 = "2";
        String itemRightLogo = "3";
        String itemUsePlatform = "0";
        String itemIsVitural = "0";
        String itemVideoUrl = "";
        String itemBarcode = "dfghjkytrew2345";
        String itemPrice = "80";
        String itemStore = "90";
        String itemSubStock = "0";
        String itemMktPrice = "122";
        String itemCostPrice = "123";
        String itemValidTime = "2017/08/04 00:00-2017/08/04 23:59";
        String itemDescription = "测试的描述信息";
        String itemWeight = "111";//重量
        String itemDlympl = "6";//运费模板
        String itemNatureProps1 = "21";
        String itemNatureProps2 = "20";
        String itemDesc = "我是电脑商品描述。";//属性描述
        // The mobile description reuses the desktop text, so both fields and both signing entries
        // hold the same string.
        String itemWapDesc = itemDesc;
        addNewGoodApi.setItemId(itemId);
        addNewGoodApi.setReturnUrl(returnUrl);
        addNewGoodApi.setCatId(catId);
        addNewGoodApi.setItemSku(itemSku);
        addNewGoodApi.setItemSpec(itemSpec);
        addNewGoodApi.setItemShopCid(itemShopCid);
        addNewGoodApi.setSupplierId(itemSupplier);
        addNewGoodApi.setTitle(itemTitle);
        addNewGoodApi.setSubTitle(itemSubTitle);
        addNewGoodApi.setSearchBrand(searchBrand);
        addNewGoodApi.setBrandId(itemBrandId);
        addNewGoodApi.setBn(itemBn);
        addNewGoodApi.setListImages1(listImages1);
        addNewGoodApi.setListImages2(listImages2);
        addNewGoodApi.setItemRightIcon(itemRightLogo);
        addNewGoodApi.setItemUsePlatform(itemUsePlatform);
        addNewGoodApi.setItemIsVirtual(itemIsVitural);
        addNewGoodApi.setVideoDir(itemVideoUrl);
        addNewGoodApi.setBarCode(itemBarcode);
        addNewGoodApi.setPrice(itemPrice);
        addNewGoodApi.setStore(itemStore);
        addNewGoodApi.setSubStock(itemSubStock);
        addNewGoodApi.setMktPrice(itemMktPrice);
        addNewGoodApi.setCostPrice(itemCostPrice);
        addNewGoodApi.setItemValidTime(itemValidTime);
        addNewGoodApi.setItemDescription(itemDescription);
        addNewGoodApi.setItemWeight(itemWeight);
        addNewGoodApi.setItemDlytmplId(itemDlympl);
        addNewGoodApi.setItemNature1(itemNatureProps1);
        addNewGoodApi.setItemNature2(itemNatureProps2);
        addNewGoodApi.setItemDesc(itemDesc);
        addNewGoodApi.setItemWapDesc(itemWapDesc);

        //签名
        List<Map<String,String>> paramsList = new ArrayList<Map<String,String>>();
        // Each map holds a single key and value, pairing an AddNewGoodApi key with the same
        // variable passed to its setter. The first five carry the public fields and the other
        // thirty-two the item fields.
        Map<String,String> m1 = new HashMap<String,String>();m1.put(AddNewGoodApi.p1,"json");
        Map<String,String> m2 = new HashMap<String,String>();m2.put(AddNewGoodApi.p2,ApiUrl.ADD_NEW_GOODS_METHOD);
        Map<String,String> m3 = new HashMap<String,String>();m3.put(AddNewGoodApi.p3,"MD5");
        Map<String,String> m4 = new HashMap<String,String>();m4.put(AddNewGoodApi.p4,timeStampStr);
        Map<String,String> m5 = new HashMap<String,String>();m5.put(AddNewGoodApi.p5,"v1");
        Map<String,String> m6 = new HashMap<String,String>();m6.put(AddNewGoodApi.p6,itemId);
        Map<String,String> m7 = new HashMap<String,String>();m7.put(AddNewGoodApi.p7,returnUrl);
        Map<String,String> m8 = new HashMap<String,String>();m8.put(AddNewGoodApi.p8,catId);
        Map<String,String> m9 = new HashMap<String,String>();m9.put(AddNewGoodApi.p9,itemSku);
        Map<String,String> m10 = new HashMap<String,String>();m10.put(AddNewGoodApi.p10,itemSpec);
        Map<String,String> m11 = new HashMap<String,String>();m11.put(AddNewGoodApi.p11,itemShopCid);
        Map<String,String> m12 = new HashMap<String,String>();m12.put(AddNewGoodApi.p12,itemSupplier);
        Map<String,String> m13 = new HashMap<String,String>();m13.put(AddNewGoodApi.p13,itemTitle);
        Map<String,String> m14 = new HashMap<String,String>();m14.put(AddNewGoodApi.p14,itemSubTitle);
        Map<String,String> m15 = new HashMap<String,String>();m15.put(AddNewGoodApi.p15,searchBrand);
        Map<String,String> m16 = new HashMap<String,String>();m16.put(AddNewGoodApi.p16,itemBrandId);
        Map<String,String> m17 = new HashMap<String,String>();m17.put(AddNewGoodApi.p17,itemBn);
        Map<String,String> m18 = new HashMap<String,String>();m18.put(AddNewGoodApi.p18,listImages1);
        Map<String,String> m19 = new HashMap<String,String>();m19.put(AddNewGoodApi.p19,listImages2);
        Map<String,String> m20 = new HashMap<String,String>();m20.put(AddNewGoodApi.p20,itemRightLogo);
        Map<String,String> m21 = new HashMap<String,String>();m21.put(AddNewGoodApi.p21,itemUsePlatform);
        Map<String,String> m22 = new HashMap<String,String>();m22.put(AddNewGoodApi.p22,itemIsVitural);
        Map<String,String> m23 = new HashMap<String,String>();m23.put(AddNewGoodApi.p23,itemVideoUrl);
        Map<String,String> m24 = new HashMap<String,String>();m24.put(AddNewGoodApi.p24,itemBarcode);
        Map<String,String> m25 = new HashMap<String,String>();m25.put(AddNewGoodApi.p25,itemPrice);
        Map<String,String> m26 = new HashMap<String,String>();m26.put(AddNewGoodApi.p26,itemStore);
        Map<String,String> m27 = new HashMap<String,String>();m27.put(AddNewGoodApi.p27,itemSubStock);
        Map<String,String> m28 = new HashMap<String,String>();m28.put(AddNewGoodApi.p28,itemMktPrice);
        Map<String,String> m29 = new HashMap<String,String>();m29.put(AddNewGoodApi.p29,itemCostPrice);
        Map<String,String> m30 = new HashMap<String,String>();m30.put(AddNewGoodApi.p30,itemValidTime);
        Map<String,String> m31 = new HashMap<String,String>();m31.put(AddNewGoodApi.p31,itemDescription);
        Map<String,String> m32 = new HashMap<String,String>();m32.put(AddNewGoodApi.p32,itemWeight);
        Map<String,String> m33 = new HashMap<String,String>();m33.put(AddNewGoodApi.p33,itemDlympl);
        Map<String,String> m34 = new HashMap<String,String>();m34.put(AddNewGoodApi.p34,itemNatureProps1);
        Map<String,String> m35 = new HashMap<String,String>();m35.put(AddNewGoodApi.p35,itemNatureProps2);
        Map<String,String> m36 = new HashMap<String,String>();m36.put(AddNewGoodApi.p36,itemDesc);
        Map<String,String> m37 = new HashMap<String,String>();m37.put(AddNewGoodApi.p37,itemWapDesc);
        // All 37 maps are added in numeric order, and getMi receives them in this list order.
        paramsList.add(m1);paramsList.add(m2);paramsList.add(m3);paramsList.add(m4);paramsList.add(m5);paramsList.add(m6);paramsList.add(m7);
        paramsList.add(m8);paramsList.add(m9);paramsList.add(m10);paramsList.add(m11);paramsList.add(m12);paramsList.add(m13);paramsList.add(m14);
        paramsList.add(m15);paramsList.add(m16);paramsList.add(m17);paramsList.add(m18);paramsList.add(m19);paramsList.add(m20);paramsList.add(m21);
        paramsList.add(m22);paramsList.add(m23);paramsList.add(m24);paramsList.add(m25);paramsList.add(m26);paramsList.add(m27);paramsList.add(m28);
        paramsList.add(m29);paramsList.add(m30);paramsList.add(m31);paramsList.add(m32);paramsList.add(m33);paramsList.add(m34);paramsList.add(m35);
        paramsList.add(m36);paramsList.add(m37);

        String codeStr = ParamsUtils.getMi(paramsList);

        // Set after every other field, so the signature covers the final values.
        addNewGoodApi.setSign(codeStr);

        addNewGoodApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {

                // The reply is only logged; the start, finish and failure callbacks are empty.
                Log.e("addGoods-json",result);

            }

            @Override
            public void onFail(int errCode, String errMessage) {

            }
        });
    }

}
