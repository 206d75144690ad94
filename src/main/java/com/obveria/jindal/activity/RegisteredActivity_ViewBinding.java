/*
 * Connects RegisteredActivity's eight view fields and four clickable views to its layout, and
 * undoes that on unbind. Each clickable view gets a listener that passes the clicked view to
 * onViewClicked, which picks the action by id. The send-code button is both a field and a click
 * source, so it is found once, cast to Button and also kept for unbinding. unbind clears all
 * fields and listeners at once and throws if called a second time.
 */
package com.obveria.jindal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
    private RegisteredActivity target;

    /**
     * Each clickable view is kept only so unbind can detach its listener.
     */
    private View loginWindowHeadBackView;
    private View registeredSendCodeView;
    private View registeredRlView;
    private View registeredTvView;

    @UiThread
    public RegisteredActivity_ViewBinding(RegisteredActivity target) {
        // Searches the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
        this.target = target;

        View view;
        target.loginWindowHeadTitle = Utils.findRequiredViewAsType(source, R.id.login_window_head_title, "field 'loginWindowHeadTitle'", TextView.class);
        target.registeredPhoneEt = Utils.findRequiredViewAsType(source, R.id.registered_phone_et, "field 'registeredPhoneEt'", EditText.class);
        target.registeredCodeEt = Utils.findRequiredViewAsType(source, R.id.registered_code_et, "field 'registeredCodeEt'", EditText.class);
        // findRequiredView throws if the id is missing, and castView then throws if the view is
        // not a Button; the quoted text names the field in that message.
        view = Utils.findRequiredView(source, R.id.registered_send_code, "field 'registeredSendCode' and method 'onViewClicked'");
        target.registeredSendCode = Utils.castView(view, R.id.registered_send_code, "field 'registeredSendCode'", Button.class);
        registeredSendCodeView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // dispatched, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.registeredPasswordEt = Utils.findRequiredViewAsType(source, R.id.registered_password_et, "field 'registeredPasswordEt'", EditText.class);
        target.registeredPasswordEyes = Utils.findRequiredViewAsType(source, R.id.registered_password_eyes, "field 'registeredPasswordEyes'", CheckBox.class);
        target.registeredPasswordTwoEt = Utils.findRequiredViewAsType(source, R.id.registered_password_two_et, "field 'registeredPasswordTwoEt'", EditText.class);
        target.registeredPasswordTwoEyes = Utils.findRequiredViewAsType(source, R.id.registered_password_twp_eyes, "field 'registeredPasswordTwoEyes'", CheckBox.class);
        // Back, register and registered_tv share one handler; the switch in onViewClicked tells
        // them apart by id.
        view = Utils.findRequiredView(source, R.id.login_window_head_back, "method 'onViewClicked'");
        loginWindowHeadBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.registered_rl, "method 'onViewClicked'");
        registeredRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.registered_tv, "method 'onViewClicked'");
        registeredTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisteredActivity target = this.target;
        // Guards against a second unbind, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginWindowHeadTitle = null;
        target.registeredPhoneEt = null;
        target.registeredCodeEt = null;
        target.registeredSendCode = null;
        target.registeredPasswordEt = null;
        target.registeredPasswordEyes = null;
        target.registeredPasswordTwoEt = null;
        target.registeredPasswordTwoEyes = null;

        // Removing the listeners drops the references to the activity that each listener holds
        // through its captured target.
        registeredSendCodeView.setOnClickListener(null);
        registeredSendCodeView = null;
        loginWindowHeadBackView.setOnClickListener(null);
        loginWindowHeadBackView = null;
        registeredRlView.setOnClickListener(null);
        registeredRlView = null;
        registeredTvView.setOnClickListener(null);
        registeredTvView = null;
    }
}
