package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brabevex.android.R;

/**
 * <p>A class implementation for the {@code login_v2_activity.xml} layout file,
 * Which provides generated direct references to all views.</p>
 */
public final class LoginV2ActivityBinding implements ViewBinding {

    /** The root element of the {@code login_v2_activity.xml} layout. */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The binding field for the {@link ConstraintLayout} with ID {@code login_container}.
     */
    @NonNull
    public final ConstraintLayout loginContainer;

    /**
     * The binding field for the {@link FragmentContainerView} with ID {@code nav_host_container}.
     */
    @NonNull
    public final FragmentContainerView navHostContainer;

    /**
     * loginContainerParam is the root view itself, so it and rootViewParam are the same object.
     */
    private LoginV2ActivityBinding(
            @NonNull ConstraintLayout rootViewParam,
            @NonNull ConstraintLayout loginContainerParam,
            @NonNull FragmentContainerView navHostContainerParam) {
        rootView = rootViewParam;
        loginContainer = loginContainerParam;
        navHostContainer = navHostContainerParam;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates an implementation of {@link LoginV2ActivityBinding}
     * layout given by {@code R.layout.login_v2_activity} by inflating
     * the layout XML file using the specified {@link LayoutInflater}.
     *
     * @param inflater The {@link LayoutInflater} by which {@code login_v2_activity.xml}
     *                 layout file should be inflated.
     * @return An implementation of {@link LoginV2ActivityBinding}
     * layout given by {@code R.layout.login_v2_activity} inflated
     * without a parent.
     */
    @NonNull
    public static LoginV2ActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Creates an implementation of {@link LoginV2ActivityBinding}
     * layout given by {@code R.layout.login_v2_activity} by inflating
     * the layout XML file using the specified {@link LayoutInflater}.
     *
     * @param inflater The {@link LayoutInflater} by which {@code login_v2_activity.xml}
     *                 layout file should be inflated.
     * @param parent The {@link ViewGroup} to be the parent.
     * @param attachToParent Whether the View should be attached to the parent.
     * @return An implementation of {@link LoginV2ActivityBinding}
     * layout given by {@code R.layout.login_v2_activity}.
     */
    @NonNull
    public static LoginV2ActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's ConstraintLayout rather
        // than the parent, which bind casts directly.
        View root = inflater.inflate(R.layout.login_v2_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Creates an implementation of {@link LoginV2ActivityBinding}
     * layout given by {@code R.layout.login_v2_activity} for an already
     * inflated root view.
     *
     * @param rootView The root view of the inflated layout.
     * @return An implementation of {@link LoginV2ActivityBinding}
     * layout given by {@code R.layout.login_v2_activity} bound to the given root view.
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static LoginV2ActivityBinding bind(
            @NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Only nav_host_container is looked up, so it is the only ID a failure here can report.
        missingId:
        {
            // login_container is the root, taken by cast instead of lookup; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout loginContainer = (ConstraintLayout) rootView;

            id = R.id.nav_host_container;

            // findChildViewById returns null when no child has this ID, which leads to the break
            // below.
            FragmentContainerView navHostContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (navHostContainer == null) {
                break missingId;
            }

            return new LoginV2ActivityBinding((ConstraintLayout) rootView, loginContainer, navHostContainer);
        }
        // Reached only after the break; the message then names nav_host_container as a full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
