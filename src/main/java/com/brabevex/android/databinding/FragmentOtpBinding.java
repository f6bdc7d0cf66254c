/*
 * Declares the data-binding base for the fragment_otp layout: a holder of non-null view
 * references, three bindable variables and static factories. The factories inflate or bind through
 * ViewDataBinding and then cast the result to this type. The non-deprecated overloads use
 * DataBindingUtil's default component. The variable setters are abstract, while the getters return
 * the protected fields that a subclass's setters write.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.brabevex.android.common.otpview.OtpTextView;
import com.brabevex.android.login.LoginV2ViewModel;
import com.brabevex.android.login.ui.fragment.OtpFragment;

abstract public class FragmentOtpBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView brabevexTextView6;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final OtpTextView otpView4Digit;

  @NonNull
  public final OtpTextView otpView6Digit;

  @NonNull
  public final FrameLayout otpViewFrame;

  @NonNull
  public final ConstraintLayout phoneNumber;

  @NonNull
  public final TextView phoneNumberErrorTv;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final AppCompatButton submitOtpButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView timeToResend;

  /**
   * These three fields start null and are returned as they are by their getters; viewModel and
   * companion share the LoginV2ViewModel type but are separate variables.
   */
  @Bindable
  protected OtpFragment mFragment;

  @Bindable
  protected LoginV2ViewModel mViewModel;

  @Bindable
  protected LoginV2ViewModel mCompanion;

  /**
   * Receives views already located in the inflated layout, along with _localFieldCount, which is
   * passed on to ViewDataBinding as the number of observable slots. Each view is stored unchanged
   * and is annotated non-null.
   */
  protected FragmentOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout2, TextView brabevexTextView6, Guideline guideline5,
      Guideline guideline6, ImageView imageView, ImageView imageView19, OtpTextView otpView4Digit,
      OtpTextView otpView6Digit, FrameLayout otpViewFrame, ConstraintLayout phoneNumber,
      TextView phoneNumberErrorTv, TextView resendOtp, CoordinatorLayout snackbarLayout,
      AppCompatButton submitOtpButton, TextView textView2, TextView timeToResend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout2 = constraintLayout2;
    this.brabevexTextView6 = brabevexTextView6;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.imageView = imageView;
    this.imageView19 = imageView19;
    this.otpView4Digit = otpView4Digit;
    this.otpView6Digit = otpView6Digit;
    this.otpViewFrame = otpViewFrame;
    this.phoneNumber = phoneNumber;
    this.phoneNumberErrorTv = phoneNumberErrorTv;
    this.resendOtp = resendOtp;
    this.snackbarLayout = snackbarLayout;
    this.submitOtpButton = submitOtpButton;
    this.textView2 = textView2;
    this.timeToResend = timeToResend;
  }

  /**
   * Subclasses implement the three setters, and callers read the values back with the matching
   * getters.
   */
  public abstract void setFragment(@Nullable OtpFragment fragment);

  @Nullable
  public OtpFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable LoginV2ViewModel viewModel);

  @Nullable
  public LoginV2ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCompanion(@Nullable LoginV2ViewModel companion);

  @Nullable
  public LoginV2ViewModel getCompanion() {
    return mCompanion;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form, supplying DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_otp under root and returns its binding typed as
    // FragmentOtpBinding.
    return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attach set to false.
    return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_otp, null, false, component);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_otp, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the fragment_otp layout id, and its ViewDataBinding result is cast
    // down to this type.
    return (FragmentOtpBinding)bind(component, view, R.layout.fragment_otp);
  }
}
