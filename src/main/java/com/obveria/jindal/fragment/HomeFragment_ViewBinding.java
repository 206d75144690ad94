/*
 * Connects HomeFragment to its layout. The constructor fills four view fields by id and type, then
 * sends taps on four views to the single onViewClicked(View) through debounced listeners:
 * home_fragment_city_layout, home_fragment_sao, home_fragment_message and home_fragment_search_rv.
 * onViewClicked receives the tapped view, so it must tell the four apart itself. unbind clears the
 * fields, detaches all four listeners and can run only once.
 */
package com.obveria.jindal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obveria.jindal.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view2131230957;

  private View view2131230966;

  private View view2131230962;

  private View view2131230967;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable view, and each view is also saved in its own field,
    // so unbind detaches exactly the listeners set here.
    View view;
    target.homeFragmentCityTv = Utils.findRequiredViewAsType(source, R.id.home_fragment_city_tv, "field 'homeFragmentCityTv'", TextView.class);
    target.homeMessageJiao = Utils.findRequiredViewAsType(source, R.id.home_message_jiao, "field 'homeMessageJiao'", TextView.class);
    target.homeFragmentIv = Utils.findRequiredViewAsType(source, R.id.home_fragment_iv, "field 'homeFragmentIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // findRequiredView throws, naming the quoted method, if the id is absent from the source view,
    // so a layout without any of the four views fails at bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.home_fragment_city_layout, "method 'onViewClicked'");
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed view is what lets onViewClicked branch on the tapped
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fragment_sao, "method 'onViewClicked'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fragment_message, "method 'onViewClicked'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fragment_search_rv, "method 'onViewClicked'");
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a
    // repeat of the cleanup below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFragmentCityTv = null;
    target.homeMessageJiao = null;
    target.homeFragmentIv = null;
    target.mRecyclerView = null;

    // Removing each listener stops the four views from holding the fragment through the anonymous
    // listeners once bindings are cleared.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
  }
}
