/*
 * Fills the nine view fields of QuanDetailActivity from the inflated layout, and clears them again
 * when unbound. bind looks up each id with findRequiredView, which fails the bind if the id is
 * absent. castView then assigns the view to the field of the declared type. unbind nulls the same
 * fields so the activity keeps no view references afterwards.
 */
package cn.melveren.tvbusiness.verification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.R;

public class QuanDetailActivity$$ViewBinder<T extends QuanDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the single view local: find by id, then cast to the target field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_available_period, "field 'availablePeriodTv'");
    target.availablePeriodTv = finder.castView(view, R.id.tv_available_period, "field 'availablePeriodTv'");
    view = finder.findRequiredView(source, R.id.tv_receiver_name_quan, "field 'receiverNameTv'");
    target.receiverNameTv = finder.castView(view, R.id.tv_receiver_name_quan, "field 'receiverNameTv'");
    view = finder.findRequiredView(source, R.id.tv_receiver_phone_quan, "field 'receiverPhoneTv'");
    target.receiverPhoneTv = finder.castView(view, R.id.tv_receiver_phone_quan, "field 'receiverPhoneTv'");
    view = finder.findRequiredView(source, R.id.tv_title_quan_detail, "field 'quanTitleTv'");
    target.quanTitleTv = finder.castView(view, R.id.tv_title_quan_detail, "field 'quanTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_price_quan_detail, "field 'quanPriceTv'");
    target.quanPriceTv = finder.castView(view, R.id.tv_price_quan_detail, "field 'quanPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_state_quan_detail, "field 'quanStateTv'");
    target.quanStateTv = finder.castView(view, R.id.tv_state_quan_detail, "field 'quanStateTv'");
    view = finder.findRequiredView(source, R.id.tv_check_time, "field 'quanCheckTimeTv'");
    target.quanCheckTimeTv = finder.castView(view, R.id.tv_check_time, "field 'quanCheckTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_quan_code, "field 'quanCodeTv'");
    target.quanCodeTv = finder.castView(view, R.id.tv_quan_code, "field 'quanCodeTv'");
    // Only this field is an ImageView. castView checks the view against that type, so a mismatch
    // fails during bind rather than at first use.
    view = finder.findRequiredView(source, R.id.iv_logo_quan_detail, "field 'quanImgIv'");
    target.quanImgIv = finder.castView(view, R.id.iv_logo_quan_detail, "field 'quanImgIv'");
  }

  /**
   * Nulls exactly the fields bind assigned, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.availablePeriodTv = null;
    target.receiverNameTv = null;
    target.receiverPhoneTv = null;
    target.quanTitleTv = null;
    target.quanPriceTv = null;
    target.quanStateTv = null;
    target.quanCheckTimeTv = null;
    target.quanCodeTv = null;
    target.quanImgIv = null;
  }
}
