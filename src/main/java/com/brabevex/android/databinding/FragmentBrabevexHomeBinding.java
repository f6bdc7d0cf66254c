/*
 * Wraps the inflated fragment_brabevex_home layout, whose root is a FrameLayout, and hands that
 * root back through getRoot. Both inflate overloads funnel into bind, which does the null check
 * and cast, so every instance holds a non-null root.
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
 * A view binding class for the resource layout/fragment_brabevex_home.xml.
 *
 * @see ViewBinding
 */
public final class FragmentBrabevexHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentBrabevexHomeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrabevexHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrabevexHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params, and attaching is
        // then done by hand, so when attachToParent is true parent must not be null.
        View root = inflater.inflate(R.layout.fragment_brabevex_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrabevexHomeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the layout root is not a FrameLayout.
        return new FragmentBrabevexHomeBinding((FrameLayout) rootView);
    }
}
