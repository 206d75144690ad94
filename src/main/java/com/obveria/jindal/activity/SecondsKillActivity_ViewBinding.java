/*
 * Wires SecondsKillActivity to its layout with ButterKnife: the constructor looks up thirteen
 * views by id into the activity's fields and gives six more views a click listener that forwards
 * to onViewClicked. Each of those six views is kept in its own field so unbind can detach the
 * listener later. unbind may run once; it clears the activity's view fields and listeners, and a
 * second call throws.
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

public class SecondsKillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private SecondsKillActivity target;

  private View view2131231460;

  private View view2131231074;

  private View view2131231076;

  private View view2131231082;

  private View view2131231075;

  private View view2131231073;

  /**
   * Uses the window's decor view as the root, so the views are only found if the layout has
   * already been set on the activity's window.
   */
  @UiThread
  public SecondsKillActivity_ViewBinding(SecondsKillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondsKillActivity_ViewBinding(final SecondsKillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type, so layout and field types must match.
    target.windowHeadTitleIv = Utils.findRequiredViewAsType(source, R.id.window_head_title_iv, "field 'windowHeadTitleIv'", ImageView.class);
    target.secondskillTimeOne = Utils.findRequiredViewAsType(source, R.id.secondskill_time_one, "field 'secondskillTimeOne'", TextView.class);
    target.killTextOne = Utils.findRequiredViewAsType(source, R.id.kill_text_one, "field 'killTextOne'", TextView.class);
    target.secondskillTimeTwo = Utils.findRequiredViewAsType(source, R.id.secondskill_time_two, "field 'secondskillTimeTwo'", TextView.class);
    target.killTextTwo = Utils.findRequiredViewAsType(source, R.id.kill_text_two, "field 'killTextTwo'", TextView.class);
    target.secondskillTimeThree = Utils.findRequiredViewAsType(source, R.id.secondskill_time_three, "field 'secondskillTimeThree'", TextView.class);
    target.killTextThree = Utils.findRequiredViewAsType(source, R.id.kill_text_three, "field 'killTextThree'", TextView.class);
    target.secondskillTimeFour = Utils.findRequiredViewAsType(source, R.id.secondskill_time_four, "field 'secondskillTimeFour'", TextView.class);
    target.killTextFour = Utils.findRequiredViewAsType(source, R.id.kill_text_four, "field 'killTextFour'", TextView.class);
    target.secondskillTimeFive = Utils.findRequiredViewAsType(source, R.id.secondskill_time_five, "field 'secondskillTimeFive'", TextView.class);
    target.killTextFive = Utils.findRequiredViewAsType(source, R.id.kill_text_five, "field 'killTextFive'", TextView.class);
    target.secondsKillListview = Utils.findRequiredViewAsType(source, R.id.secondsKill_listview, "field 'secondsKillListview'", ListView.class);
    target.secondsKillSpringview = Utils.findRequiredViewAsType(source, R.id.secondsKill_springview, "field 'secondsKillSpringview'", SpringView.class);
    // The single local view is reused for each click target and stored in its matching field
    // before the listener is attached.
    view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
    view2131231460 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes in quick succession after
    // another, so a fast double tap on back or a slot reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every target calls the same method with the tapped view, and onViewClicked switches on
        // its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kill_first_lv, "method 'onViewClicked'");
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kill_second_lv, "method 'onViewClicked'");
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kill_third_lv, "method 'onViewClicked'");
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kill_fourth_lv, "method 'onViewClicked'");
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kill_fifth_lv, "method 'onViewClicked'");
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and nulled before anything else, so a second unbind throws instead of
    // clearing again.
    SecondsKillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views; any later use of them in the
    // activity throws NullPointerException.
    target.windowHeadTitleIv = null;
    target.secondskillTimeOne = null;
    target.killTextOne = null;
    target.secondskillTimeTwo = null;
    target.killTextTwo = null;
    target.secondskillTimeThree = null;
    target.killTextThree = null;
    target.secondskillTimeFour = null;
    target.killTextFour = null;
    target.secondskillTimeFive = null;
    target.killTextFive = null;
    target.secondsKillListview = null;
    target.secondsKillSpringview = null;

    // Removing the listeners stops these views from calling back into the activity once it has
    // been unbound.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
  }
}
