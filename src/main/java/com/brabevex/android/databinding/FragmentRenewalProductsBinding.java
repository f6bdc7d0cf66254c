/*
 * Wraps the fragment_renewal_products layout and exposes its FrameLayout root, with factory
 * methods to inflate or bind it.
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

public final class FragmentRenewalProductsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentRenewalProductsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewalProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, using parent only for layout params, and then calls addView when asked. A
   * null parent is therefore allowed only with attachToParent false.
   */
  @NonNull
  public static FragmentRenewalProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_renewal_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewalProductsBinding bind(@NonNull View rootView) {
    // Fails fast with a named exception on a null root. The cast below throws ClassCastException
    // when the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRenewalProductsBinding((FrameLayout) rootView);
  }
}
