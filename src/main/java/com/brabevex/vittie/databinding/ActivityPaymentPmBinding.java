/*
 * Binds the five views of the payment options layout to typed fields, so callers reach them
 * without their own lookups. Both inflate methods end in bind. Bind looks up each view by id,
 * checks that all of them were found, and only then builds the instance through the private
 * constructor. The root view is held apart from the other fields and returned by getRoot. No field
 * changes after construction.
 */
package com.brabevex.vittie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brabevex.vittie.R;

/**
 * View binding for activity_payment_pm (the payment options screen). It exposes the toolbar views,
 * the options list and the failure text that PaymentActivity themes; the layout declares no
 * variables.
 */
public final class ActivityPaymentPmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView failureMessage;
    @NonNull
    public final RecyclerView paymentRecycler;
    @NonNull
    public final ConstraintLayout paymentToolbar;
    @NonNull
    public final TextView title;

    /**
     * The constructor is private, so every instance has passed the null check in bind. Each field
     * is final and set once.
     */
    private ActivityPaymentPmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull TextView failureMessage, @NonNull RecyclerView paymentRecycler,
            @NonNull ConstraintLayout paymentToolbar, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.failureMessage = failureMessage;
        this.paymentRecycler = paymentRecycler;
        this.paymentToolbar = paymentToolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentPmBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent, so nothing is attached. The root's layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentPmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the inflated root comes back rather than the parent,
        // and attaching is done by hand below. If attachToParent is true while parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_payment_pm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static ActivityPaymentPmBinding bind(@NonNull View rootView) {
        ImageView back = rootView.findViewById(R.id.back);
        TextView failureMessage = rootView.findViewById(R.id.failureMessage);
        RecyclerView paymentRecycler = rootView.findViewById(R.id.paymentRecycler);
        ConstraintLayout paymentToolbar = rootView.findViewById(R.id.paymentToolbar);
        TextView title = rootView.findViewById(R.id.title);
        // The checks run in declaration order. If both back and title are absent, the message
        // names back only.
        String missing = back == null ? "back" : failureMessage == null ? "failureMessage"
                : paymentRecycler == null ? "paymentRecycler" : paymentToolbar == null ? "paymentToolbar"
                : title == null ? "title" : null;
        if (missing != null) {
            throw new NullPointerException("Missing required view with ID: " + missing);
        }
        // The cast expects the root to be a ConstraintLayout. Any other root type throws
        // ClassCastException here, even after every id check has passed.
        return new ActivityPaymentPmBinding((ConstraintLayout) rootView, back, failureMessage, paymentRecycler,
                paymentToolbar, title);
    }
}
