/*
 * Attaches GroupBuyDetailsActivity's title text view, its WebView and its back-button handler to
 * views under a root view, and detaches them in unbind. A lookup whose id is missing, or whose
 * view has a different type, throws an exception that quotes the field or method text passed in.
 */
package com.obveria.jindal.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class GroupBuyDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already gone.
     */
    private GroupBuyDetailsActivity target;

    /**
     * Holds the back view so its click listener can be removed in unbind.
     */
    private View view2131231460;

    @UiThread
    public GroupBuyDetailsActivity_ViewBinding(GroupBuyDetailsActivity target) {
        // Looks views up under the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyDetailsActivity_ViewBinding(final GroupBuyDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.groupBuyDetailsWebview = Utils.findRequiredViewAsType(source, R.id.group_buy_details_webview, "field 'groupBuyDetailsWebview'", WebView.class);
        target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
        view2131231460 = view;
        // The debouncing listener accepts one click, then drops clicks until a reset posted to the
        // view runs, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyDetailsActivity target = this.target;
        // Calling unbind twice throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupBuyDetailsWebview = null;
        target.windowHeadTitle = null;

        // Removing the listener drops the anonymous listener's hold on the activity it captured as
        // target.
        view2131231460.setOnClickListener(null);
        view2131231460 = null;
    }
}
