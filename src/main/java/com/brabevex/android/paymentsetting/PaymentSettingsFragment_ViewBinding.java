/*
 * Connects the views of the payment settings layout to PaymentSettingsFragment's fields and click
 * methods, and later disconnects them. The constructor looks up each view by id: the first three
 * must exist, and a missing one throws with the field name in the message, while the rest are
 * optional and stay null if absent. Three buttons get debouncing listeners, which suppress rapid
 * repeat clicks, and those views are kept so unbind can detach them. unbind clears every field and
 * listener and may be called only once.
 */
package com.brabevex.android.paymentsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class PaymentSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null value is what makes a second unbind throw.
     */
    private PaymentSettingsFragment target;

    /**
     * The clickable views are held only so that unbind can remove their listeners.
     */
    private View changePaymentInstrumentView;

    private View autoPayChangeMethodView;

    private View learnMoreView;

    public PaymentSettingsFragment_ViewBinding(final PaymentSettingsFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup: the layout must contain this id with this type, or construction fails.
        target.mSavedCardList = Utils.findRequiredViewAsType(source, R.id.saved_card_list, "field 'mSavedCardList'", RecyclerView.class);
        target.mNoSavedCardMsg = Utils.findRequiredViewAsType(source, R.id.no_saved_card_msg, "field 'mNoSavedCardMsg'", BrabevexTextView.class);
        target.mLoadingSavedCard = Utils.findRequiredViewAsType(source, R.id.saved_card_progress_bar, "field 'mLoadingSavedCard'", ProgressBar.class);
        // Optional lookups from here on leave the field null when the layout lacks the id.
        target.mBankLogo = Utils.findOptionalViewAsType(source, R.id.bank_logo, "field 'mBankLogo'", AppCompatImageView.class);
        target.mCardProvider = Utils.findOptionalViewAsType(source, R.id.img_card_provider, "field 'mCardProvider'", AppCompatImageView.class);
        target.mCardNumber = Utils.findOptionalViewAsType(source, R.id.txt_card_number, "field 'mCardNumber'", BrabevexTextView.class);
        target.mCardValidityDate = Utils.findOptionalViewAsType(source, R.id.txt_card_validity, "field 'mCardValidityDate'", BrabevexTextView.class);
        target.mLastPaymentAmount = Utils.findOptionalViewAsType(source, R.id.last_payment, "field 'mLastPaymentAmount'", BrabevexTextView.class);
        target.mLastPaymentDate = Utils.findOptionalViewAsType(source, R.id.last_payment_date, "field 'mLastPaymentDate'", BrabevexTextView.class);
        target.mUpcomingPaymentAmount = Utils.findOptionalViewAsType(source, R.id.upcoming_payment, "field 'mUpcomingPaymentAmount'", BrabevexTextView.class);
        target.mUpcomingPaymentDate = Utils.findOptionalViewAsType(source, R.id.upcoming_payment_date, "field 'mUpcomingPaymentDate'", BrabevexTextView.class);
        target.mStatusSwitch = Utils.findOptionalViewAsType(source, R.id.switch_autopay, "field 'mStatusSwitch'", SwitchCompat.class);
        target.mPaymentMethodView = Utils.findOptionalViewAsType(source, R.id.payment_method_view, "field 'mPaymentMethodView'", RelativeLayout.class);
        target.mUpcomingPaymentView = Utils.findOptionalViewAsType(source, R.id.upcoming_payment_view, "field 'mUpcomingPaymentView'", LinearLayout.class);
        target.mAutoPayView = Utils.findOptionalViewAsType(source, R.id.auto_pay_view, "field 'mAutoPayView'", LinearLayout.class);
        target.mAutoPayFailedView = Utils.findOptionalViewAsType(source, R.id.auto_pay_failed_view, "field 'mAutoPayFailedView'", RelativeLayout.class);
        // change_payment_instrument and auto_pay_change_method both route to changePaymentMethod.
        // The click listeners are attached only after the fields are assigned.
        view = Utils.findRequiredView(source, R.id.change_payment_instrument, "method 'changePaymentMethod'");
        changePaymentInstrumentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.changePaymentMethod();
            }
        });
        view = Utils.findRequiredView(source, R.id.auto_pay_change_method, "method 'changePaymentMethod'");
        autoPayChangeMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.changePaymentMethod();
            }
        });
        view = Utils.findRequiredView(source, R.id.learn_more, "method 'autoPayLearnMore'");
        learnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.autoPayLearnMore();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentSettingsFragment target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSavedCardList = null;
        target.mNoSavedCardMsg = null;
        target.mLoadingSavedCard = null;
        target.mBankLogo = null;
        target.mCardProvider = null;
        target.mCardNumber = null;
        target.mCardValidityDate = null;
        target.mLastPaymentAmount = null;
        target.mLastPaymentDate = null;
        target.mUpcomingPaymentAmount = null;
        target.mUpcomingPaymentDate = null;
        target.mStatusSwitch = null;
        target.mPaymentMethodView = null;
        target.mUpcomingPaymentView = null;
        target.mAutoPayView = null;
        target.mAutoPayFailedView = null;

        // Removing the listeners stops these views from holding a reference back to the fragment.
        changePaymentInstrumentView.setOnClickListener(null);
        changePaymentInstrumentView = null;
        autoPayChangeMethodView.setOnClickListener(null);
        autoPayChangeMethodView = null;
        learnMoreView.setOnClickListener(null);
        learnMoreView = null;
    }
}
