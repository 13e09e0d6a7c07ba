/*
 * Screen with four switches for push notification settings: enabled, sound, shake and quiet. init
 * reads each flag from a private preferences file, shows it on its switch and writes all four
 * values back. Each switch click flips the matching boolean field, forces the switch to that value
 * and saves it. Only the enable switch also stops or resumes JPush delivery. Each toggle starts
 * from the boolean fields, not from the switches' own checked state, so the fields must stay in
 * step with what was saved.
 */
package cn.melveren.tvbusiness.mine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;

/**
 *
 * 修改推送设置界面
 */
public class PushSetupActivity extends BaseActivity {

    @Bind(R.id.sc_switch_btn1)
    SwitchCompat isPushSwitch;

    @Bind(R.id.sc_switch_btn2)
    SwitchCompat soundSwitch;

    @Bind(R.id.sc_switch_btn)
    SwitchCompat shakeSwitch;

    @Bind(R.id.sc_switch_btn4)
    SwitchCompat quietSwitch;


    /**
     * Current values of the four settings. Each click handler toggles from these, and they mirror
     * what was last saved.
     */
    private boolean pushEnable, pushSound, pushShake, pushQuiet;


    private SharedPreferences mPushSP;
    /**
     * One editor is kept for the activity's life and reused for every save.
     */
    private SharedPreferences.Editor mPushSPEditor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setup);
        // The fields must be bound before init runs, because init touches every switch.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mPushSP = getSharedPreferences(AppSP.PUSH_SHARED_PREFERENCES, MODE_PRIVATE);
        mPushSPEditor = mPushSP.edit();

        // Defaults apply when a key is missing, as on first launch: enable, sound and shake are
        // on, quiet is off.
        pushEnable = mPushSP.getBoolean(AppSP.PUSH_ENABLE, true);
        pushSound = mPushSP.getBoolean(AppSP.PUSH_SOUND, true);
        pushShake = mPushSP.getBoolean(AppSP.PUSH_SHAKE, true);
        pushQuiet = mPushSP.getBoolean(AppSP.PUSH_QUIET, false);

        isPushSwitch.setChecked(pushEnable);
        soundSwitch.setChecked(pushSound);
        shakeSwitch.setChecked(pushShake);
        quietSwitch.setChecked(pushQuiet);

        // Writing the values just read back to the file stores the defaults on first run, so all
        // four keys exist from then on.
        mPushSPEditor.putBoolean(AppSP.PUSH_ENABLE, pushEnable);
        mPushSPEditor.putBoolean(AppSP.PUSH_SOUND, pushSound);
        mPushSPEditor.putBoolean(AppSP.PUSH_SHAKE, pushShake);
        mPushSPEditor.putBoolean(AppSP.PUSH_QUIET, pushQuiet);
        mPushSPEditor.apply();
        mPushSPEditor.commit();
    }

    /**
     * Handles the back button and the four switches by view id. A click on a SwitchCompat has
     * already toggled its checked state. setChecked then forces the switch to match the field, so
     * the widget and the stored value agree.
     */
    @OnClick({R.id.rl_back_btn, R.id.sc_switch_btn1, R.id.sc_switch_btn2, R.id.sc_switch_btn,R.id.sc_switch_btn4})
    public void onClickTemp(View view) {
        switch (view.getId()) {
            case R.id.rl_back_btn:
                finish();
                break;
            case R.id.sc_switch_btn1:

                if (pushEnable){
                    pushEnable = false;
                    // Turning push off also stops JPush delivery for this app; turning it on
                    // resumes it. Example: pushEnable is true, a tap sets it to false, calls
                    // stopPush and saves false under PUSH_ENABLE.
                    JPushInterface.stopPush(this);
                }else {
                    pushEnable = true;
                    JPushInterface.resumePush(this);
                }
                isPushSwitch.setChecked(pushEnable);

                mPushSPEditor.putBoolean(AppSP.PUSH_ENABLE, pushEnable);
                mPushSPEditor.apply();
                mPushSPEditor.commit();
                break;
            case R.id.sc_switch_btn2:
                // Sound, shake and quiet only change their stored flag and their switch; this
                // class does nothing else with them.
                if (pushSound){
                    pushSound = false;
                }else {
                    pushSound = true;
                }
                soundSwitch.setChecked(pushSound);

                mPushSPEditor.putBoolean(AppSP.PUSH_SOUND, pushSound);
                mPushSPEditor.apply();
                mPushSPEditor.commit();
                break;
            case R.id.sc_switch_btn:
                if (pushShake){
                    pushShake = false;
                }else {
                    pushShake = true;
                }
                shakeSwitch.setChecked(pushShake);

                mPushSPEditor.putBoolean(AppSP.PUSH_SHAKE,pushShake);
                mPushSPEditor.apply();
                mPushSPEditor.commit();
                break;

            case R.id.sc_switch_btn4:
                if (pushQuiet){
                    pushQuiet = false;
                }else {
                    pushQuiet = true;
                }
                quietSwitch.setChecked(pushQuiet);

                mPushSPEditor.putBoolean(AppSP.PUSH_QUIET,pushQuiet);
                mPushSPEditor.apply();
                mPushSPEditor.commit();
                break;

        }
    }

    private void mute() {

    }

}
