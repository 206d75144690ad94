/*
 * Connects EvaluationDetailsActivity to its layout. The constructor finds each annotated view
 * under the given root and stores it in the activity's fields. It then attaches debouncing click
 * listeners to the back view and the submit button, and both forward to onViewClicked. The two
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears the
 * activity's view fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class EvaluationDetailsActivity_ViewBinding implements Unbinder {
  private EvaluationDetailsActivity target;

  private View view2131231460;

  private View view2131230899;

  @UiThread
  public EvaluationDetailsActivity_ViewBinding(EvaluationDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationDetailsActivity_ViewBinding(final EvaluationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that failure message.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.evaluationDetailIv = Utils.findRequiredViewAsType(source, R.id.evaluation_detail_iv, "field 'evaluationDetailIv'", ImageView.class);
    target.evaluationDetailTitle = Utils.findRequiredViewAsType(source, R.id.evaluation_detail_title, "field 'evaluationDetailTitle'", TextView.class);
    target.evaluationDetailPrice = Utils.findRequiredViewAsType(source, R.id.evaluation_detail_price, "field 'evaluationDetailPrice'", TextView.class);
    target.evaluationDetailEt = Utils.findRequiredViewAsType(source, R.id.evaluation_detail_et, "field 'evaluationDetailEt'", EditText.class);
    target.evaluationDetailRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_detail_rating_bar, "field 'evaluationDetailRatingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_detail_btn, "method 'onViewClicked'");
    view2131230899 = view;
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
    EvaluationDetailsActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which is what makes the guard above trip on any
    // later call.
    this.target = null;

    target.windowHeadTitle = null;
    target.evaluationDetailIv = null;
    target.evaluationDetailTitle = null;
    target.evaluationDetailPrice = null;
    target.evaluationDetailEt = null;
    target.evaluationDetailRatingBar = null;

    // Removing the listeners stops these views from holding the anonymous listeners, and each of
    // those listeners refers to the activity.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
  }
}
