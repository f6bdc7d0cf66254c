/*
 * inflate builds activity_map, and bind gathers its four child views by id into one holder whose
 * getRoot returns the FrameLayout root. bind passes each findViewById result straight to the
 * constructor, with no per-view check or message of its own.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.brabevex.android.R;
import com.mappls.sdk.maps.MapView;

/**
 * View binding of activity_map (maps/MapActivity): the map, its centre pointer and the two compose areas.
 */
public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView mapPointer;

  @NonNull
  public final ComposeView composeTopView;

  @NonNull
  public final ComposeView composeBottomView;

  private ActivityMapBinding(@NonNull FrameLayout rootView, @NonNull MapView mapView, @NonNull ImageView mapPointer,
      @NonNull ComposeView composeTopView, @NonNull ComposeView composeBottomView) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.mapPointer = mapPointer;
    this.composeTopView = composeTopView;
    this.composeBottomView = composeBottomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root here. The root is added to parent below,
    // and only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants. The cast means a root that is not a
    // FrameLayout throws ClassCastException.
    return new ActivityMapBinding((FrameLayout) rootView, rootView.findViewById(R.id.mapView),
        rootView.findViewById(R.id.mapPointer), rootView.findViewById(R.id.composeTopView),
        rootView.findViewById(R.id.composeBottomView));
  }
}
