/*
 * Binds the phone-number layout to a view model through the data-binding library, keeping typed
 * references to its twelve views plus a bindable LoginV2ViewModel. Every static inflate and bind
 * overload ends in a ViewDataBinding helper with the layout R.layout.phone_number_fragment. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts. The concrete subclass supplies setViewModel, while getViewModel reads
 * the shared protected field.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.android.R;
import com.brabevex.android.login.LoginV2ViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PhoneNumberFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final ConstraintLayout phoneNumber;

  @NonNull
  public final TextView phoneNumberErrorTv;

  @NonNull
  public final TextInputLayout phoneTil;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final AppCompatButton submitPhoneButton;

  @NonNull
  public final TextView textView;

  @Bindable
  protected LoginV2ViewModel mViewModel;

  /**
   * The binding component, root view and local field count go to ViewDataBinding first, then each
   * view argument is stored in its matching final field.
   */
  protected PhoneNumberFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ConstraintLayout constraintLayout2, Guideline guideline5,
      Guideline guideline6, ImageView imageView18, TextInputEditText phoneEditText,
      ConstraintLayout phoneNumber, TextView phoneNumberErrorTv, TextInputLayout phoneTil,
      CoordinatorLayout snackbarLayout, AppCompatButton submitPhoneButton, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.constraintLayout2 = constraintLayout2;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.imageView18 = imageView18;
    this.phoneEditText = phoneEditText;
    this.phoneNumber = phoneNumber;
    this.phoneNumberErrorTv = phoneNumberErrorTv;
    this.phoneTil = phoneTil;
    this.snackbarLayout = snackbarLayout;
    this.submitPhoneButton = submitPhoneButton;
    this.textView = textView;
  }

  @Nullable
  public LoginV2ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left abstract; the concrete subclass implements it, and the only shown reader of mViewModel is
   * getViewModel.
   */
  public abstract void setViewModel(@Nullable LoginV2ViewModel viewModel);

  @NonNull
  public static PhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated four-argument overload, supplying the default binding
    // component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the phone-number layout into root, attaching only when attachToRoot
    // is true.
    return ViewDataBinding.<PhoneNumberFragmentBinding>inflateInternal(inflater, R.layout.phone_number_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<PhoneNumberFragmentBinding>inflateInternal(inflater, R.layout.phone_number_fragment, null, false, component);
  }

  @NonNull
  public static PhoneNumberFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneNumberFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's ID, then casts the general result to
    // this binding type.
    return (PhoneNumberFragmentBinding)bind(component, view, R.layout.phone_number_fragment);
  }
}
