/*
 * Connects RefundActivity's three view fields and its back button to the views in its layout, and
 * undoes that on unbind. The constructor looks up each id under a root view and assigns the cast
 * result to the activity field, and routes back-button clicks to onViewClicked. unbind nulls those
 * fields, detaches the listener and may be called only once.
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

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    /**
     * Held only so unbind can remove the click listener from the back button.
     */
    private View viewSource;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        // With no explicit root, the window's decor view is searched, which holds the activity's
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that message.
        target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
        target.refundListview = Utils.findRequiredViewAsType(source, R.id.refund_listview, "field 'refundListview'", ListView.class);
        target.refundSpringview = Utils.findRequiredViewAsType(source, R.id.refund_springview, "field 'refundSpringview'", SpringView.class);
        view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
        viewSource = view;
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
        RefundActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.windowHeadTitle = null;
        target.refundListview = null;
        target.refundSpringview = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
