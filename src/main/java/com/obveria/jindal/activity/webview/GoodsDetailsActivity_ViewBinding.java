/*
 * Binds GoodsDetailsActivity's title, WebView and badge fields, and routes clicks on the back
 * button and the header cart icon to its onViewClicked(View), which switches on the view id.
 * unbind nulls the three fields, detaches both listeners and throws if it is called twice.
 */
package com.obveria.jindal.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the activity has no field for it.
   */
  private View windowHeadBackView;

  private View windowHeadRightCartView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Searches from the window's decor view, which needs the activity's layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // stated type.
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.goodsDetailsWebview = Utils.findRequiredViewAsType(source, R.id.goods_details_webview, "field 'goodsDetailsWebview'", WebView.class);
    target.goodsDetailsJiaobiao = Utils.findRequiredViewAsType(source, R.id.goods_details_jiaobiao, "field 'goodsDetailsJiaobiao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    windowHeadBackView = view;
    // Debounced, so a quick second tap on this or another debounced view is dropped until the
    // re-enable post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.window_head_right_cart, "method 'onViewClicked'");
    windowHeadRightCartView = view;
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
    GoodsDetailsActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.goodsDetailsWebview = null;
    target.goodsDetailsJiaobiao = null;

    windowHeadBackView.setOnClickListener(null);
    windowHeadBackView = null;
    windowHeadRightCartView.setOnClickListener(null);
    windowHeadRightCartView = null;
  }
}
