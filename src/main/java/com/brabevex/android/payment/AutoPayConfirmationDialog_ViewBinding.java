/*
 * Connects AutoPayConfirmationDialog to its inflated layout: the constructor finds the negative
 * and positive buttons and sets debouncing click listeners that call the dialog's cancel and ok
 * methods. unbind clears those listeners and every stored reference, and may run only once per
 * binding.
 */
package com.brabevex.android.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class AutoPayConfirmationDialog_ViewBinding implements Unbinder {
    private AutoPayConfirmationDialog target;
    private View negativeView;
    private View positiveView;

    @UiThread
    public AutoPayConfirmationDialog_ViewBinding(final AutoPayConfirmationDialog target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the affected method in that error.
        View view = Utils.findRequiredView(source, R.id.autopay_negative, "method 'cancel'");
        this.negativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.autopay_positive, "method 'ok'");
        this.positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok();
            }
        });
    }

    @CallSuper
    public void unbind() {
        // A null target marks bindings already cleared, so a second unbind throws instead of
        // dereferencing views that are already null.
        if (this.target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // Removing the listeners stops the views from keeping the dialog reachable after
        // unbinding.
        this.negativeView.setOnClickListener(null);
        this.negativeView = null;
        this.positiveView.setOnClickListener(null);
        this.positiveView = null;
    }
}
