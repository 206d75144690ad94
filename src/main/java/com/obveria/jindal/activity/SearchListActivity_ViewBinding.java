/*
 * Connects SearchListActivity's layout to its fields and its click handler. The constructor looks
 * up each required view by id and assigns the activity's fields. The three sort tabs are both
 * stored as TextView fields and given click listeners, while the back and search buttons only get
 * listeners. Every listener forwards to onViewClicked, which picks the action from the view id.
 * unbind clears the activity's fields and detaches all five listeners, and a second call fails.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obveria.jindal.R;

public class SearchListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private SearchListActivity target;

  /**
   * Kept only so unbind can detach its listener; the activity's searchlistZongheTv field refers to
   * the same view.
   */
  private View zongheClickView;

  private View xiaoliangClickView;

  private View priceClickView;

  private View shopDetailsBackView;

  private View shopDetailsSearchBtnView;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    // Searches the whole window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    this.target = target;

    View view;
    target.shopDetailsEt = Utils.findRequiredViewAsType(source, R.id.shop_details_et, "field 'shopDetailsEt'", EditText.class);
    // One lookup serves both the field and the click handler, so the failure message for a missing
    // id names both.
    view = Utils.findRequiredView(source, R.id.searchlist_zonghe_tv, "field 'searchlistZongheTv' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before storing it in the activity field.
    target.searchlistZongheTv = Utils.castView(view, R.id.searchlist_zonghe_tv, "field 'searchlistZongheTv'", TextView.class);
    zongheClickView = view;
    // Clicks pass through a debouncing listener and then reach onViewClicked with the clicked
    // view, whose id selects the sort.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchlist_xiaoliang_tv, "field 'searchlistXiaoliangTv' and method 'onViewClicked'");
    target.searchlistXiaoliangTv = Utils.castView(view, R.id.searchlist_xiaoliang_tv, "field 'searchlistXiaoliangTv'", TextView.class);
    xiaoliangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchlist_price_tv, "field 'searchlistPriceTv' and method 'onViewClicked'");
    target.searchlistPriceTv = Utils.castView(view, R.id.searchlist_price_tv, "field 'searchlistPriceTv'", TextView.class);
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchlistPriceIv = Utils.findRequiredViewAsType(source, R.id.searchlist_price_iv, "field 'searchlistPriceIv'", ImageView.class);
    // The recycler view gets no click listener here; item taps reach the activity through its
    // adapter's listener.
    target.searchRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'searchRecyclerview'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shop_details_back, "method 'onViewClicked'");
    shopDetailsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_details_search_btn, "method 'onViewClicked'");
    shopDetailsSearchBtnView = view;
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
    SearchListActivity target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopDetailsEt = null;
    target.searchlistZongheTv = null;
    target.searchlistXiaoliangTv = null;
    target.searchlistPriceTv = null;
    target.searchlistPriceIv = null;
    target.searchRecyclerview = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    zongheClickView.setOnClickListener(null);
    zongheClickView = null;
    xiaoliangClickView.setOnClickListener(null);
    xiaoliangClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    shopDetailsBackView.setOnClickListener(null);
    shopDetailsBackView = null;
    shopDetailsSearchBtnView.setOnClickListener(null);
    shopDetailsSearchBtnView = null;
  }
}
