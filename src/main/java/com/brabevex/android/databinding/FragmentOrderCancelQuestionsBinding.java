/*
 * Binds the fragment_order_cancel_questions layout, exposing nothing but its FrameLayout root. The
 * one-argument inflate passes a null parent and false, the three-argument form may add the root to
 * a parent, and bind builds the instance after a null check.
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
 * A view binding class for the resource layout/fragment_order_cancel_questions.xml.
 *
 * @see ViewBinding
 */
public final class FragmentOrderCancelQuestionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentOrderCancelQuestionsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderCancelQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderCancelQuestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when it is non-null; the actual attachment waits for
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_order_cancel_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderCancelQuestionsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast assumes the layout root is a FrameLayout.
        return new FragmentOrderCancelQuestionsBinding((FrameLayout) rootView);
    }
}
