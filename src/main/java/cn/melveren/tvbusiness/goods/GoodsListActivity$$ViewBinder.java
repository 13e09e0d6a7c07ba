/*
 * Wires GoodsListActivity to its layout: bind finds each required view by id, casts it to the
 * field's declared type and stores it, then attaches click listeners for the add-goods and back
 * buttons that both forward to onClickTemp. unbind nulls the eight view fields; the listeners stay
 * on the views. bind must run after the layout is set, since a missing id makes the lookup fail.
 */
package cn.melveren.tvbusiness.goods;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

public class GoodsListActivity$$ViewBinder<T extends cn.melveren.tvbusiness.goods.GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_tabs, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.goods_tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_goods_viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.vp_goods_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_add_good_btn, "field 'mllButton'");
    target.mllButton = (RelativeLayout) finder.castView(view, R.id.ll_add_good_btn, "field 'mllButton'");
    view = finder.findRequiredView(source, R.id.orderdetail_title, "field 'mRlTitleBar'");
    target.mRlTitleBar = (RelativeLayout) finder.castView(view, R.id.orderdetail_title, "field 'mRlTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_title_bar_root, "field 'mllTitleBarRoot'");
    target.mllTitleBarRoot = (LinearLayout) finder.castView(view, R.id.ll_title_bar_root, "field 'mllTitleBarRoot'");
    view = finder.findRequiredView(source, R.id.ll_list_content_root, "field 'mllContentRoot'");
    target.mllContentRoot = (LinearLayout) finder.castView(view, R.id.ll_list_content_root, "field 'mllContentRoot'");
    // This view is both stored in addBtn and made clickable, so one lookup serves both and the
    // description names both members.
    view = finder.findRequiredView(source, R.id.btn_add_goods, "field 'addBtn' and method 'onClickTemp'");
    target.addBtn = (Button) finder.castView(view, R.id.btn_add_goods, "field 'addBtn'");
    // Each click is wrapped in a debouncing listener and passes the clicked view on, letting
    // onClickTemp tell the buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickTemp(p0);
        }
      });
    // Only a field here; the click handler for this image is set in the activity's init when the
    // account type matches.
    view = finder.findRequiredView(source, R.id.iv_select_offer_good, "field 'openSuppilerBtn'");
    target.openSuppilerBtn = (ImageView) finder.castView(view, R.id.iv_select_offer_good, "field 'openSuppilerBtn'");
    // The back button is looked up only to attach a listener, so no field holds it.
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickTemp(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mllButton = null;
    target.mRlTitleBar = null;
    target.mllTitleBarRoot = null;
    target.mllContentRoot = null;
    target.addBtn = null;
    target.openSuppilerBtn = null;
  }
}
