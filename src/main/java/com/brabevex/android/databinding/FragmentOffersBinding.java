/*
 * Holds the root FrameLayout of fragment_offers with no child view references. inflate reads the
 * layout resource and delegates to bind, the single place that checks for null and casts.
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
 * A view binding class for the resource layout/fragment_offers.xml.
 *
 * @see ViewBinding
 */
public final class FragmentOffersBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentOffersBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets default layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below yields the same tree as attaching during
        // inflation; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOffersBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentOffersBinding((FrameLayout) rootView);
    }
}
