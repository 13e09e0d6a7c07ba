/*
 * Splash screen that picks the first screen. On first launch, or with no saved password, it opens
 * login after one second; otherwise it asks the server whether the saved login is still valid and
 * opens the main or login screen. Every path finishes this activity, so Back never returns here.
 */
package cn.melveren.tvbusiness;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.login.CheckLoginApi;
import cn.melveren.tvbusiness.login.LoginActivity;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {

    private CheckLoginApi checkLoginApi;
    private SharedPreferences mLoginSP;
    private SharedPreferences mPushSP;
    private SharedPreferences.Editor mPushSPEditor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the splash draws without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launch);

        checkLoginApi = new CheckLoginApi(this);

        mLoginSP = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, 0);
        mPushSP = getSharedPreferences(AppSP.PUSH_SHARED_PREFERENCES, 0);
        mPushSPEditor = mPushSP.edit();

        // A missing key defaults to true, so a fresh install counts as the first launch.
        boolean isFirstLaunch = mPushSP.getBoolean("isFirstLaunch", true);

        if (isFirstLaunch) {
            mPushSPEditor.putBoolean("isFirstLaunch", false);
            mPushSPEditor.apply();
            // commit writes synchronously after apply has queued the same change, so the flag is
            // stored before the delayed navigation starts.
            mPushSPEditor.commit();
            delayLaunch();
        } else {
            String password = mLoginSP.getString("password", "");
            if ("".equals(password)) {
                delayLaunch();
            } else {
                checkLoginState();
            }
        }
    }

    private void delayLaunch() {
        // The Handler binds to the calling thread's looper, here the main thread, so the
        // navigation runs on the UI thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                finish();
            }
        }, 1000);

    }

    private void checkLoginState() {

        checkLoginApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String resp) {
                Logger.json(resp);
                try {
                    JSONObject jobj = new JSONObject(resp);
                    // getInt throws if error is missing or not numeric, which lands in the catch
                    // below and opens login.
                    int error = jobj.getInt("error");
                    if (error == 0) {
                        // Push is initialised and resumed only after the server accepts the login.
                        JPushInterface.init(LaunchActivity.this);
                        JPushInterface.resumePush(LaunchActivity.this);
                        startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                    }else {
                        Toast.makeText(LaunchActivity.this, "登录状态已过期 请重新登录~", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                    }
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
