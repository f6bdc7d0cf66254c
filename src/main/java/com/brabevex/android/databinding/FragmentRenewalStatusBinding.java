/*
 * Exposes the FrameLayout root of the fragment_renewal_status layout through the view binding
 * interface.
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

public final class FragmentRenewalStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentRenewalStatusBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, with parent lending only its layout params. addView attaches
   * it afterwards, so parent must be non-null when attaching.
   */
  @NonNull
  public static FragmentRenewalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_renewal_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewalStatusBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly despite the annotation. A non-FrameLayout root is rejected by
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRenewalStatusBinding((FrameLayout) rootView);
  }
}
