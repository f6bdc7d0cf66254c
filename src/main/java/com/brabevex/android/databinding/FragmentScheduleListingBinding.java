/*
 * Gives typed access to the root FrameLayout of the schedule listing layout and to nothing else.
 * The inflate overloads inflate that layout, optionally add it to a parent, and pass the result to
 * bind.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brabevex.android.R;

public final class FragmentScheduleListingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentScheduleListingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent when one is given, but is never attached by the
    // inflater itself.
    View root = inflater.inflate(R.layout.fragment_schedule_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleListingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view passed to bind to be a FrameLayout, otherwise ClassCastException
    // is thrown.
    return new FragmentScheduleListingBinding((FrameLayout) rootView);
  }
}
