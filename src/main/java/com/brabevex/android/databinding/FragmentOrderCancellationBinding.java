/*
 * Keeps the FrameLayout root of fragment_order_cancellation and returns it from getRoot. Instances
 * are built only by bind, which both inflate overloads call after loading the resource.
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
 * A view binding class for the resource layout/fragment_order_cancellation.xml.
 *
 * @see ViewBinding
 */
public final class FragmentOrderCancellationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentOrderCancellationBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation; if attachToParent is true the root is added
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_order_cancellation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderCancellationBinding bind(@NonNull View rootView) {
        // A null view is rejected explicitly with a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentOrderCancellationBinding((FrameLayout) rootView);
    }
}
