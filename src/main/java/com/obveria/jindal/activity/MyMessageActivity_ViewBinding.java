/*
 * Binds a MyMessageActivity's title, list and SpringView by id from a root view, which is the
 * window decor view in the one-argument form. It also sends debounced clicks on the back view to
 * onViewClicked. That back view is the only one with a listener, and the field holding it lets
 * unbind detach the listener. unbind clears the three activity fields and throws if called again.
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

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View view2131231460;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.myMessageListview = Utils.findRequiredViewAsType(source, R.id.my_message_listview, "field 'myMessageListview'", ListView.class);
    target.myMessageSpringview = Utils.findRequiredViewAsType(source, R.id.my_message_springview, "field 'myMessageSpringview'", SpringView.class);
    // Bound for its click only; onViewClicked takes no argument, so the tapped view is dropped.
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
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
    MyMessageActivity target = this.target;
    // The first call nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.myMessageListview = null;
    target.myMessageSpringview = null;

    view2131231460.setOnClickListener(null);
    view2131231460 = null;
  }
}
