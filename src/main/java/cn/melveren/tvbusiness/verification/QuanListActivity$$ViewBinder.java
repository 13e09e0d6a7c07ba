/*
 * Binds QuanListActivity's eight view fields and its two click targets. bind finds each id with
 * findRequiredView, which fails the bind when the id is missing, and casts the view to the field's
 * declared type. For btn_add_goods and rl_back_btn it attaches a debouncing listener that forwards
 * the clicked view to onClickTemp, where the view id picks the action. unbind drops only the field
 * references; the listeners stay on the views.
 */
package cn.melveren.tvbusiness.verification;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

public class QuanListActivity$$ViewBinder<T extends QuanListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks against the field's type, so a goods_tabs view of another class fails here,
    // not later.
    view = finder.findRequiredView(source, R.id.goods_tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.goods_tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.iv_select_offer, "field 'selectOfferBtn'");
    target.selectOfferBtn = finder.castView(view, R.id.iv_select_offer, "field 'selectOfferBtn'");
    view = finder.findRequiredView(source, R.id.vp_goods_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_goods_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_add_good_btn, "field 'mllButton'");
    target.mllButton = finder.castView(view, R.id.ll_add_good_btn, "field 'mllButton'");
    view = finder.findRequiredView(source, R.id.orderdetail_title, "field 'mRlTitleBar'");
    target.mRlTitleBar = finder.castView(view, R.id.orderdetail_title, "field 'mRlTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_title_bar_root, "field 'mllTitleBarRoot'");
    target.mllTitleBarRoot = finder.castView(view, R.id.ll_title_bar_root, "field 'mllTitleBarRoot'");
    view = finder.findRequiredView(source, R.id.ll_list_content_root, "field 'mllContentRoot'");
    target.mllContentRoot = finder.castView(view, R.id.ll_list_content_root, "field 'mllContentRoot'");
    // btn_add_goods is both a field and a click target, so the same view is cast into addBtn and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.btn_add_goods, "field 'addBtn' and method 'onClickTemp'");
    target.addBtn = finder.castView(view, R.id.btn_add_goods, "field 'addBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickTemp(p0);
      }
    });
    // rl_back_btn has no field. Only its listener is set.
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickTemp(p0);
      }
    });
  }

  /**
   * Clears the same eight fields bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.selectOfferBtn = null;
    target.mViewPager = null;
    target.mllButton = null;
    target.mRlTitleBar = null;
    target.mllTitleBarRoot = null;
    target.mllContentRoot = null;
    target.addBtn = null;
  }
}
