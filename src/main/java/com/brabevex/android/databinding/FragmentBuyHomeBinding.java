/*
 * Wraps the fragment_buy_home layout, which binds no child views, only its FrameLayout root;
 * inflate creates it unattached, adds it to the parent on request, and hands it to bind.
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

public final class FragmentBuyHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentBuyHomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for the cast in bind.
    View root = inflater.inflate(R.layout.fragment_buy_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyHomeBinding bind(@NonNull View rootView) {
    // The only check is for a null root, reported by parameter name; a non-null root of another
    // type fails the FrameLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBuyHomeBinding((FrameLayout) rootView);
  }
}
