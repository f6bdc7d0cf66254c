/*
 * Exposes the eighteen views of fragment_bank_options_pm as public fields and provides static
 * inflate and bind methods for that layout. The views include an app bar with a toolbar, a search
 * view, and two card views that each have a heading and a ListView. There are also a progress bar,
 * an empty-message text, and a ConstraintLayout holding its own text and icon. No bindable
 * variables are declared, so these fields are the whole public surface apart from the static
 * factories.
 */
package com.brabevex.vittie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentBankOptionsPmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialCardView creditCardCardView;

  @NonNull
  public final TextView creditCardHeading;

  /**
   * Each card has its own ListView, so the credit and debit lists are filled and sized separately.
   */
  @NonNull
  public final ListView creditCardsList;

  @NonNull
  public final MaterialCardView debitCardCardView;

  @NonNull
  public final TextView debitCardHeading;

  @NonNull
  public final ListView debitCardsList;

  @NonNull
  public final AppBarLayout emiOptionsAppbar;

  @NonNull
  public final Toolbar emiOptionsToolbar;

  @NonNull
  public final ConstraintLayout emiRootLayout;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final ImageView nceTagIcon;

  @NonNull
  public final TextView nceTncText;

  @NonNull
  public final ConstraintLayout ncemiTncView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  protected FragmentBankOptionsPmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, MaterialCardView creditCardCardView, TextView creditCardHeading,
      ListView creditCardsList, MaterialCardView debitCardCardView, TextView debitCardHeading,
      ListView debitCardsList, AppBarLayout emiOptionsAppbar, Toolbar emiOptionsToolbar,
      ConstraintLayout emiRootLayout, TextView emptyMessage, ImageView nceTagIcon,
      TextView nceTncText, ConstraintLayout ncemiTncView, ProgressBar progressBar,
      SearchView searchView, TextView textView, TextView title) {
    // The subclass's count of observable local fields is passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored in the field of the same name. Six are TextView, and two each are
    // ImageView, ListView, MaterialCardView and ConstraintLayout, so a caller that swaps two of
    // the same type still compiles but binds the wrong view.
    this.back = back;
    this.creditCardCardView = creditCardCardView;
    this.creditCardHeading = creditCardHeading;
    this.creditCardsList = creditCardsList;
    this.debitCardCardView = debitCardCardView;
    this.debitCardHeading = debitCardHeading;
    this.debitCardsList = debitCardsList;
    this.emiOptionsAppbar = emiOptionsAppbar;
    this.emiOptionsToolbar = emiOptionsToolbar;
    this.emiRootLayout = emiRootLayout;
    this.emptyMessage = emptyMessage;
    this.nceTagIcon = nceTagIcon;
    this.nceTncText = nceTncText;
    this.ncemiTncView = ncemiTncView;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.textView = textView;
    this.title = title;
  }

  @NonNull
  public static FragmentBankOptionsPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout params and the caller must add the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBankOptionsPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the views from fragment_bank_options_pm with the given component, which may be null.
    return ViewDataBinding.<FragmentBankOptionsPmBinding>inflateInternal(inflater, R.layout.fragment_bank_options_pm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBankOptionsPmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBankOptionsPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with false leaves the new view detached and without parent layout params.
    return ViewDataBinding.<FragmentBankOptionsPmBinding>inflateInternal(inflater, R.layout.fragment_bank_options_pm, null, false, component);
  }

  public static FragmentBankOptionsPmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBankOptionsPmBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from fragment_bank_options_pm, cast to this type.
    return (FragmentBankOptionsPmBinding)bind(component, view, R.layout.fragment_bank_options_pm);
  }
}
