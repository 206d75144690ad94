/*
 * Connects SubmitOrdersActivity's annotated fields and click handler to its views using
 * ButterKnife's helpers. The constructor finds each required view, casts it into the matching
 * field and wires five clickable views so that every tap reaches onViewClicked, which branches on
 * the view id. Each clickable view is also kept in a field so that unbind can detach its listener.
 * unbind then clears every field, and a second call throws.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;
import com.obveria.jindal.widget.NoScrollListView;

/**
 * target holds the activity until unbind sets it to null, which is how a repeated unbind is
 * detected.
 */
public class SubmitOrdersActivity_ViewBinding implements Unbinder {
  private SubmitOrdersActivity target;

  /**
   * One field per clickable view, kept only for unbind. In wiring order they hold the back,
   * address, time, pay and coupon views.
   */
  private View view2131231460;

  private View view2131231387;

  private View view2131231388;

  private View view2131231393;

  private View view2131231381;

  @UiThread
  public SubmitOrdersActivity_ViewBinding(SubmitOrdersActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrdersActivity_ViewBinding(final SubmitOrdersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, and the string
    // names the field in that error.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.submitConsigneeTv = Utils.findRequiredViewAsType(source, R.id.submit_consignee_tv, "field 'submitConsigneeTv'", TextView.class);
    target.submitConsigneePhoneTv = Utils.findRequiredViewAsType(source, R.id.submit_consignee_phone_tv, "field 'submitConsigneePhoneTv'", TextView.class);
    target.submitConsigneeAddressTv = Utils.findRequiredViewAsType(source, R.id.submit_consignee_address_tv, "field 'submitConsigneeAddressTv'", TextView.class);
    target.subListview = Utils.findRequiredViewAsType(source, R.id.sub_listview, "field 'subListview'", NoScrollListView.class);
    target.submitNoteEt = Utils.findRequiredViewAsType(source, R.id.submit_note_et, "field 'submitNoteEt'", EditText.class);
    target.submitPrice = Utils.findRequiredViewAsType(source, R.id.submit_price, "field 'submitPrice'", TextView.class);
    target.submitYunfei = Utils.findRequiredViewAsType(source, R.id.submit_yunfei, "field 'submitYunfei'", TextView.class);
    target.submitMyTimeTv = Utils.findRequiredViewAsType(source, R.id.submit_my_time_tv, "field 'submitMyTimeTv'", TextView.class);
    target.submitIntegralTv = Utils.findRequiredViewAsType(source, R.id.submit_integral_tv, "field 'submitIntegralTv'", TextView.class);
    target.submitIntegralEt = Utils.findRequiredViewAsType(source, R.id.submit_integral_et, "field 'submitIntegralEt'", EditText.class);
    target.submitHongBaoTv = Utils.findRequiredViewAsType(source, R.id.submit_hongbao_tv, "field 'submitHongBaoTv'", TextView.class);
    target.submitCouponsTv = Utils.findRequiredViewAsType(source, R.id.submit_coupons_tv, "field 'submitCouponsTv'", TextView.class);
    target.submitJifenLl = Utils.findRequiredViewAsType(source, R.id.submit_jifen_Ll, "field 'submitJifenLl'", LinearLayout.class);
    // The same local is reused for each clickable view. Storing it in its own field is what lets
    // unbind reach it later.
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, then forwards the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_my_address, "method 'onViewClicked'");
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_my_time, "method 'onViewClicked'");
    view2131231388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_pay_tv, "method 'onViewClicked'");
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_coupons_rl, "method 'onViewClicked'");
    view2131231381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrdersActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.windowHeadTitle = null;
    target.submitConsigneeTv = null;
    target.submitConsigneePhoneTv = null;
    target.submitConsigneeAddressTv = null;
    target.subListview = null;
    target.submitNoteEt = null;
    target.submitPrice = null;
    target.submitYunfei = null;
    target.submitMyTimeTv = null;
    target.submitIntegralTv = null;
    target.submitIntegralEt = null;
    target.submitHongBaoTv = null;
    target.submitCouponsTv = null;
    target.submitJifenLl = null;

    // Removing each listener ends the view's reference back to the activity.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131231388.setOnClickListener(null);
    view2131231388 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
  }
}
