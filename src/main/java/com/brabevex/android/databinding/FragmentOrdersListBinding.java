/*
 * Wraps fragment_orders_list and exposes only its FrameLayout root via getRoot. The inflate
 * overloads load the layout and pass it to bind, the only route to the private constructor.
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
 * A view binding class for the resource layout/fragment_orders_list.xml.
 *
 * @see ViewBinding
 */
public final class FragmentOrdersListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentOrdersListBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, lends its layout params; when attachToParent is true the addView below
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_orders_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrdersListBinding bind(@NonNull View rootView) {
        // Rejects null with a NullPointerException before the FrameLayout cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentOrdersListBinding((FrameLayout) rootView);
    }
}
