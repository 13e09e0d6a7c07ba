/*
 * Runs once per process before any activity, setting up JPush and then xUtils3 with the
 * application context.
 */
package cn.melveren.tvbusiness;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import org.xutils.x;

public class TvApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(true); //设置为true，极光会显示logCat

        //请求权限，适用于android 6.0以上
        JPushInterface.requestPermission(this);

        x.Ext.init(this);//初始化xutils3
    }
}
