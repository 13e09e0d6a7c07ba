/*
 * Lets the user pick a platform category and then go on to add a good with it. Tapping the
 * category row opens PlatformTypeActivity for a result, and the returned MenuData id and path are
 * kept in fields and shown. The add button opens AddGoodActivity with both values, or shows a
 * toast while either is still empty.
 */
package cn.melveren.tvbusiness.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.goods.bean.MenuData;

public class SelectPlatformCatActivity extends BaseActivity {

    public static final int REQUEST_GET_GOODS_CAT = 200;

    /**
     * Result code other screens return when the user leaves without choosing; such results are
     * ignored here.
     */
    public static final int RESULT_NO_SELECT = 199;

    @Bind(R.id.btn_add_goods)
    Button goToNextBtn;
    @Bind(R.id.tv_platform_cat_name)
    TextView platformPathTv;

    /**
     * Both start empty, so the add button stays blocked until a result fills them.
     */
    private String platformPath = "";
    private MenuData selectData;
    private String platformCatId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_platform_cat);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_back_btn, R.id.btn_add_goods, R.id.rl_first_setup_item_1})
    public void onClickTemp(View v) {
        switch (v.getId()) {
            case R.id.rl_back_btn:
                finish();
                break;
            case R.id.btn_add_goods:
                if ("".equals(platformPath) || "".equals(platformCatId)) {
                    Toast.makeText(SelectPlatformCatActivity.this, "请先选择平台分类", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(SelectPlatformCatActivity.this, AddGoodActivity.class);
                    i.putExtra("platform_path", platformPath);
                    i.putExtra("platform_id", platformCatId);
                    startActivity(i);
                }
                break;
            case R.id.rl_first_setup_item_1: {
                Intent i = new Intent(this, PlatformTypeActivity.class);
                startActivityForResult(i, REQUEST_GET_GOODS_CAT);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GET_GOODS_CAT:
                // Any other result code counts as a choice. The id is taken only when a MenuData
                // came back, and the label changes only when there is both a MenuData and a
                // non-empty path.
                if (resultCode != RESULT_NO_SELECT) {
                    selectData = (MenuData) data.getSerializableExtra("Selected_MenuData");
                    if (selectData != null) platformCatId = selectData.menuId+"";
                    platformPath = data.getStringExtra("extra_platformPath");
                    if (selectData != null && !"".equals(platformPath)) {
                        platformPathTv.setText(platformPath);
                    }
                }
                break;
            default:
                break;
        }
    }
}
