/*
 * Connects SearchActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id and stores it in the activity's fields. It then attaches listeners that
 * forward clicks from the back button, the search button and the clear-history control to
 * onViewClicked. unbind reverses this by nulling the activity's view fields and detaching each
 * listener; it may run only once per binding.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private SearchActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View shopDetailsBackView;

  private View shopDetailsSearchBtnView;

  private View searchShopClearTextView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field when the id is absent from source or the view has
    // another type.
    target.shopDetailsEt = Utils.findRequiredViewAsType(source, R.id.shop_details_et, "field 'shopDetailsEt'", EditText.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", RecyclerView.class);
    target.searchHostoryListview = Utils.findRequiredViewAsType(source, R.id.search_hostory_listview, "field 'searchHostoryListview'", ListView.class);
    target.searchHostoryLayout = Utils.findRequiredViewAsType(source, R.id.search_hostory_layout, "field 'searchHostoryLayout'", LinearLayout.class);
    // The history ListView gets no listener here; its row taps reach the activity through the
    // adapter's callback.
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
    view = Utils.findRequiredView(source, R.id.search_shop_clear_textview, "method 'onViewClicked'");
    searchShopClearTextView = view;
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
    SearchActivity target = this.target;
    // A second unbind call fails here instead of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopDetailsEt = null;
    target.searchRecycler = null;
    target.searchHostoryListview = null;
    target.searchHostoryLayout = null;

    shopDetailsBackView.setOnClickListener(null);
    shopDetailsBackView = null;
    shopDetailsSearchBtnView.setOnClickListener(null);
    shopDetailsSearchBtnView = null;
    searchShopClearTextView.setOnClickListener(null);
    searchShopClearTextView = null;
  }
}
