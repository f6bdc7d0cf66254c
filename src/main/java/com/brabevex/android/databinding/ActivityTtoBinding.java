/*
 * Binds the activity_tto layout, whose ConstraintLayout root contains one required fragment
 * container. inflate creates the view detached from any parent and adds it only when asked. bind
 * resolves the container by id or throws naming the missing resource.
 */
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

public final class ActivityTtoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView ttoNavContainer;

  private ActivityTtoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView ttoNavContainer) {
    this.rootView = rootView;
    this.ttoNavContainer = ttoNavContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root so bind can cast it; the
    // single-argument overload passes a null parent and false.
    View root = inflater.inflate(R.layout.activity_tto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTtoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ttoNavContainer;
      FragmentContainerView ttoNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (ttoNavContainer == null) {
        break missingId;
      }

      // Reached only when the container was found; the root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityTtoBinding((ConstraintLayout) rootView, ttoNavContainer);
    }
    // getResourceName turns the int id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
