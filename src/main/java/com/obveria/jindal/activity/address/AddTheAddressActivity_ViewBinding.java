/*
 * Connects AddTheAddressActivity's annotated fields to views in its layout. It routes clicks on
 * the back button, the region text and the submit text to onViewClicked, which switches on the
 * view id. The constructor finds each view by id and assigns the activity's fields. unbind nulls
 * those fields, detaches the three click listeners and refuses to run a second time.
 */
package com.obveria.jindal.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.jindal.R;

public class AddTheAddressActivity_ViewBinding implements Unbinder {
    /**
     * A non-null target means the bindings are live; unbind clears it first.
     */
    private AddTheAddressActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View windowHeadRightTvView;
    private View addressAddAddressTvView;
    private View windowHeadBackView;

    @UiThread
    public AddTheAddressActivity_ViewBinding(AddTheAddressActivity target) {
        // The window's decor view is the lookup root, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTheAddressActivity_ViewBinding(final AddTheAddressActivity target, View source) {
        this.target = target;

        View view;
        target.windowHeadTitle = Utils.findRequiredViewAsType(source, R.id.window_head_title, "field 'windowHeadTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.window_head_right_tv, "field 'windowHeadRightTv' and method 'onViewClicked'");
        target.windowHeadRightTv = Utils.castView(view, R.id.window_head_right_tv, "field 'windowHeadRightTv'", TextView.class);
        windowHeadRightTvView = view;
        // DebouncingOnClickListener passes the clicked view on to onViewClicked, so one handler
        // serves all three ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_add_address_tv, "field 'addressAddAddressTv' and method 'onViewClicked'");
        target.addressAddAddressTv = Utils.castView(view, R.id.address_add_address_tv, "field 'addressAddAddressTv'", TextView.class);
        addressAddAddressTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.addressAddNameEt = Utils.findRequiredViewAsType(source, R.id.address_add_name_et, "field 'addressAddNameEt'", EditText.class);
        target.addressAddPhoneEt = Utils.findRequiredViewAsType(source, R.id.address_add_phone_et, "field 'addressAddPhoneEt'", EditText.class);
        target.addressAddAddressEt = Utils.findRequiredViewAsType(source, R.id.address_add_address_et, "field 'addressAddAddressEt'", EditText.class);
        // The back view binds only a click handler; it has no field on the activity.
        view = Utils.findRequiredView(source, R.id.window_head_back, "method 'onViewClicked'");
        windowHeadBackView = view;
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
        AddTheAddressActivity target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.windowHeadTitle = null;
        target.windowHeadRightTv = null;
        target.addressAddAddressTv = null;
        target.addressAddNameEt = null;
        target.addressAddPhoneEt = null;
        target.addressAddAddressEt = null;

        // Detaching listeners stops the views from keeping references to the activity's handlers.
        windowHeadRightTvView.setOnClickListener(null);
        windowHeadRightTvView = null;
        addressAddAddressTvView.setOnClickListener(null);
        addressAddAddressTvView = null;
        windowHeadBackView.setOnClickListener(null);
        windowHeadBackView = null;
    }
}
