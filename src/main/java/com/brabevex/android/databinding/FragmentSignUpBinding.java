/*
 * Declares the sign-up layout's binding: public final references to its views plus two bindable
 * variables, a LoginV2ViewModel and a SignUpFragment. The static inflate and bind methods build an
 * instance through the ViewDataBinding helpers for R.layout.fragment_sign_up. The concrete
 * subclass fills the view fields from its constructor and implements the two setters, which store
 * the variable and schedule a rebind.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.android.R;
import com.brabevex.android.login.LoginV2ViewModel;
import com.brabevex.android.login.ui.fragment.SignUpFragment;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatButton createAccountButton;

  @NonNull
  public final ProgressBar emailOtpProgress;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextInputLayout nameTextField;

  /**
   * Holds the layout root: the subclass passes slot 0 of its bindings array, the root view, into
   * this field.
   */
  @NonNull
  public final ConstraintLayout phoneNumber;

  @NonNull
  public final ImageView signupHeading;

  @NonNull
  public final ComposeView signupText;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final TextInputLayout textField;

  @NonNull
  public final ComposeView whatsappComposeView;

  /**
   * Read by the text bindings and by both inverse text listeners; while null, the fields show no
   * bound text and typed text is not stored.
   */
  @Bindable
  protected LoginV2ViewModel mViewModel;

  /**
   * Read only when the back image is clicked, so changing it needs no view update.
   */
  @Bindable
  protected SignUpFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the subclass
   * passes 2, one per LiveData it observes.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImageView, ConstraintLayout constraintLayout2,
      AppCompatButton createAccountButton, ProgressBar emailOtpProgress, Guideline guideline5,
      TextInputLayout nameTextField, ConstraintLayout phoneNumber, ImageView signupHeading,
      ComposeView signupText, CoordinatorLayout snackbarLayout, TextInputLayout textField,
      ComposeView whatsappComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.constraintLayout2 = constraintLayout2;
    this.createAccountButton = createAccountButton;
    this.emailOtpProgress = emailOtpProgress;
    this.guideline5 = guideline5;
    this.nameTextField = nameTextField;
    this.phoneNumber = phoneNumber;
    this.signupHeading = signupHeading;
    this.signupText = signupText;
    this.snackbarLayout = snackbarLayout;
    this.textField = textField;
    this.whatsappComposeView = whatsappComposeView;
  }

  /**
   * Implemented by the subclass, which also marks the view model dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LoginV2ViewModel viewModel);

  @Nullable
  public LoginV2ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable SignUpFragment fragment);

  @Nullable
  public SignUpFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_sign_up into root, attaching it when attachToRoot
    // is true, and returns the binding for it.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view as the sign-up layout and casts the result to this type.
    return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
  }
}
