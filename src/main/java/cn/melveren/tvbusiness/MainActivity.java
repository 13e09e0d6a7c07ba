/*
 * The home screen shows the signed-in account's name, three figures for today fetched from the
 * server, and a grid of tiles that open other screens, coloured light or dark according to a saved
 * theme flag. onCreate runs once: it opens the login preferences, creates the API object, binds
 * the three figure views and registers this activity as click handler for every entry tile.
 * onResume then runs on each return to the foreground, re-reading the name and theme and
 * requesting fresh figures. onClick sends each tile either to the order list, with a type and a
 * today flag, or to another screen.
 */
package cn.melveren.tvbusiness;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.melveren.tvbusiness.common.utils.ActivityStatusBarUtils;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.goods.GoodsListActivity;
import cn.melveren.tvbusiness.mine.PersonalCenterActivity;
import cn.melveren.tvbusiness.orders.OrderListActivity;
import cn.melveren.tvbusiness.verification.QuanListActivity;
import cn.melveren.tvbusiness.verification.SmsCodeCheckActivity;

import org.json.JSONObject;

/**
 * 首页：账号名称、今日数据（每次回到前台时刷新）和各功能入口，颜色随主题设置（浅色/深色）
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /** 可点击的入口 */
    private static final int[] ENTRY_IDS = {R.id.ll_today_trade_count, R.id.tv_main_order_1, R.id.tv_main_order_2,
            R.id.tv_main_order_3, R.id.tv_main_order_4, R.id.tv_main_goods, R.id.tv_main_quan,
            R.id.tv_main_check, R.id.tv_main_setting};
    /** 随主题变色的色块 */
    private static final int[] TILE_IDS = {R.id.ll_today_trade_count, R.id.ll_today_trade_fee,
            R.id.ll_today_write_count, R.id.tv_main_order_1, R.id.tv_main_order_2, R.id.tv_main_order_3,
            R.id.tv_main_order_4, R.id.tv_main_goods, R.id.tv_main_quan, R.id.tv_main_check,
            R.id.tv_main_setting};

    /**
     * Opened once in onCreate and read on every onResume for the account type and the name to
     * show.
     */
    private SharedPreferences mLoginSP;
    /**
     * A single API object, reused for the request sent on each resume.
     */
    private MainDataApi mainDataApi;
    /**
     * Filled only by a successful response in loadMainData; until then they keep whatever text
     * they already show.
     */
    private TextView tradeCountTv;
    private TextView tradeFeeTv;
    private TextView writeCountTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new ActivityStatusBarUtils(this).setStatusbarState();

        // Must be assigned before onResume runs, because onResume reads it without a null check.
        mLoginSP = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, MODE_PRIVATE);
        mainDataApi = new MainDataApi(this);
        tradeCountTv = (TextView) findViewById(R.id.tv_today_trade_count);
        tradeFeeTv = (TextView) findViewById(R.id.tv_today_trade_fee);
        writeCountTv = (TextView) findViewById(R.id.tv_today_write_count);
        // Every id in ENTRY_IDS has to exist in activity_main and have a case in onClick; an id
        // missing from the layout makes findViewById return null and this call throw.
        for (int id : ENTRY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shop accounts show the shop name, supplier accounts the supplier name.
        boolean isShop = "sysshop".equals(mLoginSP.getString("account_type", ""));
        ((TextView) findViewById(R.id.tv_main_name)).setText(
                mLoginSP.getString(isShop ? "shopInfo_shop_name" : "supplier_name", ""));
        // The theme is applied on every resume rather than once, so a theme saved while another
        // screen was on top shows when the user comes back.
        applyTheme();
        // Figures are fetched again on each resume, so returning from an order or verification
        // screen shows updated counts.
        loadMainData();
    }

    private void applyTheme() {
        // Defaults to true, so when no theme has been saved the light colours are used.
        boolean clear = getSharedPreferences(AppSP.SHARED_PREFERENCES_APP_THEME, MODE_PRIVATE)
                .getBoolean(AppSP.SHARED_PREFERENCES_APP_THEME_SIMPLE, true);
        findViewById(R.id.ll_main_root).setBackgroundColor(
                clear ? getResources().getColor(R.color.menudialog_bg_gray) : Color.parseColor("#FF1C1C1E"));
        // TILE_IDS also holds the trade-fee and write-count blocks, which are coloured with the
        // tiles but are not clickable.
        for (int id : TILE_IDS) {
            findViewById(id).setBackgroundColor(clear ? Color.WHITE : Color.parseColor("#FF2E2E32"));
        }
        // Only text under ll_main_content is recoloured; text views outside that group keep their
        // layout colour.
        setTextColor((ViewGroup) findViewById(R.id.ll_main_content), clear ? Color.BLACK : Color.WHITE);
    }

    /**
     * Depth-first walk: any TextView, including subclasses such as Button, gets the colour, a
     * ViewGroup is descended into, and any other view is left alone.
     */
    private void setTextColor(ViewGroup group, int color) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ViewGroup) {
                setTextColor((ViewGroup) child, color);
            }
        }
    }

    private void loadMainData() {
        mainDataApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Expects a body like {"error":0,"message":{...}}; with a non-zero error,
                    // "message" is read as a plain string and shown in a toast.
                    JSONObject rootObj = new JSONObject(result);
                    if (rootObj.getInt("error") == 0) {
                        JSONObject message = rootObj.getJSONObject("message");
                        tradeCountTv.setText(message.getString("today_trade_count"));
                        // The fee is shown exactly as the server sends it, with a yuan sign in
                        // front and no rounding or formatting.
                        tradeFeeTv.setText("￥" + message.getString("today_trade_fee"));
                        writeCountTv.setText(message.getString("today_write_count"));
                    } else {
                        Toast.makeText(MainActivity.this, rootObj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A body that is not JSON or lacks a key is only printed to the log, so the
                    // figures keep their previous values and the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                // Transport-level failure; the figures on screen stay unchanged.
                Toast.makeText(MainActivity.this, errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The today-trade-count block and the first order tile both open order type 1; only
            // the block limits the list to today.
            case R.id.ll_today_trade_count:
                openOrders(1, true);
                break;
            case R.id.tv_main_order_1:
                openOrders(1, false);
                break;
            case R.id.tv_main_order_2:
                openOrders(2, false);
                break;
            case R.id.tv_main_order_3:
                openOrders(3, false);
                break;
            case R.id.tv_main_order_4:
                openOrders(4, false);
                break;
            case R.id.tv_main_goods:
                startActivity(new Intent(this, GoodsListActivity.class));
                break;
            case R.id.tv_main_quan:
                startActivity(new Intent(this, QuanListActivity.class));
                break;
            case R.id.tv_main_check:
                startActivity(new Intent(this, SmsCodeCheckActivity.class));
                break;
            case R.id.tv_main_setting:
                startActivity(new Intent(this, PersonalCenterActivity.class));
                break;
        }
    }

    /**
     * The type and the today flag travel to OrderListActivity as the extras "order_type" and
     * "order_istoday".
     */
    private void openOrders(int type, boolean isToday) {
        Intent i = new Intent(this, OrderListActivity.class);
        i.putExtra("order_type", type);
        i.putExtra("order_istoday", isToday);
        startActivity(i);
    }
}
