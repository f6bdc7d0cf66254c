/*
 * Declares the typed view handles and the single EmiItem variable for the fragment_emi_summary_pm
 * layout, and offers static inflate and bind factories that resolve through ViewDataBinding with
 * that layout ID. The protected constructor fills the handles once;
 * FragmentEmiSummaryPmBindingImpl calls it with views cast from its slot array. setEmiItem is left
 * abstract so that subclass can store the item and schedule the text and visibility updates.
 * Overloads that omit a component pass DataBindingUtil.getDefaultComponent().
 */
package com.brabevex.vittie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.R;
import com.brabevex.vittie.domain.model.paymentconfig.EmiItem;

public abstract class FragmentEmiSummaryPmBinding extends ViewDataBinding {
    /**
     * Shows the formatted paymentAmount of the current EmiItem, written by the subclass's
     * executeBindings.
     */
    @NonNull
    public final android.widget.TextView amountFinal;
    @NonNull
    public final android.view.View divider1;
    @NonNull
    public final android.view.View divider2;
    /**
     * Receives emiAmount and tenure, formatted together with the base_rent_multiplication string.
     */
    @NonNull
    public final android.widget.TextView emiAmount;
    @NonNull
    public final android.widget.TextView emiHeading;
    @NonNull
    public final android.widget.LinearLayout emiLayout;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout emiSummaryAppbar;
    @NonNull
    public final android.widget.ImageView emiSummaryBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton emiSummaryButtonContinue;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emiSummaryRootLayout;
    @NonNull
    public final android.widget.TextView emiSummaryTitle;
    @NonNull
    public final androidx.appcompat.widget.Toolbar emiSummaryToolbar;
    @NonNull
    public final android.widget.TextView finalTotalHeading;
    /**
     * Receives bankInterest through charge_float_with_rupee_symbol.
     */
    @NonNull
    public final android.widget.TextView interestAmount;
    @NonNull
    public final android.widget.TextView interestHeading;
    @NonNull
    public final android.widget.LinearLayout linearLayout7;
    @NonNull
    public final android.widget.LinearLayout linearLayout8;
    /**
     * Its text holds ncemiDiscount, and its visibility, like that of ncemiDiscountHeading, follows
     * ncemiAvailable.
     */
    @NonNull
    public final android.widget.TextView ncemiDiscount;
    @NonNull
    public final android.widget.TextView ncemiDiscountHeading;
    @NonNull
    public final android.widget.TextView noteBullet1;
    @NonNull
    public final android.widget.TextView noteBullet2;
    @NonNull
    public final android.widget.TextView noteBullet3;
    /**
     * noteText1 to noteText3 carry the bankInterest, paymentAmount and bankName terms
     * respectively; the bullet and title views are never written during binding.
     */
    @NonNull
    public final android.widget.TextView noteText1;
    @NonNull
    public final android.widget.TextView noteText2;
    @NonNull
    public final android.widget.TextView noteText3;
    @NonNull
    public final android.widget.TextView noteTitle;
    /**
     * Shows originalPaymentAmount; the payableToBank value goes to totalCostAmount instead.
     */
    @NonNull
    public final android.widget.TextView payableAmount;
    @NonNull
    public final android.widget.TextView payableAmountHeading;
    @NonNull
    public final com.google.android.material.card.MaterialCardView priceCard;
    @NonNull
    public final android.widget.TextView priceDetailTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout priceLayout;
    @NonNull
    public final android.widget.TextView totalCostAmount;
    @NonNull
    public final android.widget.TextView totalCostHeading;
    @NonNull
    public final android.view.View view7;
    /**
     * Backing field for the bindable emiItem property. It stays null until setEmiItem runs, and
     * while it is null the subclass formats zeros and a null bank name.
     */
    @Bindable
    protected EmiItem mEmiItem;

