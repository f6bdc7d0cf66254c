/*
 * Declares the typed handle for the EMI card entry layout: one non-null public final reference per
 * view with an id. These run from the app bar and toolbar, through the card number, holder name,
 * expiry and CVV inputs, to the error area, payment web view and progress overlay. The constructor
 * only stores the views it is given, and a concrete subclass supplies them after mapping the
 * inflated tree. Every static inflate and bind overload resolves to the fragment_emi_card_pm
 * layout; those without a component argument pass DataBindingUtil's default component. No variable
 * setters are declared, so callers work with the views directly.
 */
package com.brabevex.vittie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.R;
import com.brabevex.vittie.ui.view.NoBackgroundChangeTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Callers hold this abstract type, and instances come from the static factories below, which
 * return the concrete subclass for this layout.
 */
public abstract class FragmentEmiCardPmBinding extends ViewDataBinding {

    @NonNull
    public final TextView addCardText;

    @NonNull
    public final AppCompatButton cardButtonContinue;

    @NonNull
    public final NoBackgroundChangeTextInputLayout cardCvvLayout;

    @NonNull
    public final AppCompatEditText cardDate;

    @NonNull
    public final NoBackgroundChangeTextInputLayout cardDateLayout;

    @NonNull
    public final TextView cardDownTime;

    @NonNull
    public final TextView cardEligibleMessage;

    @NonNull
    public final TextView cardErrorMessage;

    @NonNull
    public final NoBackgroundChangeTextInputLayout cardHolderNameLayout;

    @NonNull
    public final NoBackgroundChangeTextInputLayout cardNumberLayout;

    @NonNull
    public final AppCompatEditText cvvNumber;

    @NonNull
    public final AppBarLayout emiCardAppbar;

    @NonNull
    public final ImageView emiCardBack;

    @NonNull
    public final ConstraintLayout emiCardBackground;

    @NonNull
    public final LinearLayout emiCardLayout;

    @NonNull
    public final ConstraintLayout emiCardRootLayout;

    @NonNull
    public final TextView emiCardTitle;

    @NonNull
    public final Toolbar emiCardToolbar;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final ConstraintLayout errorView;

    @NonNull
    public final AppCompatEditText etCardNumber;

    @NonNull
    public final AppCompatEditText nameOnCardEC;

    @NonNull
    public final ProgressBar paymentProgress;

    @NonNull
    public final FrameLayout paymentProgressFrame;

    @NonNull
    public final WebView paymentWebView;

    @NonNull
    public final CheckBox saveCardSecurely;

    /**
     * Parameters arrive in the same order as the fields above and are stored unchanged.
     * _localFieldCount is forwarded to ViewDataBinding, and the concrete subclass passes 0.
     */
    protected FragmentEmiCardPmBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView addCardText, AppCompatButton cardButtonContinue,
        NoBackgroundChangeTextInputLayout cardCvvLayout, AppCompatEditText cardDate,
        NoBackgroundChangeTextInputLayout cardDateLayout, TextView cardDownTime,
        TextView cardEligibleMessage, TextView cardErrorMessage,
        NoBackgroundChangeTextInputLayout cardHolderNameLayout,
        NoBackgroundChangeTextInputLayout cardNumberLayout, AppCompatEditText cvvNumber,
        AppBarLayout emiCardAppbar, ImageView emiCardBack, ConstraintLayout emiCardBackground,
        LinearLayout emiCardLayout, ConstraintLayout emiCardRootLayout, TextView emiCardTitle,
        Toolbar emiCardToolbar, ImageView errorImage, ConstraintLayout errorView,
        AppCompatEditText etCardNumber, AppCompatEditText nameOnCardEC,
        ProgressBar paymentProgress, FrameLayout paymentProgressFrame, WebView paymentWebView,
        CheckBox saveCardSecurely) {
        // The parent must be constructed first; the view fields are final, so this constructor is
        // the only place they are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.addCardText = addCardText;
        this.cardButtonContinue = cardButtonContinue;
        this.cardCvvLayout = cardCvvLayout;
        this.cardDate = cardDate;
        this.cardDateLayout = cardDateLayout;
        this.cardDownTime = cardDownTime;
        this.cardEligibleMessage = cardEligibleMessage;
        this.cardErrorMessage = cardErrorMessage;
        this.cardHolderNameLayout = cardHolderNameLayout;
        this.cardNumberLayout = cardNumberLayout;
        this.cvvNumber = cvvNumber;
        this.emiCardAppbar = emiCardAppbar;
        this.emiCardBack = emiCardBack;
        this.emiCardBackground = emiCardBackground;
        this.emiCardLayout = emiCardLayout;
        this.emiCardRootLayout = emiCardRootLayout;
        this.emiCardTitle = emiCardTitle;
        this.emiCardToolbar = emiCardToolbar;
        this.errorImage = errorImage;
        this.errorView = errorView;
        this.etCardNumber = etCardNumber;
        this.nameOnCardEC = nameOnCardEC;
        this.paymentProgress = paymentProgress;
        this.paymentProgressFrame = paymentProgressFrame;
        this.paymentWebView = paymentWebView;
        this.saveCardSecurely = saveCardSecurely;
    }

    /**
     * Inflates with the default component. When attachToRoot is true the new tree is added to
     * root; otherwise root only supplies layout parameters, and a null root gives none.
     */
    @NonNull
    public static FragmentEmiCardPmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEmiCardPmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here, which ties this binding to R.layout.fragment_emi_card_pm.
        return ViewDataBinding.<FragmentEmiCardPmBinding>inflateInternal(inflater, R.layout.fragment_emi_card_pm, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root view gets no container layout parameters until the caller
     * adds it somewhere.
     */
    @NonNull
    public static FragmentEmiCardPmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEmiCardPmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentEmiCardPmBinding>inflateInternal(inflater, R.layout.fragment_emi_card_pm, null, false, component);
    }

    /**
     * Wraps a view tree that is already inflated instead of inflating a new one.
     */
    public static FragmentEmiCardPmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEmiCardPmBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from fragment_emi_card_pm; the layout id tells the
        // library which binding class to build.
        return (FragmentEmiCardPmBinding)bind(component, view, R.layout.fragment_emi_card_pm);
    }
}
