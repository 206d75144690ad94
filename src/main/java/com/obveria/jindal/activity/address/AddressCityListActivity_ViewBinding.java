/*
 * Binds AddressCityListActivity's title field and routes back-button clicks to onViewClicked,
 * which finishes the activity. The list, sidebar, dialog and search views are found by the
 * activity itself, so they are not bound here. unbind nulls the title and removes the click
 * listener, and it throws if the bindings were already cleared.
 */
package com.obveria.jindal.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class AddressCityListActivity_ViewBinding implements Unbinder {
    private AddressCityListActivity target;

    private View windowHeadBackView;

    @UiThread
    public AddressCityListActivity_ViewBinding(AddressCityListActivity target) {
        // The decor view root lets ids anywhere in the window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressCityListActivity_ViewBinding(final AddressCityListActivity target, View source) {
        this.target = target;

        View view;
        target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
        windowHeadBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressCityListActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.windowHeadTitle = null;

        windowHeadBackView.setOnClickListener(null);
        windowHeadBackView = null;
    }
}
