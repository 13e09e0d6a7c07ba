/*
 * Runs a drill-down over up to three category levels, each a list page in a pager that fits two
 * pages across. A tap goes through onMenuClick, which empties every deeper level and then either
 * asks loadLevel for the children or ends the screen with the choice. The arrays pages, adapters,
 * apis and names are shared by level index. The views list is the live page list the pager reads,
 * so every change to it is followed by notifyDataSetChanged on the pager adapter.
 */
package cn.melveren.tvbusiness.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.TribleViewPager;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.goods.adapter.MenuListAdapter;
import cn.melveren.tvbusiness.goods.adapter.MyPagerAdapter;
import cn.melveren.tvbusiness.goods.api.GetGoodsCatApi;
import cn.melveren.tvbusiness.goods.bean.MenuData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Three-level picker for the platform category. Each level is loaded from the server when its
 * parent is tapped; a category without children returns RESULT_OK with the entry under
 * "Selected_MenuData" and the slash-joined names under "extra_platformPath". Back returns 199.
 */
public class PlatformTypeActivity extends BaseActivity {

    /**
     * Sizes every per-level array; index LEVELS - 1 is the last level, and a tap there always
     * finishes the screen.
     */
    private static final int LEVELS = 3;

    private TribleViewPager mViewpager;
    /**
     * The same list object the pager adapter reads: pages 0 and 1 always, page 2 only while the
     * third level is loaded.
     */
    private List<View> views = new ArrayList<View>();
    private View[] pages = new View[LEVELS];
    private MenuListAdapter[] adapters = new MenuListAdapter[LEVELS];
    /**
     * The request last started for each level; a reply from an older one is dropped.
     */
    private GetGoodsCatApi[] apis = new GetGoodsCatApi[LEVELS];
    /**
     * names[i] is the name tapped at level i; entries deeper than the last tap may be stale but
     * are never joined into the path.
     */
    private String[] names = new String[LEVELS];
    private String shopId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seft_cat);
        ((TextView) findViewById(R.id.tv_title_bar_text)).setText("平台分类");
        findViewById(R.id.rl_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mViewpager = (TribleViewPager) findViewById(R.id.tvp_view_pager);
        shopId = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE).getString("shop_id", "");
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < LEVELS; i++) {
            final int level = i;
            pages[i] = inflater.inflate(R.layout.pager_number, null);
            adapters[i] = new MenuListAdapter(this, new ArrayList<MenuData>());
            // Only the first level differs: it has its own selected and normal backgrounds and no
            // row dividers, while levels 1 and 2 share the other pair.
            adapters[i].setSelectedBackgroundResource(i == 0 ? R.mipmap.select_white : R.mipmap.select_gray);
            adapters[i].setNormalBackgroundResource(i == 0 ? R.color.menudialog_bg_gray : R.color.white);
            adapters[i].setHasDivider(i != 0);
            ListView listView = (ListView) pages[i].findViewById(R.id.listview);
            listView.setAdapter(adapters[i]);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onMenuClick(level, position, (MenuData) parent.getItemAtPosition(position));
                }
            });
        }
        // Only two pages start in the pager; loadLevel adds the third once its first reply
        // arrives.
        views.add(pages[0]);
        views.add(pages[1]);
        mViewpager.setAdapter(new MyPagerAdapter(views));
        loadLevel(0, 0);
    }

    private void onMenuClick(int level, int position, MenuData menuData) {
        adapters[level].setSelectedPos(position);
        names[level] = menuData.menuName;
        // Everything below the tapped level belongs to the previous choice: empty it.
        for (int i = level + 1; i < LEVELS; i++) {
            // Forgetting the request makes a reply still pending for this level fail the check in
            // onSuccess, so old children cannot refill a cleared list.
            apis[i] = null;
            adapters[i].setData(new ArrayList<MenuData>());
            adapters[i].setSelectedPos(-1);
        }
        // remove is true only when the third page was showing; the pager then drops it through
        // POSITION_NONE and scrolls back to the first page.
        if (level == 0 && views.remove(pages[2])) {
            mViewpager.getAdapter().notifyDataSetChanged();
            mViewpager.setCurrentItem(0, false);
        }
        // Example: a tap at level 1 on an entry with flag set loads level 2, but a tap at level 2
        // finishes even when flag is set.
        if (menuData.flag && level < LEVELS - 1) {
            loadLevel(level + 1, menuData.menuId);
        } else {
            Intent intent = new Intent();
            intent.putExtra("Selected_MenuData", menuData);
            // Joins only the names up to the tapped level: choosing A and then B at level 1 gives
            // "A/B".
            intent.putExtra("extra_platformPath", TextUtils.join("/", Arrays.asList(names).subList(0, level + 1)));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Fills the list of the given level with the children of parentId (0: the top level); the
     * third level gets its page added and shown beside the second.
     */
    private void loadLevel(final int level, int parentId) {
        final GetGoodsCatApi api = new GetGoodsCatApi(this);
        // Stored before the post, so a later tap that starts a newer request or clears this level
        // makes this reply be ignored.
        apis[level] = api;
        api.setShopId(shopId);
        api.setCatId("" + parentId);
        api.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                if (apis[level] != api) {
                    return;
                }
                adapters[level].setData(api.getmList());
                adapters[level].notifyDataSetChanged();
                // Only the third level grows the pager, and the contains check keeps a reload from
                // adding the page twice. Moving to index 1 shows levels two and three side by
                // side.
                if (level == LEVELS - 1 && !views.contains(pages[level])) {
                    views.add(pages[level]);
                    mViewpager.getAdapter().notifyDataSetChanged();
                    mViewpager.setCurrentItem(1, false);
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                // The level's list is left as it was; only the error text is shown.
                Toast.makeText(PlatformTypeActivity.this, errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 199 is set before super finishes the screen, so the caller sees "nothing chosen".
        setResult(SelectPlatformCatActivity.RESULT_NO_SELECT, new Intent());
        super.onBackPressed();
    }
}
