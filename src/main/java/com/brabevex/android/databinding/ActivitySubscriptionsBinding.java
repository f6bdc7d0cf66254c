/*
 * Binds the activity_subscriptions layout: a ConstraintLayout root holding an image view and a
 * fragment container. The inflate overloads inflate detached, attach to the parent only on
 * request, and delegate to bind. bind resolves both children in turn and stops at the first one
 * missing.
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

public final class ActivitySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatSubIv;

  @NonNull
  public final FragmentContainerView subscriptionsNavContainer;

  private ActivitySubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatSubIv, @NonNull FragmentContainerView subscriptionsNavContainer) {
    this.rootView = rootView;
    this.chatSubIv = chatSubIv;
    this.subscriptionsNavContainer = subscriptionsNavContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, not the parent, which is what bind
    // expects; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.chatSubIv;
      ImageView chatSubIv = ViewBindings.findChildViewById(rootView, id);
      if (chatSubIv == null) {
        break missingId;
      }

      // Children are checked in order, so if both are absent the error names chatSubIv, the first
      // one tried.
      id = R.id.subscriptionsNavContainer;
      FragmentContainerView subscriptionsNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsNavContainer == null) {
        break missingId;
      }

      return new ActivitySubscriptionsBinding((ConstraintLayout) rootView, chatSubIv,
          subscriptionsNavContainer);
    }
    // Only reached through a break, and id still holds the last id assigned before it, which is
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
