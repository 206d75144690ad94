/*
 * Connects CouponsActivity to its layout. The constructor looks up the title text, the list and
 * the spring view and stores them in the activity's fields, then sets a debounced click listener
 * on the back button that calls onViewClicked. unbind can be called once; it nulls those fields
 * and removes the listener.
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

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  /**
   * Held only so that unbind can remove the back button's click listener.
   */
  private View view2131231460;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.couponsLv = Utils.findRequiredViewAsType(source, R.id.coupons_lv, "field 'couponsLv'", ListView.class);
    target.couponsSv = Utils.findRequiredViewAsType(source, R.id.coupons_sv, "field 'couponsSv'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.couponsLv = null;
    target.couponsSv = null;

    view2131231460.setOnClickListener(null);
    view2131231460 = null;
  }
}
