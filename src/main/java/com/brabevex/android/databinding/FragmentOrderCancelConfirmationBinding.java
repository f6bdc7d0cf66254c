/*
 * Gives typed access to the root FrameLayout of fragment_order_cancel_confirmation. Callers either
 * inflate the resource, optionally adding it to a parent, or bind a view that is already inflated.
 * Both paths reach the private constructor through bind.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brabevex.android.R;

/**
 * A view binding class for the resource layout/fragment_order_cancel_confirmation.xml.
 *
 * @see ViewBinding
 */
public final class FragmentOrderCancelConfirmationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentOrderCancelConfirmationBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderCancelConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderCancelConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; with attachToParent true it
        // must be non-null because addView runs on it.
        View root = inflater.inflate(R.layout.fragment_order_cancel_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderCancelConfirmationBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException at this cast.
        return new FragmentOrderCancelConfirmationBinding((FrameLayout) rootView);
    }
}
