/*
 * Connects ClassifyActivity's annotated fields and click handler to its views. The constructor
 * finds the title, badge, both lists and the SpringView in source, which is the decor view by
 * default, and stores them in the activity. It also attaches debouncing listeners on back, cart
 * and search that all call onViewClicked. unbind nulls those fields, removes the listeners, and
 * throws if run twice.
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

public class ClassifyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null value is the cleared marker checked on entry to unbind.
     */
    private ClassifyActivity target;

    /**
     * These click views are kept only so unbind can detach their listeners.
     */
    private View windowHeadBackView;
    private View windowHeadRightCartView;
    private View windowHeadRightSearchView;

    @UiThread
    public ClassifyActivity_ViewBinding(ClassifyActivity target) {
        // The decor view covers the whole window, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is missing from source or the
        // view has another type.
        target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
        target.classifyJiaobiao = Utils.findRequiredViewAsType(source, R.id.classify_jiaobiao, "field 'classifyJiaobiao'", TextView.class);
        target.classifyLeftList = Utils.findRequiredViewAsType(source, R.id.classify_left_list, "field 'classifyLeftList'", ListView.class);
        target.classifyRightList = Utils.findRequiredViewAsType(source, R.id.classify_right_list, "field 'classifyRightList'", ListView.class);
        target.classifySpring = Utils.findRequiredViewAsType(source, R.id.classify_spring, "field 'classifySpring'", SpringView.class);
        // Back, cart and search are click-only and bound to no field, so only their listeners are
        // set.
        view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
        windowHeadBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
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
        view = Utils.findRequiredView(source, R.id.window_head_right_search, "method 'onViewClicked'");
        windowHeadRightSearchView = view;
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
        ClassifyActivity target = this.target;
        // Fails fast on a second call instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the views be collected while the activity object lives on.
        target.windowHeadTitle = null;
        target.classifyJiaobiao = null;
        target.classifyLeftList = null;
        target.classifyRightList = null;
        target.classifySpring = null;

        // Detaching the listeners breaks each view's link back to the activity through the
        // anonymous listener.
        windowHeadBackView.setOnClickListener(null);
        windowHeadBackView = null;
        windowHeadRightCartView.setOnClickListener(null);
        windowHeadRightCartView = null;
        windowHeadRightSearchView.setOnClickListener(null);
        windowHeadRightSearchView = null;
    }
}
