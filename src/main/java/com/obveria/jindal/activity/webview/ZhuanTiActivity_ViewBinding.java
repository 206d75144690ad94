/*
 * Connects a ZhuanTiActivity to its layout. ButterKnife fills the title text, title image, web
 * view and badge fields, and both the back view and the cart view send clicks to
 * onViewClicked(View), which tells them apart by id. unbind releases the four fields and both
 * listeners, and it may run only once.
 */
package com.obveria.jindal.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class ZhuanTiActivity_ViewBinding implements Unbinder {
  private ZhuanTiActivity target;

  private View windowHeadBackView;

  private View windowHeadRightCartView;

  @UiThread
  public ZhuanTiActivity_ViewBinding(ZhuanTiActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanTiActivity_ViewBinding(final ZhuanTiActivity target, View source) {
    this.target = target;

    View view;
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.windowHeadTitleIv = Utils.findRequiredViewAsType(source, R.id.window_head_title_iv, "field 'windowHeadTitleIv'", ImageView.class);
    target.wonderfulWebview = Utils.findRequiredViewAsType(source, R.id.wonderful_webview, "field 'wonderfulWebview'", WebView.class);
    target.zhuantiJiaobiao = Utils.findRequiredViewAsType(source, R.id.zhuanti_jiaobiao, "field 'zhuantiJiaobiao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    windowHeadBackView = view;
    // ButterKnife's debouncing listener ignores repeated clicks in quick succession, so a fast
    // double tap on back or cart acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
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
    ZhuanTiActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.windowHeadTitleIv = null;
    target.wonderfulWebview = null;
    target.zhuantiJiaobiao = null;

    // Both listeners are removed so the header views no longer hold a reference to the activity
    // after unbinding.
    windowHeadBackView.setOnClickListener(null);
    windowHeadBackView = null;
    windowHeadRightCartView.setOnClickListener(null);
    windowHeadRightCartView = null;
  }
}
