/*
 * Connects ZanListActivity's annotated title, list and SpringView fields and its back-button click
 * to views under a source view, and clears them again on unbind; the single-argument constructor
 * takes the window decor view as that source.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obveria.jindal.R;

public class ZanListActivity_ViewBinding implements Unbinder {
  private ZanListActivity target;

  private View windowHeadBackView;

  @UiThread
  public ZanListActivity_ViewBinding(ZanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZanListActivity_ViewBinding(final ZanListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the requested class; the quoted text
    // identifies the field in the message.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.zanListview = Utils.findRequiredViewAsType(source, R.id.zan_listview, "field 'zanListview'", ListView.class);
    target.zanSpringview = Utils.findRequiredViewAsType(source, R.id.zan_springview, "field 'zanSpringview'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    windowHeadBackView = view;
    // Debounced: a repeat tap before the main thread re-enables clicks is ignored, so finish runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZanListActivity target = this.target;
    // Guards against unbinding twice, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.zanListview = null;
    target.zanSpringview = null;

    // Detaches the listener so the view no longer refers to the activity through it.
    windowHeadBackView.setOnClickListener(null);
    windowHeadBackView = null;
  }
}
