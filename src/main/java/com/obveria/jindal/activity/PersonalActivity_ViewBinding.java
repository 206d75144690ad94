/*
 * Binds PersonalActivity's title, avatar and two text fields, and sends clicks on the back button
 * and the name and phone rows to its onViewClicked(View). The three clickable views are held only
 * so unbind can remove their listeners. unbind nulls the four fields and throws if called twice.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;
import com.obveria.jindal.widget.RoundImageView;

@SuppressWarnings("ALL")
public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * These three views exist only for detaching listeners in unbind; they are not fields of the
   * activity.
   */
  private View viewBack;

  private View viewName;

  private View viewPhone;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the quoted field when the id is missing or the view
    // is not of the stated type.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.personalRiv = Utils.findRequiredViewAsType(source, R.id.personal_riv, "field 'personalRiv'", RoundImageView.class);
    target.personalNameTv = Utils.findRequiredViewAsType(source, R.id.personal_name_tv, "field 'personalNameTv'", TextView.class);
    target.personalPhoneTv = Utils.findRequiredViewAsType(source, R.id.personal_phone_tv, "field 'personalPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    viewBack = view;
    // Debounced: after one click, further clicks are ignored until a posted task re-enables them,
    // so a double tap opens a single edit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_name_rl, "method 'onViewClicked'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_phone_rl, "method 'onViewClicked'");
    viewPhone = view;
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
    PersonalActivity target = this.target;
    // Fails fast on a second unbind, before it touches the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.personalRiv = null;
    target.personalNameTv = null;
    target.personalPhoneTv = null;

    // Clearing the listeners breaks the link from the views back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
  }
}
