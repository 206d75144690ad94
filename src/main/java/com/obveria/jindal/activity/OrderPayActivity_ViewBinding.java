/*
 * Wires an OrderPayActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It attaches debouncing click listeners to six
 * views, all forwarding to the activity's onViewClicked. Those six views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind clears the activity's view
 * fields and the listeners, and can run only once, because a second call finds target null and
 * throws.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.obveria.jindal.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private OrderPayActivity target;

  /**
   * Views carrying a listener are kept here rather than read back from the activity, since four of
   * the six have no field on the activity.
   */
  private View orderPayTvView;
  private View orderPayDaofuView;
  private View windowHeadBackView;
  private View orderPayYunpayView;
  private View orderPayAlipayView;
  private View orderPayWechatView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searches the whole window, so every id below must already exist in the content view set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception Butter Knife throws when the id is absent or
    // the view has another type, which stops binding of all later fields.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.orderPayDownTime = Utils.findRequiredViewAsType(source, R.id.order_pay_down_time, "field 'orderPayDownTime'", CountdownView.class);
    target.orderYunpaySelectIv = Utils.findRequiredViewAsType(source, R.id.order_yunpay_select_iv, "field 'orderYunpaySelectIv'", ImageView.class);
    target.orderAlipaySelectIv = Utils.findRequiredViewAsType(source, R.id.order_alipay_select_iv, "field 'orderAlipaySelectIv'", ImageView.class);
    target.orderWechatSelectIv = Utils.findRequiredViewAsType(source, R.id.order_wechat_select_iv, "field 'orderWechatSelectIv'", ImageView.class);
    target.orderDaoFuSelectIv = Utils.findRequiredViewAsType(source, R.id.order_daofu_select_iv, "field 'orderDaoFuSelectIv'", ImageView.class);
    target.orderPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_pay_money_tv, "field 'orderPayMoneyTv'", TextView.class);
    // The view is looked up once and used both for the field and for the listener, with castView
    // checking that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.order_pay_tv, "field 'orderPayTv' and method 'onViewClicked'");
    target.orderPayTv = Utils.castView(view, R.id.order_pay_tv, "field 'orderPayTv'", LinearLayout.class);
    orderPayTvView = view;
    // Every listener forwards the clicked view itself, so the activity tells the six sources apart
    // by id; the debouncing base class drops a second click posted before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_daofu, "field 'orderPayDaofu' and method 'onViewClicked'");
    target.orderPayDaofu = Utils.castView(view, R.id.order_pay_daofu, "field 'orderPayDaofu'", RelativeLayout.class);
    orderPayDaofuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This and the next three views get only a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    windowHeadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_yunpay, "method 'onViewClicked'");
    orderPayYunpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_alipay, "method 'onViewClicked'");
    orderPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_wechat, "method 'onViewClicked'");
    orderPayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // Guards against a second unbind, when the held views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.windowHeadTitle = null;
    target.orderPayDownTime = null;
    target.orderYunpaySelectIv = null;
    target.orderAlipaySelectIv = null;
    target.orderWechatSelectIv = null;
    target.orderDaoFuSelectIv = null;
    target.orderPayMoneyTv = null;
    target.orderPayTv = null;
    target.orderPayDaofu = null;

    // Detaching the listeners drops the anonymous listeners, which captured the activity as
    // target.
    orderPayTvView.setOnClickListener(null);
    orderPayTvView = null;
    orderPayDaofuView.setOnClickListener(null);
    orderPayDaofuView = null;
    windowHeadBackView.setOnClickListener(null);
    windowHeadBackView = null;
    orderPayYunpayView.setOnClickListener(null);
    orderPayYunpayView = null;
    orderPayAlipayView.setOnClickListener(null);
    orderPayAlipayView = null;
    orderPayWechatView.setOnClickListener(null);
    orderPayWechatView = null;
  }
}
