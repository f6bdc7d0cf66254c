/*
 * Gives callers direct access to the layout's one ComposeView, so they can set Compose content on
 * it. inflate builds the tree and hands it to bind, which finds the view by id. If the view is
 * absent, bind throws a NullPointerException naming it.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brabevex.android.R;

/**
 * A view binding class for the resource layout/activity_layout.xml.
 */
public final class ActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView layoutComposeView;

  private ActivityLayoutBinding(@NonNull FrameLayout rootView, @NonNull ComposeView layoutComposeView) {
    this.rootView = rootView;
    this.layoutComposeView = layoutComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it. addView
    // below attaches the root only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if takes the place of the labelled block the other
    // bindings use. The message names the id through getResourceName.
    int id = R.id.layoutComposeView;
    ComposeView layoutComposeView = ViewBindings.findChildViewById(rootView, id);
    if (layoutComposeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of any type other than FrameLayout throws ClassCastException at this cast.
    return new ActivityLayoutBinding((FrameLayout) rootView, layoutComposeView);
  }
}
