/*
 * Connects EvaluationActivity to its layout. The constructor finds the round image, three text
 * views, the edit box and the title text, and stores them in the activity's fields. It then sets
 * debounced click listeners on the back button and the submit button; both call onViewClicked with
 * the clicked view, whose id picks the branch. unbind nulls all six fields and detaches both
 * listeners, and it may run only once.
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
import com.obveria.jindal.widget.RoundImageView;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Kept for unbind; holds the back button view.
   */
  private View view2131231460;

  /**
   * Kept for unbind; holds the submit button view.
   */
  private View view2131231249;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // When no root is given, views come from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // supply every one of these views.
    target.pingjiaIv = Utils.findRequiredViewAsType(source, R.id.pingjia_iv, "field 'pingjiaIv'", RoundImageView.class);
    target.pingjiaName = Utils.findRequiredViewAsType(source, R.id.pingjia_name, "field 'pingjiaName'", TextView.class);
    target.pingjiaTime = Utils.findRequiredViewAsType(source, R.id.pingjia_time, "field 'pingjiaTime'", TextView.class);
    target.pingjiaTitle = Utils.findRequiredViewAsType(source, R.id.pingjia_title, "field 'pingjiaTitle'", TextView.class);
    target.pingjiaEt = Utils.findRequiredViewAsType(source, R.id.pingjia_et, "field 'pingjiaEt'", EditText.class);
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_btn, "method 'onViewClicked'");
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pingjiaIv = null;
    target.pingjiaName = null;
    target.pingjiaTime = null;
    target.pingjiaTitle = null;
    target.pingjiaEt = null;
    target.windowHeadTitle = null;

    // Listeners come off first, so the released views cannot call into a target that is being
    // detached.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
  }
}
