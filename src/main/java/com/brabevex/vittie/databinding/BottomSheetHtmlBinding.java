/*
 * Exposes the views of the bottom_sheet_html layout as public fields and offers static ways to
 * build the binding: a root LinearLayout, a ConstraintLayout, heading and body text, a divider and
 * a dismiss button. The inflate overloads create these views from the layout resource, and the
 * bind overloads wrap a view that was already inflated from it. Each overload without a component
 * argument delegates to its twin with DataBindingUtil's default component.
 */
package com.brabevex.vittie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.R;

public abstract class BottomSheetHtmlBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatButton dismissButton;

  @NonNull
  public final TextView heading;

  @NonNull
  public final View headingDivider;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final LinearLayout rootLayout;

  protected BottomSheetHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, AppCompatButton dismissButton, TextView heading, View headingDivider,
      ConstraintLayout linearLayout4, LinearLayout rootLayout) {
    // The count of observable local fields comes from the subclass, which passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view argument is stored unchanged. Three are TextView or View, so a caller must keep
    // the argument order or the wrong view lands in a field.
    this.body = body;
    this.dismissButton = dismissButton;
    this.heading = heading;
    this.headingDivider = headingDivider;
    this.linearLayout4 = linearLayout4;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static BottomSheetHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout params and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetHtmlBinding>inflateInternal(inflater, R.layout.bottom_sheet_html, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with false leaves the new view detached and without parent layout params.
    return ViewDataBinding.<BottomSheetHtmlBinding>inflateInternal(inflater, R.layout.bottom_sheet_html, null, false, component);
  }

  public static BottomSheetHtmlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetHtmlBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from bottom_sheet_html, cast to this type.
    return (BottomSheetHtmlBinding)bind(component, view, R.layout.bottom_sheet_html);
  }
}