    /**
     * Stores each view in the field of the same name. Callers pass the views by position, so any
     * reordering of these parameters must be mirrored in the subclass's super call, which would
     * otherwise cast the wrong slot.
     */
    protected FragmentEmiSummaryPmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amountFinal, android.view.View divider1, android.view.View divider2
        , android.widget.TextView emiAmount, android.widget.TextView emiHeading
        , android.widget.LinearLayout emiLayout, com.google.android.material.appbar.AppBarLayout emiSummaryAppbar
        , android.widget.ImageView emiSummaryBack, androidx.appcompat.widget.AppCompatButton emiSummaryButtonContinue
        , androidx.constraintlayout.widget.ConstraintLayout emiSummaryRootLayout, android.widget.TextView emiSummaryTitle
        , androidx.appcompat.widget.Toolbar emiSummaryToolbar, android.widget.TextView finalTotalHeading
        , android.widget.TextView interestAmount, android.widget.TextView interestHeading
        , android.widget.LinearLayout linearLayout7, android.widget.LinearLayout linearLayout8
        , android.widget.TextView ncemiDiscount, android.widget.TextView ncemiDiscountHeading
        , android.widget.TextView noteBullet1, android.widget.TextView noteBullet2, android.widget.TextView noteBullet3
        , android.widget.TextView noteText1, android.widget.TextView noteText2, android.widget.TextView noteText3
        , android.widget.TextView noteTitle, android.widget.TextView payableAmount, android.widget.TextView payableAmountHeading
        , com.google.android.material.card.MaterialCardView priceCard, android.widget.TextView priceDetailTitle
        , androidx.constraintlayout.widget.ConstraintLayout priceLayout, android.widget.TextView totalCostAmount
        , android.widget.TextView totalCostHeading, android.view.View view7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountFinal = amountFinal;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.emiAmount = emiAmount;
        this.emiHeading = emiHeading;
        this.emiLayout = emiLayout;
        this.emiSummaryAppbar = emiSummaryAppbar;
        this.emiSummaryBack = emiSummaryBack;
        this.emiSummaryButtonContinue = emiSummaryButtonContinue;
        this.emiSummaryRootLayout = emiSummaryRootLayout;
        this.emiSummaryTitle = emiSummaryTitle;
        this.emiSummaryToolbar = emiSummaryToolbar;
        this.finalTotalHeading = finalTotalHeading;
        this.interestAmount = interestAmount;
        this.interestHeading = interestHeading;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.ncemiDiscount = ncemiDiscount;
        this.ncemiDiscountHeading = ncemiDiscountHeading;
        this.noteBullet1 = noteBullet1;
        this.noteBullet2 = noteBullet2;
        this.noteBullet3 = noteBullet3;
        this.noteText1 = noteText1;
        this.noteText2 = noteText2;
        this.noteText3 = noteText3;
        this.noteTitle = noteTitle;
        this.payableAmount = payableAmount;
        this.payableAmountHeading = payableAmountHeading;
        this.priceCard = priceCard;
        this.priceDetailTitle = priceDetailTitle;
        this.priceLayout = priceLayout;
        this.totalCostAmount = totalCostAmount;
        this.totalCostHeading = totalCostHeading;
        this.view7 = view7;
    }

    /**
     * Implemented by the subclass to store the item, mark flag 0x1 dirty and request a rebind.
     */
    public abstract void setEmiItem(@Nullable EmiItem emiItem);

    /**
     * Returns the last value given to setEmiItem, without triggering any rebind.
     */
    @Nullable
    public EmiItem getEmiItem() {
        return mEmiItem;
    }

    /**
     * Inflates with the default component; when attachToRoot is false, root only supplies layout
     * parameters, following LayoutInflater's rules.
     */
    @NonNull
    public static FragmentEmiSummaryPmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated form that takes an explicit binding component and passes it through to
     * inflateInternal with the layout ID.
     */
    @NonNull
    @Deprecated
    public static FragmentEmiSummaryPmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEmiSummaryPmBinding>inflateInternal(inflater, R.layout.fragment_emi_summary_pm, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view comes back detached and no parent layout
     * parameters are applied.
     */
    @NonNull
    public static FragmentEmiSummaryPmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant that fixes root to null and attachToRoot to false.
     */
    @NonNull
    @Deprecated
    public static FragmentEmiSummaryPmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEmiSummaryPmBinding>inflateInternal(inflater, R.layout.fragment_emi_summary_pm, null, false, component);
    }
    /**
     * Creates the binding for a view already inflated from fragment_emi_summary_pm, using the
     * default component.
     */
    public static FragmentEmiSummaryPmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant with an explicit component; the result is cast to this abstract type.
     */
    @Deprecated
    public static FragmentEmiSummaryPmBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEmiSummaryPmBinding)bind(component, view, R.layout.fragment_emi_summary_pm);
    }
}
