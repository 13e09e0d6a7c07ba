package cn.melveren.tvbusiness;

import android.support.v7.app.AppCompatActivity;

/**
 * activity基类
 */

public class BaseActivity extends AppCompatActivity {
}
