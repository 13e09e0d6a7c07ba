/*
 * Builds the order list screen from two intent extras. order_type picks a heading and a set of tab
 * fragments, and order_istoday is passed into every OrderListFragment and adds the 今日 prefix to
 * the heading. addTab fills two parallel lists, which are then handed together to FragmentAdapter,
 * so every tab must be added before the adapter is built. The TabLayout takes its labels from the
 * ViewPager.
 */
package cn.melveren.tvbusiness.orders;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.FragmentAdapter;
import cn.melveren.tvbusiness.orders.aftersale.AfterSaleListFragment;
import cn.melveren.tvbusiness.orders.order.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表：extras order_type (1 待处理, 2 待收货, 3 已完成, 4 售后) and order_istoday pick the
 * tabs.
 */
public class OrderListActivity extends BaseActivity {

    /**
     * Parallel lists: titles.get(i) labels fragments.get(i). addTab is the only place that appends
     * to them, so they always stay the same length.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        // A missing extra, or any value other than 2, 3 or 4, falls into the default branch and
        // behaves like 1.
        int type = getIntent().getIntExtra("order_type", 1);
        boolean isToday = getIntent().getBooleanExtra("order_istoday", false);
        // Every branch assigns title, so the heading always has one. For example, type 4 with
        // order_istoday true shows 今日售后.
        String title;
        switch (type) {
            case 2:
                title = "待收货";
                // The last argument is passed to newInstance unchanged: type 2 sends 0, and types
                // 1 and 3 send 10, 11 and 12 for their three tabs.
                addTab(title, OrderListFragment.newInstance(isToday, 2, 0));
                break;
            case 3:
                title = "已完成";
                addTab("全部", OrderListFragment.newInstance(isToday, 3, 10));
                addTab("已完成", OrderListFragment.newInstance(isToday, 3, 11));
                addTab("已核销", OrderListFragment.newInstance(isToday, 3, 12));
                break;
            case 4:
                title = "售后";
                // The after-sale tabs pass 5 and 6, and isToday is not given to them; it only
                // changes the heading.
                addTab("处理中", AfterSaleListFragment.newInstance(5));
                addTab("已完成", AfterSaleListFragment.newInstance(6));
                break;
            default:
                title = "待处理";
                addTab("全部", OrderListFragment.newInstance(isToday, 1, 10));
                addTab("待发货", OrderListFragment.newInstance(isToday, 1, 11));
                addTab("待核销", OrderListFragment.newInstance(isToday, 1, 12));
                break;
        }
        ((TextView) findViewById(R.id.tv_order_list_title)).setText(isToday ? "今日" + title : title);

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_order_viewpager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // Every tab stays alive, so switching tabs does not reload them.
        viewPager.setOffscreenPageLimit(fragments.size());
        TabLayout tabLayout = (TabLayout) findViewById(R.id.order_tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Only type 2 builds a single tab, so only that screen hides the strip. Its one page still
        // shows through the ViewPager.
        if (fragments.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.rl_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The order of calls sets the tab order, left to right.
     */
    private void addTab(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }
}
