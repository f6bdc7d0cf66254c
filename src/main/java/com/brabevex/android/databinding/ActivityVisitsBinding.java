/*
 * Binds the activity_visits layout, exposing an image view, a fragment container and the
 * ConstraintLayout root under a second name. The inflate overloads create the view detached,
 * attach it on request, and hand it to bind. bind finds the two children in order and throws
 * naming the first id that is absent.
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

public final class ActivityVisitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatVisitsIv;

  @NonNull
  public final FragmentContainerView visitNavContainer;

  /**
   * Refers to the same object as the root view; no separate lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout visitsMain;

  private ActivityVisitsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatVisitsIv,
      @NonNull FragmentContainerView visitNavContainer,
      @NonNull ConstraintLayout visitsMain) {
    this.rootView = rootView;
    this.chatVisitsIv = chatVisitsIv;
    this.visitNavContainer = visitNavContainer;
    this.visitsMain = visitsMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root, which bind casts twice; attaching with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.chatVisitsIv;
      ImageView chatVisitsIv = ViewBindings.findChildViewById(rootView, id);
      if (chatVisitsIv == null) {
        break missingId;
      }

      id = R.id.visitNavContainer;
      FragmentContainerView visitNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (visitNavContainer == null) {
        break missingId;
      }

      // visitsMain is the root itself, so it needs no null check, and getRoot() and visitsMain
      // return the same ConstraintLayout.
      ConstraintLayout visitsMain = (ConstraintLayout) rootView;

      return new ActivityVisitsBinding((ConstraintLayout) rootView, chatVisitsIv, visitNavContainer,
          visitsMain);
    }
    // Only reached through a break, with id set to the child that the lookup could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
