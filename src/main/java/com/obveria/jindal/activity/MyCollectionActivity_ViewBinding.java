/*
 * Binds a MyCollectionActivity's views and click handlers from a root view, and later releases
 * them. The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor finds each required view by id, casts it to the declared widget type
 * and stores it on the activity. For four clickable views it also keeps a private reference and
 * installs a debouncing listener that forwards the clicked view to onViewClicked. unbind is meant
 * to run once after construction: it nulls the activity fields and detaches those four listeners.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obveria.jindal.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * Kept only so unbind can detach the listener from the head right text view; the next three View
   * fields serve the choose, delete and back views the same way.
   */
  private View view2131231465;

  private View view2131231137;

  private View view2131231139;

  private View view2131231460;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
    // This view both fills a field and gets a listener, so it is found once and then cast; a
    // missing id throws, with the description string naming the field and method.
    view = Utils.findRequiredView(source, R.id.window_head_right_tv, "field 'windowHeadRightTv' and method 'onViewClicked'");
    target.windowHeadRightTv = Utils.castView(view, R.id.window_head_right_tv, "field 'windowHeadRightTv'", TextView.class);
    view2131231465 = view;
    // The debouncing listener ignores a repeat click that arrives in quick succession, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers call the same onViewClicked with the tapped view, so the activity must
        // tell the views apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.myCollectionListview = Utils.findRequiredViewAsType(source, R.id.my_collection_listview, "field 'myCollectionListview'", ListView.class);
    target.myCollectionSpringview = Utils.findRequiredViewAsType(source, R.id.my_collection_springview, "field 'myCollectionSpringview'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.my_collection_choose_tv, "field 'myCollectionChooseTv' and method 'onViewClicked'");
    // The choose control is cast to CheckBox, so the layout must hold a CheckBox under this id or
    // castView throws.
    target.myCollectionChooseTv = Utils.castView(view, R.id.my_collection_choose_tv, "field 'myCollectionChooseTv'", CheckBox.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collection_delete_tv, "field 'myCollectionDeleteTv' and method 'onViewClicked'");
    target.myCollectionDeleteTv = Utils.castView(view, R.id.my_collection_delete_tv, "field 'myCollectionDeleteTv'", TextView.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCollectionDeleteRv = Utils.findRequiredViewAsType(source, R.id.my_collection_delete_rv, "field 'myCollectionDeleteRv'", RelativeLayout.class);
    // The back view is bound only for its click and has no field on the activity.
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
    MyCollectionActivity target = this.target;
    // target was nulled by the first call, so a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windowHeadTitle = null;
    target.windowHeadRightTv = null;
    target.myCollectionListview = null;
    target.myCollectionSpringview = null;
    target.myCollectionChooseTv = null;
    target.myCollectionDeleteTv = null;
    target.myCollectionDeleteRv = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
  }
}
