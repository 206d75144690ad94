/*
 * Connects MoreActivity's layout to its fields and clicks. The constructor fills the title,
 * customer-service and version TextViews from the source view. It then gives the back view and
 * five rows (about, privacy, help, customer service, version) debouncing listeners that all call
 * target.onViewClicked, which tells them apart by view id. Each row view is kept only so unbind
 * can remove its listener; unbind then nulls the activity's fields and throws on a second call.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  private View windowHeadBackView;
  private View moreAboutappRvView;
  private View moreYinsiRvView;
  private View moreShuomingRvView;
  private View moreKefuRvView;
  private View moreBanbenRvView;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // With only an activity given, the lookup root is its window's decor view, which covers the
    // whole inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    target.moreKefuTv = Utils.findRequiredViewAsType(source, R.id.more_kefu_tv, "field 'moreKefuTv'", TextView.class);
    target.moreBanbenTv = Utils.findRequiredViewAsType(source, R.id.more_banben_tv, "field 'moreBanbenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    windowHeadBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread message, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows are described only as click sources because MoreActivity has no fields for them; a
    // missing id makes findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.more_aboutapp_rv, "method 'onViewClicked'");
    moreAboutappRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_yinsi_rv, "method 'onViewClicked'");
    moreYinsiRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_shuoming_rv, "method 'onViewClicked'");
    moreShuomingRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_kefu_rv, "method 'onViewClicked'");
    moreKefuRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_banben_rv, "method 'onViewClicked'");
    moreBanbenRvView = view;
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
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the IllegalStateException check above catches any later call.
    this.target = null;

    target.windowHeadTitle = null;
    target.moreKefuTv = null;
    target.moreBanbenTv = null;

    // Listeners are removed through the references kept in the constructor, since the activity
    // holds no field for these views.
    windowHeadBackView.setOnClickListener(null);
    windowHeadBackView = null;
    moreAboutappRvView.setOnClickListener(null);
    moreAboutappRvView = null;
    moreYinsiRvView.setOnClickListener(null);
    moreYinsiRvView = null;
    moreShuomingRvView.setOnClickListener(null);
    moreShuomingRvView = null;
    moreKefuRvView.setOnClickListener(null);
    moreKefuRvView = null;
    moreBanbenRvView.setOnClickListener(null);
    moreBanbenRvView = null;
  }
}
