/*
 * Wires PushSetupActivity's layout to its fields and click handler. bind finds each of the four
 * switch views by id, casts it to the field's type and stores it on the target. It routes clicks
 * on those switches and on the back button to one method, onClickTemp. findRequiredView fails when
 * an id is absent from the source, so the layout must contain all five ids.
 */
package cn.melveren.tvbusiness.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melveren.tvbusiness.R;

public class PushSetupActivity$$ViewBinder<T extends PushSetupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sc_switch_btn1, "field 'isPushSwitch' and method 'onClickTemp'");
    target.isPushSwitch = finder.castView(view, R.id.sc_switch_btn1, "field 'isPushSwitch'");
    // DebouncingOnClickListener drops a click that arrives too soon after another debounced click,
    // so a quick double tap reaches onClickTemp once and toggles the setting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sc_switch_btn2, "field 'soundSwitch' and method 'onClickTemp'");
    target.soundSwitch = finder.castView(view, R.id.sc_switch_btn2, "field 'soundSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sc_switch_btn, "field 'shakeSwitch' and method 'onClickTemp'");
    target.shakeSwitch = finder.castView(view, R.id.sc_switch_btn, "field 'shakeSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sc_switch_btn4, "field 'quietSwitch' and method 'onClickTemp'");
    target.quietSwitch = finder.castView(view, R.id.sc_switch_btn4, "field 'quietSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
    // The back button is bound only for its click, so no field is set for it.
    view = finder.findRequiredView(source, R.id.rl_back_btn, "method 'onClickTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTemp(p0);
      }
    });
  }

  /**
   * Clears the four view fields so the activity stops holding the views; the listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.isPushSwitch = null;
    target.soundSwitch = null;
    target.shakeSwitch = null;
    target.quietSwitch = null;
  }
}
