/*
 * Binds ModifyPhoneActivity's title, the two phone inputs and the send button into its fields. It
 * gives the send button, the header back view and the setting-phone text debouncing click
 * listeners, and all three call the same target.onViewClicked. The views are kept here only so
 * unbind can detach their listeners. unbind can run once; after it clears target, a second call
 * throws.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View modifyPhoneSendTvView;
  private View windowHeadBackView;
  private View settingPhoneTvView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // The window's decor view is the lookup root, so every id below must exist in the activity's
    // inflated layout, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.settingPhoneEd = Utils.findRequiredViewAsType(source, R.id.setting_phone_ed, "field 'settingPhoneEd'", EditText.class);
    target.settingPhoneCodeEd = Utils.findRequiredViewAsType(source, R.id.setting_phone_code_ed, "field 'settingPhoneCodeEd'", EditText.class);
    // The send button is both a field and a click source, so the raw view is found once, cast to
    // Button for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.modify_phone_send_tv, "field 'modifyPhoneSendTv' and method 'onViewClicked'");
    target.modifyPhoneSendTv = Utils.castView(view, R.id.modify_phone_send_tv, "field 'modifyPhoneSendTv'", Button.class);
    modifyPhoneSendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view and setting-phone text have no field in the activity; they are looked up only
    // to take the listener.
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    windowHeadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_phone_tv, "method 'onViewClicked'");
    settingPhoneTvView = view;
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
    ModifyPhoneActivity target = this.target;
    // Clearing target first makes any repeat call fail here before it touches views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.settingPhoneEd = null;
    target.settingPhoneCodeEd = null;
    target.modifyPhoneSendTv = null;

    modifyPhoneSendTvView.setOnClickListener(null);
    modifyPhoneSendTvView = null;
    windowHeadBackView.setOnClickListener(null);
    windowHeadBackView = null;
    settingPhoneTvView.setOnClickListener(null);
    settingPhoneTvView = null;
  }
}
