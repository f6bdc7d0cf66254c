package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brabevex.android.R;

import java.util.Objects;

/**
 * <p>A class implementation for the {@code fragment_tto_summary.xml} layout file,
 * Which provides generated direct references to all views.</p>
 */
public final class FragmentTtoSummaryBinding implements ViewBinding {

    /** The root element of the {@code fragment_tto_summary.xml} layout. */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private so that instances come only from bind, which checks the root for null and casts it
     * first.
     */
    private FragmentTtoSummaryBinding(
            @NonNull FrameLayout rootViewParam) {
        rootView = rootViewParam;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Creates an implementation of {@link FragmentTtoSummaryBinding}
     * layout given by {@code R.layout.fragment_tto_summary} by inflating
     * the layout XML file using the specified {@link LayoutInflater}.
     *
     * @param inflater The {@link LayoutInflater} by which {@code fragment_tto_summary.xml}
     *                 layout file should be inflated.
     * @return An implementation of {@link FragmentTtoSummaryBinding}
     * layout given by {@code R.layout.fragment_tto_summary} inflated
     * without a parent.
     */
    @NonNull
    public static FragmentTtoSummaryBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Creates an implementation of {@link FragmentTtoSummaryBinding}
     * layout given by {@code R.layout.fragment_tto_summary} by inflating
     * the layout XML file using the specified {@link LayoutInflater}.
     *
     * @param inflater The {@link LayoutInflater} by which {@code fragment_tto_summary.xml}
     *                 layout file should be inflated.
     * @param parent The {@link ViewGroup} to be the parent.
     * @param attachToParent Whether the View should be attached to the parent.
     * @return An implementation of {@link FragmentTtoSummaryBinding}
     * layout given by {@code R.layout.fragment_tto_summary}.
     */
    @NonNull
    public static FragmentTtoSummaryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's own FrameLayout rather
        // than the parent; passing parent still lets it supply layout params.
        View root = inflater.inflate(R.layout.fragment_tto_summary, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Creates an implementation of {@link FragmentTtoSummaryBinding}
     * layout given by {@code R.layout.fragment_tto_summary} for an already
     * inflated root view.
     *
     * @param rootView The root view of the inflated layout.
     * @return An implementation of {@link FragmentTtoSummaryBinding}
     * layout given by {@code R.layout.fragment_tto_summary} bound to the given root view.
     */
    @NonNull
    public static FragmentTtoSummaryBinding bind(
            @NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView, before the
        // cast is reached.
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a FrameLayout throws ClassCastException here.
        return new FragmentTtoSummaryBinding(
                (FrameLayout) rootView);
    }
}
