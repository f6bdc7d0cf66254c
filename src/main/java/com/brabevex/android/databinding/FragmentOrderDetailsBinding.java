/*
 * Binds fragment_order_details to a holder of its FrameLayout root. Inflation loads the resource,
 * optionally adds it to a parent, and then calls bind, which checks for null and casts before
 * constructing.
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
 * A view binding class for the resource layout/fragment_order_details.xml.
 *
 * @see ViewBinding
 */
public final class FragmentOrderDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentOrderDetailsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root carries no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the root view is a FrameLayout.
        return new FragmentOrderDetailsBinding((FrameLayout) rootView);
    }
}
