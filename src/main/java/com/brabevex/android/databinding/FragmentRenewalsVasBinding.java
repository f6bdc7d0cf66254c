/*
 * Gives access to the FrameLayout root of the fragment_renewals_vas layout and the factory methods
 * that create it.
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

public final class FragmentRenewalsVasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentRenewalsVasBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewalsVasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used for layout params during inflation, and addView attaches the view only on
   * request. Passing null with attachToParent true throws.
   */
  @NonNull
  public static FragmentRenewalsVasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_renewals_vas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewalsVasBinding bind(@NonNull View rootView) {
    // An explicit null guard for callers that bypass the annotation. A root of another view type
    // fails the following cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRenewalsVasBinding((FrameLayout) rootView);
  }
}
