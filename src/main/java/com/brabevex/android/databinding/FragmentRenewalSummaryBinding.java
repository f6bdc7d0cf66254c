/*
 * Wraps the fragment_renewal_summary layout, offering only its FrameLayout root and the static
 * inflate and bind entry points.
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

public final class FragmentRenewalSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentRenewalSummaryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewalSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. The view is added to parent afterwards only when attachToParent is
   * true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentRenewalSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_renewal_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewalSummaryBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming rootView for a null argument. The cast below then
    // requires a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRenewalSummaryBinding((FrameLayout) rootView);
  }
}
