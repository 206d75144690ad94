/*
 * Connects SelectAddressActivity's five annotated view fields and its click handler to views under
 * a root view, and clears them in unbind. Three views forward their clicks to onViewClicked
 * through a DebouncingOnClickListener: the right header label, the back view and the search view.
 * onViewClicked then switches on the view id. Each of these three views is held in its own field
 * so unbind can detach its listener.
 */
package com.obveria.jindal.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;
import com.obveria.jindal.widget.NoScrollListView;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View view2131231465;

  private View view2131231460;

  private View view2131231338;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // The window's decor view is used as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    // The right header label is both a field and a click source, so it is found once and then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.window_head_right_tv, "field 'windowHeadRightTv' and method 'onViewClicked'");
    target.windowHeadRightTv = Utils.castView(view, R.id.window_head_right_tv, "field 'windowHeadRightTv'", TextView.class);
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are checked against NoScrollListView, so a layout that uses a plain ListView
    // under these ids makes the lookup throw.
    target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
    target.selectAddressShouLv = Utils.findRequiredViewAsType(source, R.id.select_address_shou_lv, "field 'selectAddressShouLv'", NoScrollListView.class);
    target.selectAddressNearLv = Utils.findRequiredViewAsType(source, R.id.select_address_near_lv, "field 'selectAddressNearLv'", NoScrollListView.class);
    // The back view and the search view only take clicks, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the search view reach onViewClicked, which opens AddressCityListActivity for this
    // id.
    view = Utils.findRequiredView(source, R.id.select_address_search, "method 'onViewClicked'");
    view2131231338 = view;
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
    SelectAddressActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.windowHeadRightTv = null;
    target.selectAddressTv = null;
    target.selectAddressShouLv = null;
    target.selectAddressNearLv = null;

    // Detaching each listener and nulling its field leaves no click path back to the activity.
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231338.setOnClickListener(null);
    view2131231338 = null;
  }
}
