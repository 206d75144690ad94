/*
 * Connects FeedbackActivity to its layout. The title and the two input fields are stored in the
 * activity's fields. The back view and the submit button get debouncing listeners that forward to
 * onViewClicked. unbind nulls those fields, removes both listeners, and throws
 * IllegalStateException if it is called a second time.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131231460;

  private View view2131230908;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong class, and the
    // quoted name appears in that failure.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    target.feedbackPhoneEt = Utils.findRequiredViewAsType(source, R.id.feedback_phone_et, "field 'feedbackPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_btn, "method 'onViewClicked'");
    view2131230908 = view;
    // The submit button forwards to the same onViewClicked as the back view; the activity tells
    // them apart by view id.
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
    FeedbackActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.feedbackEt = null;
    target.feedbackPhoneEt = null;

    // The listeners are detached so the views stop referring to the activity through them.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
  }
}
