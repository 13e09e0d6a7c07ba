/*
 * Shows the check result screen and closes it when either the back area or the done button is
 * clicked. Both ids reach onClickTemp through the ViewBinder that ButterKnife.bind attaches.
 */
package cn.melveren.tvbusiness.verification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;

public class CheckResultActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_result);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
    }


    @OnClick({R.id.rl_back_btn, R.id.btn_check_done})
    public void onClickTemp(View v) {
        switch (v.getId()) {
            // Both ids fall through to finish, so back and done act the same.
            case R.id.rl_back_btn:
            case R.id.btn_check_done:
                finish();
                break;
        }

    }

}
