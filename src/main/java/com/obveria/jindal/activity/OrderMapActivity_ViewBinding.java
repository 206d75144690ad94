/*
 * Connects OrderMapActivity's annotated fields and click handler to views found by id. The
 * constructor fills each field with the required view of the matching type. It attaches debouncing
 * click listeners to the back and phone views, and both listeners call onViewClicked. It keeps
 * those two views so unbind can detach them. unbind clears the fields and listeners once and
 * throws if it is called again.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.maps.MapView;
import com.obveria.jindal.R;
import com.obveria.jindal.widget.RoundImageView;

public class OrderMapActivity_ViewBinding implements Unbinder {
  private OrderMapActivity target;

  private View view2131231218;

  private View view2131231460;

  @UiThread
  public OrderMapActivity_ViewBinding(OrderMapActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMapActivity_ViewBinding(final OrderMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent or its view has another type, and names
    // the field in the message.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.orderMapMapview = Utils.findRequiredViewAsType(source, R.id.order_map_mapview, "field 'orderMapMapview'", MapView.class);
    target.orderMapTime = Utils.findRequiredViewAsType(source, R.id.order_map_time, "field 'orderMapTime'", CountdownView.class);
    target.orderMapRiv = Utils.findRequiredViewAsType(source, R.id.order_map_riv, "field 'orderMapRiv'", RoundImageView.class);
    target.orderMapName = Utils.findRequiredViewAsType(source, R.id.order_map_name, "field 'orderMapName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_map_phone, "method 'onViewClicked'");
    view2131231218 = view;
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
    OrderMapActivity target = this.target;
    // The target is nulled first, so a second unbind reaches this exception instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.orderMapMapview = null;
    target.orderMapTime = null;
    target.orderMapRiv = null;
    target.orderMapName = null;

    // Removing the listeners drops their references to the activity.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
  }
}
