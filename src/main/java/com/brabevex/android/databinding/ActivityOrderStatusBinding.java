/*
 * Wraps the order status layout so its single ComposeView can be reached without a lookup at each
 * use. inflate builds the tree from activity_order_status, attaches it to parent only when asked,
 * and hands it to bind. bind either returns the binding or throws a NullPointerException naming
 * the absent view.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brabevex.android.R;

/**
 * Binds the order status layout holding orderStatusComposeView. Its root must be a
 * ConstraintLayout.
 */
public final class ActivityOrderStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView orderStatusComposeView;

  private ActivityOrderStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView orderStatusComposeView) {
    this.rootView = rootView;
    this.orderStatusComposeView = orderStatusComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from it. addView then attaches
    // the root only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the single check break out to one shared throw. When it breaks, id
    // already holds the id of the view that was looked up.
    missingId: {
      id = R.id.orderStatusComposeView;
      ComposeView orderStatusComposeView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusComposeView == null) {
        break missingId;
      }

      return new ActivityOrderStatusBinding((ConstraintLayout) rootView, orderStatusComposeView);
    }
    // The message reads "Missing required view with ID: " followed by the resource name that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
