/*
 * Declares the typed handle for the EMI options layout: non-null view references for the app bar,
 * the no-cost and interest plan lists with their cards and headings, the price breakup rows, the
 * note section and the continue button. It also holds one bindable NoCostEmiViewModelPm. The
 * constructor only stores the views a concrete subclass passes in. Implementing setViewModel is
 * left to that subclass, while getViewModel reads the shared protected mViewModel field. Every
 * static inflate and bind overload targets fragment_emi_options_pm and uses DataBindingUtil's
 * default component unless one is passed.
 */
package com.brabevex.vittie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.R;
import com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Unlike FragmentEmiCardPmBinding, this binding carries a variable, so any concrete subclass must
 * implement setViewModel.
 */
public abstract class FragmentEmiOptionsPmBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountFinal;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView breakupAmountFinal;

  @NonNull
  public final TextView breakupBaseRentalFinal;

  @NonNull
  public final TextView breakupBaseRentalHeading;

  @NonNull
  public final TextView breakupBaseRentalMonthly;

  @NonNull
  public final TextView breakupCurrentOfferDiscountFinal;

  @NonNull
  public final TextView breakupCurrentOfferHeading;

  @NonNull
  public final TextView breakupCurrentOfferSubheading;

  @NonNull
  public final CardView breakupDiscountTag;

  /**
   * Held as a plain View, so only View methods are available on this divider without a cast.
   */
  @NonNull
  public final View breakupFinalDivider;

  @NonNull
  public final TextView breakupOffPercentage;

  @NonNull
  public final TextView breakupSaverDiscountFinal;

  @NonNull
  public final TextView breakupSaverPlanHeading;

  @NonNull
  public final TextView breakupTotalHeading;

  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final TextView emiNote;

  @NonNull
  public final AppBarLayout emiOptionsAppbar;

  @NonNull
  public final LinearLayout emiOptionsBottomLayout;

  @NonNull
  public final ConstraintLayout emiOptionsRootLayout;

  @NonNull
  public final Toolbar emiOptionsToolbar;

  @NonNull
  public final TextView finalTotalHeading;

  @NonNull
  public final ListView interestList;

  @NonNull
  public final MaterialCardView interestListCard;

  @NonNull
  public final TextView interestListHeading;

  @NonNull
  public final TextView interestListSubheading;

  @NonNull
  public final ListView noCostList;

  @NonNull
  public final MaterialCardView noCostListCard;

  @NonNull
  public final TextView noCostListHeading;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final View noteTopDivider;

  @NonNull
  public final TextView priceDetailTitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected NoCostEmiViewModelPm mViewModel;

  /**
   * Views are received in the same order as the fields above and stored unchanged; the view model
   * is not a parameter, so it starts null.
   */
  protected FragmentEmiOptionsPmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountFinal, ImageView back, TextView breakupAmountFinal,
      TextView breakupBaseRentalFinal, TextView breakupBaseRentalHeading,
      TextView breakupBaseRentalMonthly, TextView breakupCurrentOfferDiscountFinal,
      TextView breakupCurrentOfferHeading, TextView breakupCurrentOfferSubheading,
      CardView breakupDiscountTag, View breakupFinalDivider, TextView breakupOffPercentage,
      TextView breakupSaverDiscountFinal, TextView breakupSaverPlanHeading,
      TextView breakupTotalHeading, AppCompatButton buttonContinue, TextView emiNote,
      AppBarLayout emiOptionsAppbar, LinearLayout emiOptionsBottomLayout,
      ConstraintLayout emiOptionsRootLayout, Toolbar emiOptionsToolbar,
      TextView finalTotalHeading, ListView interestList, MaterialCardView interestListCard,
      TextView interestListHeading, TextView interestListSubheading, ListView noCostList,
      MaterialCardView noCostListCard, TextView noCostListHeading, ConstraintLayout noteLayout,
      TextView noteTitle, View noteTopDivider, TextView priceDetailTitle, TextView title) {
    // ViewDataBinding must be built before any field is assigned; _localFieldCount is forwarded
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountFinal = amountFinal;
    this.back = back;
    this.breakupAmountFinal = breakupAmountFinal;
    this.breakupBaseRentalFinal = breakupBaseRentalFinal;
    this.breakupBaseRentalHeading = breakupBaseRentalHeading;
    this.breakupBaseRentalMonthly = breakupBaseRentalMonthly;
    this.breakupCurrentOfferDiscountFinal = breakupCurrentOfferDiscountFinal;
    this.breakupCurrentOfferHeading = breakupCurrentOfferHeading;
    this.breakupCurrentOfferSubheading = breakupCurrentOfferSubheading;
    this.breakupDiscountTag = breakupDiscountTag;
    this.breakupFinalDivider = breakupFinalDivider;
    this.breakupOffPercentage = breakupOffPercentage;
    this.breakupSaverDiscountFinal = breakupSaverDiscountFinal;
    this.breakupSaverPlanHeading = breakupSaverPlanHeading;
    this.breakupTotalHeading = breakupTotalHeading;
    this.buttonContinue = buttonContinue;
    this.emiNote = emiNote;
    this.emiOptionsAppbar = emiOptionsAppbar;
    this.emiOptionsBottomLayout = emiOptionsBottomLayout;
    this.emiOptionsRootLayout = emiOptionsRootLayout;
    this.emiOptionsToolbar = emiOptionsToolbar;
    this.finalTotalHeading = finalTotalHeading;
    this.interestList = interestList;
    this.interestListCard = interestListCard;
    this.interestListHeading = interestListHeading;
    this.interestListSubheading = interestListSubheading;
    this.noCostList = noCostList;
    this.noCostListCard = noCostListCard;
    this.noCostListHeading = noCostListHeading;
    this.noteLayout = noteLayout;
    this.noteTitle = noteTitle;
    this.noteTopDivider = noteTopDivider;
    this.priceDetailTitle = priceDetailTitle;
    this.title = title;
  }

  /**
   * Left abstract: the concrete binding decides how a new model, or null, is stored and when the
   * views refresh.
   */
  public abstract void setViewModel(@Nullable NoCostEmiViewModelPm viewModel);

  @Nullable
  public NoCostEmiViewModelPm getViewModel() {
    // Returns the current field value, which is null until a model has been stored in mViewModel.
    return mViewModel;
  }

  /**
   * root supplies layout parameters, and the inflated view is added to it only when attachToRoot
   * is true.
   */
  @NonNull
  public static FragmentEmiOptionsPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmiOptionsPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.fragment_emi_options_pm, so the returned binding
    // always belongs to that layout.
    return ViewDataBinding.<FragmentEmiOptionsPmBinding>inflateInternal(inflater, R.layout.fragment_emi_options_pm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmiOptionsPmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmiOptionsPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentEmiOptionsPmBinding>inflateInternal(inflater, R.layout.fragment_emi_options_pm, null, false, component);
  }

  public static FragmentEmiOptionsPmBinding bind(@NonNull View view) {
    // Creates a binding around a view already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmiOptionsPmBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit cast relies on view having been inflated from fragment_emi_options_pm, whose id
    // selects the binding class.
    return (FragmentEmiOptionsPmBinding)bind(component, view, R.layout.fragment_emi_options_pm);
  }
}
