/*
 * Wires TopicActivity's annotated view fields and back-button click to views found under a source
 * view, and undoes that wiring on unbind. The one-argument constructor uses the activity's window
 * decor view as the source.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obveria.jindal.R;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  private View windowHeadBackView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is of a different type;
    // the quoted text names the field in that error.
    target.topicListview = Utils.findRequiredViewAsType(source, R.id.topic_listview, "field 'topicListview'", ListView.class);
    target.topicSpringview = Utils.findRequiredViewAsType(source, R.id.topic_springview, "field 'topicSpringview'", SpringView.class);
    target.windowHeadTitleIv = Utils.findRequiredViewAsType(source, R.id.window_head_title_iv, "field 'windowHeadTitleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    windowHeadBackView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // rapid double tap calls onViewClicked only once.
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
    TopicActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicListview = null;
    target.topicSpringview = null;
    target.windowHeadTitleIv = null;

    // Removing the listener drops the reference to the activity that it held through target.
    windowHeadBackView.setOnClickListener(null);
    windowHeadBackView = null;
  }
}
