/*
 * Connects MyAddressListActivity's annotated fields and its click handler to views found under a
 * root view, and undoes that in unbind. The one-argument constructor uses the window's decor view
 * as that root. The right header label and the back view both forward clicks to onViewClicked
 * through a DebouncingOnClickListener. They are kept in view2131231465 and view2131231460 so their
 * listeners can be detached later.
 */
package com.obveria.jindal.activity.address;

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

public class MyAddressListActivity_ViewBinding implements Unbinder {
  private MyAddressListActivity target;

  private View view2131231465;

  private View view2131231460;

  @UiThread
  public MyAddressListActivity_ViewBinding(MyAddressListActivity target) {
    // The decor view holds the whole layout, so every id looked up below can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressListActivity_ViewBinding(final MyAddressListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and puts
    // the description string in the error message.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    // This view is needed both as a field and as a click source, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.window_head_right_tv, "field 'windowHeadRightTv' and method 'onViewClicked'");
    target.windowHeadRightTv = Utils.castView(view, R.id.window_head_right_tv, "field 'windowHeadRightTv'", TextView.class);
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressListview = Utils.findRequiredViewAsType(source, R.id.address_listview, "field 'addressListview'", ListView.class);
    target.addressSpringview = Utils.findRequiredViewAsType(source, R.id.address_springview, "field 'addressSpringview'", SpringView.class);
    // The back view only needs a click listener, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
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
    MyAddressListActivity target = this.target;
    // Unbinding can happen only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.windowHeadRightTv = null;
    target.addressListview = null;
    target.addressSpringview = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
  }
}
