/*
 * Binds ModifyNameActivity: it looks up the title and nickname fields and gives the back and
 * submit views debouncing click listeners that forward to onViewClicked. unbind throws if already
 * cleared, then nulls the fields and removes both listeners.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

@SuppressWarnings("ALL")
public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  private View view2131231460;

  private View view2131231343;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails here with the quoted field description.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.settingNameEd = Utils.findRequiredViewAsType(source, R.id.setting_name_ed, "field 'settingNameEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_name_tv, "method 'onViewClicked'");
    view2131231343 = view;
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
    ModifyNameActivity target = this.target;
    // target is cleared first, so a repeat unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.settingNameEd = null;

    // Each listener is removed before its stored view is cleared, since without that reference the
    // listener could no longer be reached.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231343.setOnClickListener(null);
    view2131231343 = null;
  }
}
