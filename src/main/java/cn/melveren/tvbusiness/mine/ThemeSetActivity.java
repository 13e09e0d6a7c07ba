/*
 * Screen for choosing between two app themes. The choice is stored as one boolean in a theme
 * preferences file: true picks the clear theme, false the dark one. init reads the flag,
 * defaulting to true, and marks the chosen option with its selected artwork and an accent caption
 * color. Picking a row updates the same visuals, saves the flag and opens MainActivity before
 * closing this screen.
 */
package cn.melveren.tvbusiness.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.MainActivity;
import cn.melveren.tvbusiness.R;

public class ThemeSetActivity extends BaseActivity {
    private boolean clearThemeType;
    @Bind(R.id.iv_clear_img)
    ImageView mHint1;
    @Bind(R.id.iv_dark_img)
    ImageView mHint2;
    @Bind(R.id.hint_text1)
    TextView mHintTv1;
    @Bind(R.id.hint_text2)
    TextView mHintTv2;

    private SharedPreferences themeSp;
    private SharedPreferences.Editor spEditor;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_setup);
        ButterKnife.bind(this);
        init();

    }


    private void init() {
        // Sets the dark option to its unselected look first; the branch below then sets all four
        // views again.
        mHint2.setImageResource(R.mipmap.theme_dark);
        mHintTv2.setTextColor(getResources().getColor(R.color.black));

        themeSp = getSharedPreferences(AppSP.SHARED_PREFERENCES_APP_THEME, MODE_PRIVATE);
        spEditor = themeSp.edit();
        // A missing key counts as the clear theme.
        boolean clearThemeType = themeSp.getBoolean(AppSP.SHARED_PREFERENCES_APP_THEME_SIMPLE, true);

        // Each branch sets all four views, so exactly one option shows as selected.
        if (clearThemeType) {
            mHint2.setImageResource(R.mipmap.theme_dark);
            mHint1.setImageResource(R.mipmap.theme_clear_selected);
            mHintTv1.setTextColor(getResources().getColor(R.color.commont_btn_bg_color));
            mHintTv2.setTextColor(getResources().getColor(R.color.black));
        } else {
            mHint2.setImageResource(R.mipmap.theme_dark_selected);
            mHint1.setImageResource(R.mipmap.theme_clear);
            mHintTv1.setTextColor(getResources().getColor(R.color.black));
            mHintTv2.setTextColor(getResources().getColor(R.color.commont_btn_bg_color));
        }

    }


    @OnClick({R.id.rl_back_btn, R.id.ll_theme_1, R.id.ll_theme_2})
    public void onClickTemp(View view) {
        switch (view.getId()) {
            case R.id.rl_back_btn:
                finish();
                break;
            case R.id.ll_theme_1:
                // The flag is saved even if this theme was already chosen, and the main screen is
                // opened either way.
                clearThemeType = true;
                mHint2.setImageResource(R.mipmap.theme_dark);
                mHint1.setImageResource(R.mipmap.theme_clear_selected);
                mHintTv1.setTextColor(getResources().getColor(R.color.commont_btn_bg_color));
                mHintTv2.setTextColor(getResources().getColor(R.color.black));
                spEditor.putBoolean(AppSP.SHARED_PREFERENCES_APP_THEME_SIMPLE, true);
                spEditor.apply();
                spEditor.commit();

                gotoMainActivity();
                break;
            case R.id.ll_theme_2:
                clearThemeType = false;
                mHint2.setImageResource(R.mipmap.theme_dark_selected);
                mHint1.setImageResource(R.mipmap.theme_clear);
                mHintTv1.setTextColor(getResources().getColor(R.color.black));
                mHintTv2.setTextColor(getResources().getColor(R.color.commont_btn_bg_color));
                spEditor.putBoolean(AppSP.SHARED_PREFERENCES_APP_THEME_SIMPLE, false);
                spEditor.apply();
                spEditor.commit();

                gotoMainActivity();
                break;
        }
    }


    /**
     * Opens MainActivity with no intent flags, then finishes this screen so back from the main
     * screen does not return here.
     */
    private void gotoMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
