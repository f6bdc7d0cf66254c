/*
 * Declares the data binding base for activity_wish_list, exposing a Compose host view and a
 * progress bar. Every inflate and bind overload ends in the ViewDataBinding machinery keyed by the
 * layout id. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones that take it explicitly.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.android.R;

public abstract class ActivityWishListBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView cartComposeView;

  @NonNull
  public final ProgressBar loader;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the two views
   * arrive already resolved by the subclass.
   */
  protected ActivityWishListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView cartComposeView, ProgressBar loader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartComposeView = cartComposeView;
    this.loader = loader;
  }

  @NonNull
  public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal handles attaching itself, so parent and attachToParent pass straight
    // through.
    return ViewDataBinding.<ActivityWishListBinding>inflateInternal(inflater, R.layout.activity_wish_list, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWishListBinding>inflateInternal(inflater, R.layout.activity_wish_list, null, false, component);
  }

  @NonNull
  public static ActivityWishListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityWishListBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with the layout id, which builds the binding for that
    // layout; the result is cast to this type.
    return (ActivityWishListBinding)bind(component, view, R.layout.activity_wish_list);
  }
}
