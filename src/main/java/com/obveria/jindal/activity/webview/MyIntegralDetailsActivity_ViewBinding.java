/*
 * Links MyIntegralDetailsActivity's title view, its WebView and its back-button method to views
 * under a root view, and removes those links in unbind. If an id is missing or its view has
 * another type, the lookup throws an exception quoting the field or method text passed in.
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

public class MyIntegralDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private MyIntegralDetailsActivity target;

    /**
     * Holds the back view so unbind can take its click listener off again.
     */
    private View view2131231460;

    @UiThread
    public MyIntegralDetailsActivity_ViewBinding(MyIntegralDetailsActivity target) {
        // Searches under the decor view, which requires the activity's layout to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralDetailsActivity_ViewBinding(final MyIntegralDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
        target.integralDetailsWebview = Utils.findRequiredViewAsType(source, R.id.integral_details_webview, "field 'integralDetailsWebview'", WebView.class);
        view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
        view2131231460 = view;
        // The debouncing listener drops clicks after the first until a reset posted to the view
        // runs, so a double tap closes the screen once.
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
        MyIntegralDetailsActivity target = this.target;
        // A repeated unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.windowHeadTitle = null;
        target.integralDetailsWebview = null;

        // Removing the listener releases its captured reference to the activity.
        view2131231460.setOnClickListener(null);
        view2131231460 = null;
    }
}
