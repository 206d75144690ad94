/*
 * Binds LoginActivity's views. The constructor looks up four widgets into the activity's fields
 * and attaches a DebouncingOnClickListener to seven clickable views, each forwarding to
 * onViewClicked. Each clickable view is also kept in its own field so that unbind can detach its
 * listener later. unbind clears the target first and throws if called twice, then nulls the
 * activity's fields and each listener.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

@SuppressWarnings("ALL")
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131231105;

  private View view2131231103;

  private View view2131231102;

  private View view2131231098;

  private View view2131231455;

  private View view2131231268;

  private View view2131231356;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent or of
    // another type, so a layout missing one of these views fails at bind time rather than later.
    target.loginWindowHeadTitle = Utils.findRequiredViewAsType(source, R.id.login_window_head_title, "field 'loginWindowHeadTitle'", TextView.class);
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", EditText.class);
    target.loginPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'loginPasswordEt'", EditText.class);
    target.loginPasswordEyes = Utils.findRequiredViewAsType(source, R.id.login_password_eyes, "field 'loginPasswordEyes'", CheckBox.class);
    // The same local view is reused for each clickable; the per-view field keeps the reference
    // that unbind needs.
    view = Utils.findRequiredView(source, R.id.login_window_head_back, "method 'onViewClicked'");
    view2131231105 = view;
    // Clicks from all seven views reach the single onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_rl, "method 'onViewClicked'");
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registered_tv, "method 'onViewClicked'");
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_tv, "method 'onViewClicked'");
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'onViewClicked'");
    view2131231455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_login, "method 'onViewClicked'");
    view2131231356 = view;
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
    LoginActivity target = this.target;
    // target doubles as the bound flag: it is nulled before anything else, so a second unbind
    // throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginWindowHeadTitle = null;
    target.loginPhoneEt = null;
    target.loginPasswordEt = null;
    target.loginPasswordEyes = null;

    // Removing each listener drops the inner class's reference to the activity; only then is the
    // field itself cleared.
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231455.setOnClickListener(null);
    view2131231455 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
  }
}
