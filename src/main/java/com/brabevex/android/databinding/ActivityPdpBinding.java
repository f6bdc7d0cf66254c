/*
 * Holds the product page layout's ComposeView and FragmentContainerView under a FrameLayout root.
 * inflate builds activity_pdp, attaches it to parent only when asked, and hands it to bind. bind
 * finds both views by id, in order, and throws a NullPointerException for the first one that is
 * absent.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brabevex.android.R;

public final class ActivityPdpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView pdpComposeView;

  @NonNull
  public final FragmentContainerView pdpNavContainer;

  private ActivityPdpBinding(@NonNull FrameLayout rootView, @NonNull ComposeView pdpComposeView,
      @NonNull FragmentContainerView pdpNavContainer) {
    this.rootView = rootView;
    this.pdpComposeView = pdpComposeView;
    this.pdpNavContainer = pdpNavContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root at this point. Attaching happens below,
    // and only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_pdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. If
    // pdpComposeView is present but pdpNavContainer is not, the message names pdpNavContainer.
    missingId: {
      id = R.id.pdpComposeView;
      ComposeView pdpComposeView = ViewBindings.findChildViewById(rootView, id);
      if (pdpComposeView == null) {
        break missingId;
      }

      id = R.id.pdpNavContainer;
      FragmentContainerView pdpNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdpNavContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ActivityPdpBinding((FrameLayout) rootView, pdpComposeView, pdpNavContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
