/*
 * Connects MyOrderActivity's annotated fields to the views in its layout and sends clicks on the
 * five tabs and the back control to onViewClicked. The constructor finds each view by id, casts it
 * to the field's type and, for clickable views, keeps the view in a field so that unbind can later
 * remove its listener. unbind clears the activity's fields and those listeners, and it may run
 * only once for each binding.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obveria.jindal.R;

/**
 * Holds the target and each view that got a listener, so that unbind can take those listeners off
 * again.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * One field for each view given a click listener below; unbind reads them to remove each
   * listener.
   */
  private View view2131231181;

  private View view2131231185;

  private View view2131231187;

  private View view2131231183;

  private View view2131231189;

  private View view2131231460;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the exception thrown when a required view is
    // not found.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.myOrderTypeAllView = Utils.findRequiredView(source, R.id.my_order_type_all_view, "field 'myOrderTypeAllView'");
    target.myOrderTypeNopayView = Utils.findRequiredView(source, R.id.my_order_type_nopay_view, "field 'myOrderTypeNopayView'");
    target.myOrderTypeQuerenView = Utils.findRequiredView(source, R.id.my_order_type_queren_view, "field 'myOrderTypeQuerenView'");
    target.myOrderTypeFahuoView = Utils.findRequiredView(source, R.id.my_order_type_fahuo_view, "field 'myOrderTypeFahuoView'");
    target.myOrderTypeShouhuoView = Utils.findRequiredView(source, R.id.my_order_type_shouhuo_view, "field 'myOrderTypeShouhuoView'");
    target.myOrderListview = Utils.findRequiredViewAsType(source, R.id.my_order_listview, "field 'myOrderListview'", ListView.class);
    target.myOrderSpringview = Utils.findRequiredViewAsType(source, R.id.my_order_springview, "field 'myOrderSpringview'", SpringView.class);
    // A view that is both a field and a click target is found once, cast for the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.my_order_type_all, "field 'myOrderTypeAll' and method 'onViewClicked'");
    target.myOrderTypeAll = Utils.castView(view, R.id.my_order_type_all, "field 'myOrderTypeAll'", TextView.class);
    view2131231181 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards each accepted click to
    // onViewClicked along with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_type_nopay, "field 'myOrderTypeNopay' and method 'onViewClicked'");
    target.myOrderTypeNopay = Utils.castView(view, R.id.my_order_type_nopay, "field 'myOrderTypeNopay'", TextView.class);
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_type_queren, "field 'myOrderTypeQueren' and method 'onViewClicked'");
    target.myOrderTypeQueren = Utils.castView(view, R.id.my_order_type_queren, "field 'myOrderTypeQueren'", TextView.class);
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_type_fahuo, "field 'myOrderTypeFahuo' and method 'onViewClicked'");
    target.myOrderTypeFahuo = Utils.castView(view, R.id.my_order_type_fahuo, "field 'myOrderTypeFahuo'", TextView.class);
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_type_shouhuo, "field 'myOrderTypeShouhuo' and method 'onViewClicked'");
    target.myOrderTypeShouhuo = Utils.castView(view, R.id.my_order_type_shouhuo, "field 'myOrderTypeShouhuo'", TextView.class);
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noOrderIv = Utils.findRequiredViewAsType(source, R.id.no_order_iv, "field 'noOrderIv'", ImageView.class);
    // The back control is bound only for its click and not to a field, so it is fetched without a
    // cast.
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
    MyOrderActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to its views.
    target.windowHeadTitle = null;
    target.myOrderTypeAllView = null;
    target.myOrderTypeNopayView = null;
    target.myOrderTypeQuerenView = null;
    target.myOrderTypeFahuoView = null;
    target.myOrderTypeShouhuoView = null;
    target.myOrderListview = null;
    target.myOrderSpringview = null;
    target.myOrderTypeAll = null;
    target.myOrderTypeNopay = null;
    target.myOrderTypeQueren = null;
    target.myOrderTypeFahuo = null;
    target.myOrderTypeShouhuo = null;
    target.noOrderIv = null;

    // Each listener holds the activity, so it is removed from its view before the stored view
    // reference is dropped.
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
  }
}
