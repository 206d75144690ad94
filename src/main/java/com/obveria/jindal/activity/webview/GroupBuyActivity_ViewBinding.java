/*
 * Connects GroupBuyActivity's annotated view fields and its back-button handler to views found
 * under a root view, and clears them in unbind. Each lookup throws an exception that quotes the
 * given field or method text if the id is absent or the view has another type.
 */
package com.obveria.jindal.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class GroupBuyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value also marks the binding as already undone.
     */
    private GroupBuyActivity target;

    /**
     * Kept so unbind can remove the click listener from the back view.
     */
    private View view2131231460;

    @UiThread
    public GroupBuyActivity_ViewBinding(GroupBuyActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyActivity_ViewBinding(final GroupBuyActivity target, View source) {
        this.target = target;

        View view;
        target.groupBuyWebview = Utils.findRequiredViewAsType(source, R.id.group_buy_webview, "field 'groupBuyWebview'", WebView.class);
        target.windowHeadTitleIv = Utils.findRequiredViewAsType(source, R.id.window_head_title_iv, "field 'windowHeadTitleIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
        view2131231460 = view;
        // After one click the debouncing listener ignores further clicks until a reset posted to
        // the view runs, so a quick double tap finishes the activity once.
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
        GroupBuyActivity target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupBuyWebview = null;
        target.windowHeadTitleIv = null;

        view2131231460.setOnClickListener(null);
        view2131231460 = null;
    }
}
