/*
 * Binds ForgetActivity's eight view fields from its layout. It routes clicks on the send-code
 * button, the back view and the confirm view to onViewClicked through debouncing listeners.
 * forget_send_code is both a field and a click target, so it is looked up once and cast to Button.
 * The three clickable views are kept so that unbind can remove their listeners. unbind also nulls
 * every field and throws IllegalStateException on a second call.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View view2131230931;

  private View view2131231105;

  private View view2131230930;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.loginWindowHeadTitle = Utils.findRequiredViewAsType(source, R.id.login_window_head_title, "field 'loginWindowHeadTitle'", TextView.class);
    target.forgetPhoneEt = Utils.findRequiredViewAsType(source, R.id.forget_phone_et, "field 'forgetPhoneEt'", EditText.class);
    target.forgetCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_code_et, "field 'forgetCodeEt'", EditText.class);
    // One lookup serves both roles: castView checks that the found view is a Button before storing
    // it, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.forget_send_code, "field 'forgetSendCode' and method 'onViewClicked'");
    target.forgetSendCode = Utils.castView(view, R.id.forget_send_code, "field 'forgetSendCode'", Button.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetPasswordEt = Utils.findRequiredViewAsType(source, R.id.forget_password_et, "field 'forgetPasswordEt'", EditText.class);
    target.forgetPasswordEyes = Utils.findRequiredViewAsType(source, R.id.forget_password_eyes, "field 'forgetPasswordEyes'", CheckBox.class);
    target.forgetPasswordTwoEt = Utils.findRequiredViewAsType(source, R.id.forget_password_two_et, "field 'forgetPasswordTwoEt'", EditText.class);
    // The id must match the layout's spelling forget_password_twp_eyes exactly, even though the
    // field is named forgetPasswordTwoEyes.
    target.forgetPasswordTwoEyes = Utils.findRequiredViewAsType(source, R.id.forget_password_twp_eyes, "field 'forgetPasswordTwoEyes'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_window_head_back, "method 'onViewClicked'");
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // forget_rl is the confirm target; its click runs the validation and the reset request in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.forget_rl, "method 'onViewClicked'");
    view2131230930 = view;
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
    ForgetActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginWindowHeadTitle = null;
    target.forgetPhoneEt = null;
    target.forgetCodeEt = null;
    target.forgetSendCode = null;
    target.forgetPasswordEt = null;
    target.forgetPasswordEyes = null;
    target.forgetPasswordTwoEt = null;
    target.forgetPasswordTwoEyes = null;

    // Each of the three stored views has its listener removed, so none of them keeps a path back
    // to the activity.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
