/*
 * Declares the view fields of the fragment_place_picker layout, which holds a map view with a
 * pointer, two ComposeViews and a progress overlay, together with static ways to obtain a binding.
 * Each inflate and bind overload ends in the base ViewDataBinding, which finds the concrete
 * binding for the layout id. That subclass's constructor then fills these fields.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.android.R;
import com.mappls.sdk.maps.MapView;

public abstract class FragmentPlacePickerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar paymentProgress;

  @NonNull
  public final FrameLayout paymentProgressFrame;

  @NonNull
  public final ComposeView placePickerBottomView;

  @NonNull
  public final MapView placePickerMapView;

  @NonNull
  public final ImageView placePickerPointer;

  @NonNull
  public final ComposeView placePickerTopSearchBar;

  /**
   * _localFieldCount tells the base how many observable slots the subclass will track. The view
   * arguments are stored in their declared order and are never reassigned.
   */
  protected FragmentPlacePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ProgressBar paymentProgress, FrameLayout paymentProgressFrame,
      ComposeView placePickerBottomView, MapView placePickerMapView, ImageView placePickerPointer,
      ComposeView placePickerTopSearchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.paymentProgress = paymentProgress;
    this.paymentProgressFrame = paymentProgressFrame;
    this.placePickerBottomView = placePickerBottomView;
    this.placePickerMapView = placePickerMapView;
    this.placePickerPointer = placePickerPointer;
    this.placePickerTopSearchBar = placePickerTopSearchBar;
  }

  /**
   * Uses DataBindingUtil's default component, so a component set there applies to bindings made
   * through this overload.
   */
  @NonNull
  public static FragmentPlacePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlacePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentPlacePickerBinding>inflateInternal(inflater, R.layout.fragment_place_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlacePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlacePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the result is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentPlacePickerBinding>inflateInternal(inflater, R.layout.fragment_place_picker, null, false, component);
  }

  @NonNull
  public static FragmentPlacePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlacePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base looks up the binding for this layout id, and the cast assumes that lookup yields
    // this type.
    return (FragmentPlacePickerBinding) bind(component, view, R.layout.fragment_place_picker);
  }
}
