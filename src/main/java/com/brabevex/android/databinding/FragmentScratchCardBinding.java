/*
 * Inflates the scratch card layout or binds an existing view of it, holding just the root
 * FrameLayout. Each path reaches bind, which rejects null and casts the root.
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

public final class FragmentScratchCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentScratchCardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScratchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScratchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent only after inflation, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_scratch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScratchCardBinding bind(@NonNull View rootView) {
    // A null view ends here with a NullPointerException rather than a failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentScratchCardBinding((FrameLayout) rootView);
  }
}
