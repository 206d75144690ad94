/*
 * Connects ClassifyActivitys to its views. The constructor finds the recycler view and assigns it
 * to the activity's field, then attaches debounced click listeners to the back button and the
 * message button, and both listeners call onViewClicked. unbind reverses this by clearing the
 * field and both listeners, and it may run only once.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obveria.jindal.R;

public class ClassifyActivitys_ViewBinding implements Unbinder {
  private ClassifyActivitys target;

  private View view2131231460;

  private View view2131230844;

  @UiThread
  public ClassifyActivitys_ViewBinding(ClassifyActivitys target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivitys_ViewBinding(final ClassifyActivitys target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if an id is absent from source, so the layout must contain all
    // three views.
    target.classifyRecyclerview = Utils.findRequiredViewAsType(source, R.id.classify_recyclerview, "field 'classifyRecyclerview'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_message, "method 'onViewClicked'");
    view2131230844 = view;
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
    ClassifyActivitys target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyRecyclerview = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the activity.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
