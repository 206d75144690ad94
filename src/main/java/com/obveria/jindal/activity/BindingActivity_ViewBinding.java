/*
 * Connects BindingActivity's annotated fields and click handler to its views. The constructor
 * looks up each view in source, which is the window's decor view by default, and assigns it to the
 * target's field. It also registers a debouncing listener on the send button, the back button and
 * bind_rl, and each listener forwards to onViewClicked. unbind clears the same fields and
 * listeners and may run only once.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class BindingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; becoming null marks the bindings as cleared.
     */
    private BindingActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View bindSendCodeView;
    private View windowHeadBackView;
    private View bindRlView;

    @UiThread
    public BindingActivity_ViewBinding(BindingActivity target) {
        // Searches from the whole window, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingActivity_ViewBinding(final BindingActivity target, View source) {
        this.target = target;

        View view;
        target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
        target.bindPhoneEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_et, "field 'bindPhoneEt'", EditText.class);
        target.bindCodeEt = Utils.findRequiredViewAsType(source, R.id.bind_code_et, "field 'bindCodeEt'", EditText.class);
        // Looked up as a plain View first because this view is both a field and a click source;
        // the cast that follows fails with the quoted description if the type doesn't match.
        view = Utils.findRequiredView(source, R.id.bind_send_code, "field 'bindSendCode' and method 'onViewClicked'");
        target.bindSendCode = Utils.castView(view, R.id.bind_send_code, "field 'bindSendCode'", Button.class);
        bindSendCodeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bindPasswordEt = Utils.findRequiredViewAsType(source, R.id.bind_password_et, "field 'bindPasswordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
        windowHeadBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_rl, "method 'onViewClicked'");
        bindRlView = view;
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
        BindingActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.windowHeadTitle = null;
        target.bindPhoneEt = null;
        target.bindCodeEt = null;
        target.bindSendCode = null;
        target.bindPasswordEt = null;

        // Removing the listeners drops each view's reference, through the anonymous listener, to
        // the activity.
        bindSendCodeView.setOnClickListener(null);
        bindSendCodeView = null;
        windowHeadBackView.setOnClickListener(null);
        windowHeadBackView = null;
        bindRlView.setOnClickListener(null);
        bindRlView = null;
    }
}
