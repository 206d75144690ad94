/*
 * Wires PayActivity's views. It fills twelve view fields by id, then attaches debounced click
 * listeners to seven views, all calling the same onViewClicked(View), which must tell them apart
 * by id. Two of the clickable views, submitPayDaofu and payTv, are also stored as fields. The
 * click views are kept in private fields so unbind can detach their listeners; unbind then nulls
 * every field it set and refuses to run twice.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.obveria.jindal.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Held for unbind, as are the six view fields below; the activity has no field for this view.
   */
  private View submitPayYunpayView;

  private View submitPayAlipayView;

  private View submitPayWechatView;

  private View submitPayDaofuView;

  private View payCouponsRlView;

  private View payTvView;

  private View windowHeadBackView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has a different type.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.payDownTime = Utils.findRequiredViewAsType(source, R.id.pay_down_time, "field 'payDownTime'", CountdownView.class);
    target.yunpaySelectIv = Utils.findRequiredViewAsType(source, R.id.yunpay_select_iv, "field 'yunpaySelectIv'", ImageView.class);
    target.alipaySelectIv = Utils.findRequiredViewAsType(source, R.id.alipay_select_iv, "field 'alipaySelectIv'", ImageView.class);
    target.wechatSelectIv = Utils.findRequiredViewAsType(source, R.id.wechat_select_iv, "field 'wechatSelectIv'", ImageView.class);
    target.daofuSelectIv = Utils.findRequiredViewAsType(source, R.id.daofu_select_iv, "field 'daofuSelectIv'", ImageView.class);
    target.payIntegralTv = Utils.findRequiredViewAsType(source, R.id.pay_integral_tv, "field 'payIntegralTv'", TextView.class);
    target.payCouponsTv = Utils.findRequiredViewAsType(source, R.id.pay_coupons_tv, "field 'payCouponsTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.jifenLl = Utils.findRequiredViewAsType(source, R.id.jifen_ll, "field 'jifenLl'", LinearLayout.class);
    target.payIntegralEt = Utils.findRequiredViewAsType(source, R.id.pay_integral_et, "field 'payIntegralEt'", EditText.class);
    target.payHongBaoTv = Utils.findRequiredViewAsType(source, R.id.pay_hongbao_tv, "field 'payHongBaoTv'", TextView.class);
    // The quoted text appears only in the error raised when the view is absent. This view is kept
    // only in the binding, not on the activity.
    view = Utils.findRequiredView(source, R.id.submit_pay_yunpay, "method 'onViewClicked'");
    submitPayYunpayView = view;
    // The debouncing listener ignores further clicks until its posted re-enable task runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_pay_alipay, "method 'onViewClicked'");
    submitPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_pay_wechat, "method 'onViewClicked'");
    submitPayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is both a field and a click target. findRequiredView fetches it once, and castView
    // checks that it is a RelativeLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.submit_pay_daofu, "field 'submitPayDaofu' and method 'onViewClicked'");
    target.submitPayDaofu = Utils.castView(view, R.id.submit_pay_daofu, "field 'submitPayDaofu'", RelativeLayout.class);
    submitPayDaofuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_coupons_rl, "method 'onViewClicked'");
    payCouponsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as submitPayDaofu, with payTv cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onViewClicked'");
    target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", LinearLayout.class);
    payTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header back view is routed to the same onViewClicked as the payment views.
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    windowHeadBackView = view;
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
    PayActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind throws rather than calling into
    // click views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.payDownTime = null;
    target.yunpaySelectIv = null;
    target.alipaySelectIv = null;
    target.wechatSelectIv = null;
    target.daofuSelectIv = null;
    target.payIntegralTv = null;
    target.payCouponsTv = null;
    target.payMoneyTv = null;
    target.jifenLl = null;
    target.payIntegralEt = null;
    target.payHongBaoTv = null;
    target.submitPayDaofu = null;
    target.payTv = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it after unbind.
    submitPayYunpayView.setOnClickListener(null);
    submitPayYunpayView = null;
    submitPayAlipayView.setOnClickListener(null);
    submitPayAlipayView = null;
    submitPayWechatView.setOnClickListener(null);
    submitPayWechatView = null;
    submitPayDaofuView.setOnClickListener(null);
    submitPayDaofuView = null;
    payCouponsRlView.setOnClickListener(null);
    payCouponsRlView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
    windowHeadBackView.setOnClickListener(null);
    windowHeadBackView = null;
  }
}
