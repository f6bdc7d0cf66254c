package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brabevex.android.R;

/**
 * <p>A class implementation for the {@code layout_custom_snackbar.xml} layout file,
 * Which provides generated direct references to all views.</p>
 */
public final class LayoutCustomSnackbarBinding implements ViewBinding {

    /** The root element of the {@code layout_custom_snackbar.xml} layout. */
    @NonNull
    private final CardView rootView;

    /** The binding field for the {@link ConstraintLayout} with ID {@code child_constraint_layout}.*/
    @NonNull
    public final ConstraintLayout childConstraintLayout;

    /** The binding field for the {@link TextView} with ID {@code customMessage}.*/
    @NonNull
    public final TextView customMessage;

    /** The binding field for the {@link CardView} with ID {@code root_cardview}.*/
    @NonNull
    public final CardView rootCardview;

    /**
     * rootViewParam and rootCardviewParam are the same CardView instance, since bind passes the
     * root for both.
     */
    private LayoutCustomSnackbarBinding(
            @NonNull CardView rootViewParam,
            @NonNull ConstraintLayout childConstraintLayoutParam,
            @NonNull TextView customMessageParam,
            @NonNull CardView rootCardviewParam) {
        rootView = rootViewParam;
        childConstraintLayout = childConstraintLayoutParam;
        customMessage = customMessageParam;
        rootCardview = rootCardviewParam;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Creates an implementation of {@link LayoutCustomSnackbarBinding}
     * layout given by {@code R.layout.layout_custom_snackbar} by inflating
     * the layout XML file using the specified {@link LayoutInflater}.
     *
     * @param inflater The {@link LayoutInflater} by which {@code layout_custom_snackbar.xml}
     *                 layout file should be inflated.
     * @return An implementation of {@link LayoutCustomSnackbarBinding}
     * layout given by {@code R.layout.layout_custom_snackbar} inflated
     * without a parent.
     */
    @NonNull
    public static LayoutCustomSnackbarBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Creates an implementation of {@link LayoutCustomSnackbarBinding}
     * layout given by {@code R.layout.layout_custom_snackbar} by inflating
     * the layout XML file using the specified {@link LayoutInflater}.
     *
     * @param inflater The {@link LayoutInflater} by which {@code layout_custom_snackbar.xml}
     *                 layout file should be inflated.
     * @param parent The {@link ViewGroup} to be the parent.
     * @param attachToParent Whether the View should be attached to the parent.
     * @return An implementation of {@link LayoutCustomSnackbarBinding}
     * layout given by {@code R.layout.layout_custom_snackbar}.
     */
    @NonNull
    public static LayoutCustomSnackbarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's CardView rather than the
        // parent, which bind needs for its casts.
        View root = inflater.inflate(R.layout.layout_custom_snackbar, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Creates an implementation of {@link LayoutCustomSnackbarBinding}
     * layout given by {@code R.layout.layout_custom_snackbar} for an already
     * inflated root view.
     *
     * @param rootView The root view of the inflated layout.
     * @return An implementation of {@link LayoutCustomSnackbarBinding}
     * layout given by {@code R.layout.layout_custom_snackbar} bound to the given root view.
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static LayoutCustomSnackbarBinding bind(
            @NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the ID of the lookup in progress, so a break reports the first required
        // view that is absent; lookups run in field order.
        missingId:
        {
            id = R.id.child_constraint_layout;

            // Returns null when no view with this ID exists under the root, which ends the block.
            ConstraintLayout childConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (childConstraintLayout == null) {
                break missingId;
            }

            id = R.id.customMessage;

            TextView customMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (customMessage == null) {
                break missingId;
            }

            // root_cardview is the root itself, so it needs no lookup and cannot be reported
            // missing.
            CardView rootCardview = (CardView) rootView;

            return new LayoutCustomSnackbarBinding((CardView) rootView, childConstraintLayout, customMessage,
                    rootCardview);
        }
        // Reached only after a break; the name has the form package:id/entry, for example
        // com.brabevex.android:id/customMessage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
