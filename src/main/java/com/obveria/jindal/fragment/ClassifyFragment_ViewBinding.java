/*
 * Connects ClassifyFragment to its inflated layout. The constructor looks up the grid and the
 * badge by id, failing with the quoted field name if either is missing or of the wrong type. It
 * also sends taps on the message view to onViewClicked through a debounced listener, which ignores
 * rapid repeat taps. unbind clears those fields and the listener.
 */
package com.obveria.jindal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obveria.jindal.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  private View view2131230844;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.classifyRecyclerview = Utils.findRequiredViewAsType(source, R.id.classify_recyclerview, "field 'classifyRecyclerview'", XRecyclerView.class);
    target.classifyMessageJiao = Utils.findRequiredViewAsType(source, R.id.classify_message_jiao, "field 'classifyMessageJiao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classify_message, "method 'onViewClicked'");
    // The clicked view is kept in a field so unbind can remove its listener later.
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // target doubles as the bound flag: clearing it first makes a second unbind throw instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyRecyclerview = null;
    target.classifyMessageJiao = null;

    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
