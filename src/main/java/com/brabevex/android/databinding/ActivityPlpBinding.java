/*
 * Holds the product list layout's chat icon and ComposeView under a ConstraintLayout root. inflate
 * builds activity_plp and passes it to bind, which finds chatPlpIv and then plpComposeView by id.
 * bind throws a NullPointerException naming the first view that is absent.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brabevex.android.R;

public final class ActivityPlpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatPlpIv;

  @NonNull
  public final ComposeView plpComposeView;

  private ActivityPlpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatPlpIv,
      @NonNull ComposeView plpComposeView) {
    this.rootView = rootView;
    this.chatPlpIv = chatPlpIv;
    this.plpComposeView = plpComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it. addView
    // attaches the root only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_plp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlpBinding bind(@NonNull View rootView) {
    int id;
    // chatPlpIv is checked first, so if both views are absent the message names chatPlpIv.
    missingId: {
      id = R.id.chatPlpIv;
      ImageView chatPlpIv = ViewBindings.findChildViewById(rootView, id);
      if (chatPlpIv == null) {
        break missingId;
      }

      id = R.id.plpComposeView;
      ComposeView plpComposeView = ViewBindings.findChildViewById(rootView, id);
      if (plpComposeView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new ActivityPlpBinding((ConstraintLayout) rootView, chatPlpIv, plpComposeView);
    }
    // getResourceName gives the id's package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
