/*
 * Declares the data binding base for fragment_email, holding the login screen's views plus two
 * bindable values, a LoginV2ViewModel and an EmailFragment. The constructor receives each view
 * already resolved and stores it in a public final field. The two values are written through
 * abstract setters and read back from protected fields, so a subclass decides how setting one
 * triggers a rebind. The inflate and bind overloads all route to ViewDataBinding with the
 * fragment_email layout id, using DataBindingUtil's default component unless one is passed.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.android.R;
import com.brabevex.android.login.LoginV2ViewModel;
import com.brabevex.android.login.ui.fragment.EmailFragment;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEmailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ProgressBar emailProgress;

  @NonNull
  public final TextView brabevexTextView2;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView loginBackground;

  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final ConstraintLayout phoneNumber;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final Button submitEmailForOtp;

  @NonNull
  public final TextInputLayout textField;

  /**
   * Written only through setViewModel in a subclass; it stays null until set, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected LoginV2ViewModel mViewModel;

  /**
   * Same pattern as mViewModel: getFragment returns null until setFragment has run.
   */
  @Bindable
  protected EmailFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the views arrive
   * resolved, one argument per field.
   */
  protected FragmentEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImageView, ConstraintLayout constraintLayout2, ProgressBar emailProgress,
      TextView brabevexTextView2, Guideline guideline5, Guideline guideline6, ImageView imageView18,
      ImageView imageView22, ImageView loginBackground, TextView phoneLogin,
      ConstraintLayout phoneNumber, CoordinatorLayout snackbarLayout, Button submitEmailForOtp,
      TextInputLayout textField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.constraintLayout2 = constraintLayout2;
    this.emailProgress = emailProgress;
    this.brabevexTextView2 = brabevexTextView2;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.imageView18 = imageView18;
    this.imageView22 = imageView22;
    this.loginBackground = loginBackground;
    this.phoneLogin = phoneLogin;
    this.phoneNumber = phoneNumber;
    this.snackbarLayout = snackbarLayout;
    this.submitEmailForOtp = submitEmailForOtp;
    this.textField = textField;
  }

  /**
   * Abstract, so assigning mViewModel and requesting a rebind is left to the subclass.
   */
  public abstract void setViewModel(@Nullable LoginV2ViewModel viewModel);

  @Nullable
  public LoginV2ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable EmailFragment fragment);

  @Nullable
  public EmailFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the component overload with DataBindingUtil's default component, so callers
    // need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailBinding>inflateInternal(inflater, R.layout.fragment_email, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding's root is the detached fragment_email view.
    return ViewDataBinding.<FragmentEmailBinding>inflateInternal(inflater, R.layout.fragment_email, null, false, component);
  }

  @NonNull
  public static FragmentEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited static bind with the layout id and casts the binding it returns
    // to this type.
    return (FragmentEmailBinding)bind(component, view, R.layout.fragment_email);
  }
}
