/*
 * Binds the activity_search layout to typed references: its CoordinatorLayout root and one
 * required fragment container. Each inflate overload inflates without attaching, adds the result
 * to the parent only on request, then passes the root to bind. bind looks up the child by id and
 * throws a NullPointerException naming any id it cannot find.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brabevex.android.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView myordersNavContainer;

  private ActivitySearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView myordersNavContainer) {
    this.rootView = rootView;
    this.myordersNavContainer = myordersNavContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, so bind always gets the
    // CoordinatorLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.myordersNavContainer;
      FragmentContainerView myordersNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (myordersNavContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivitySearchBinding((CoordinatorLayout) rootView, myordersNavContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
