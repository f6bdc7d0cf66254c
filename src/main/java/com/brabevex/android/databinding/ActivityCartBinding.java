/*
 * View binding for the activity_cart layout. The inflate overloads build the view tree, and bind
 * finds the two required children by id, keeping typed references to them and the root. Every path
 * ends in bind, so a layout that lacks either child throws at inflation rather than on first use.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brabevex.android.R;

/**
 * Binds the cart layout holding cartComposeView and custProgressBar. Its root must be a
 * ConstraintLayout.
 */
public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cartComposeView;

  @NonNull
  public final ContentLoadingProgressBar custProgressBar;

  private ActivityCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cartComposeView, @NonNull ContentLoadingProgressBar custProgressBar) {
    this.rootView = rootView;
    this.cartComposeView = cartComposeView;
    this.custProgressBar = custProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so bind receives the inflated
    // root rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this labelled block with id still holding the failing
    // id, so the error names the first child that is absent. cartComposeView is checked first.
    missingId: {
      id = R.id.cartComposeView;
      ComposeView cartComposeView = ViewBindings.findChildViewById(rootView, id);
      if (cartComposeView == null) {
        break missingId;
      }

      id = R.id.custProgressBar;
      ContentLoadingProgressBar custProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (custProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new ActivityCartBinding((ConstraintLayout) rootView, cartComposeView, custProgressBar);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
