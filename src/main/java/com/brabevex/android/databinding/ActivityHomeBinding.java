/*
 * Holds the home layout's chat icon, bottom navigation bar and fragment host once they have been
 * found by id. inflate builds the view tree and passes it to bind, which looks up all three views.
 * If any is absent, bind throws a NullPointerException naming the first absent id. getRoot returns
 * the ConstraintLayout root.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brabevex.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatIv;

  @NonNull
  public final BottomNavigationView homeBottomNav;

  @NonNull
  public final FragmentContainerView homeNavContainer;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatIv,
      @NonNull BottomNavigationView homeBottomNav,
      @NonNull FragmentContainerView homeNavContainer) {
    this.rootView = rootView;
    this.chatIv = chatIv;
    this.homeBottomNav = homeBottomNav;
    this.homeNavContainer = homeNavContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens
    // separately below, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id holding the
    // first view not found, and the code after the block reports that view.
    missingId: {
      id = R.id.chatIv;
      ImageView chatIv = ViewBindings.findChildViewById(rootView, id);
      if (chatIv == null) {
        break missingId;
      }

      id = R.id.homeBottomNav;
      BottomNavigationView homeBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomNav == null) {
        break missingId;
      }

      id = R.id.homeNavContainer;
      FragmentContainerView homeNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeNavContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is of another type fails here
      // with ClassCastException.
      return new ActivityHomeBinding((ConstraintLayout) rootView, chatIv, homeBottomNav,
          homeNavContainer);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
