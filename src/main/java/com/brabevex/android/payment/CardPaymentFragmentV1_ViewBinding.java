/*
 * Binds the card payment fragment's view fields and click handlers to an inflated layout, in the
 * form ButterKnife uses. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. It also registers debounced click listeners that call
 * onNextButtonClicked and showLearnMore. unbind reverses this by clearing the fields and both
 * listeners, and may be called only once.
 */
package com.brabevex.android.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class CardPaymentFragmentV1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind detects this and throws.
     */
    private CardPaymentFragmentV1 target;

    /**
     * Kept so that unbind can remove the click listeners from the same views.
     */
    private View viewNextButton;
    private View viewLearnMore;

    public CardPaymentFragmentV1_ViewBinding(final CardPaymentFragmentV1 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'mCardNumber'", AppCompatEditText.class);
        target.mMonth = Utils.findRequiredViewAsType(source, R.id.expiryMonth, "field 'mMonth'", AppCompatSpinner.class);
        target.mYear = Utils.findRequiredViewAsType(source, R.id.expiryYear, "field 'mYear'", AppCompatSpinner.class);
        target.mCardHolderName = Utils.findRequiredViewAsType(source, R.id.nameOnCardEC, "field 'mCardHolderName'",
                AppCompatEditText.class);
        target.mCVVNumber = Utils.findRequiredViewAsType(source, R.id.cvv_number, "field 'mCVVNumber'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.card_next_button, "field 'mNextButton' and method 'onNextButtonClicked'");
        target.mNextButton = Utils.castView(view, R.id.card_next_button, "field 'mNextButton'", BrabevexTextView.class);
        viewNextButton = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not validate
        // and submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextButtonClicked();
            }
        });
        target.mShouldSaveCardCheckBox = Utils.findRequiredViewAsType(source, R.id.save_card_securely, "field 'mShouldSaveCardCheckBox'",
                CheckBox.class);
        target.mAutoPay = Utils.findRequiredViewAsType(source, R.id.chk_auto_pay, "field 'mAutoPay'", CheckBox.class);
        target.mAutoPayInfo = Utils.findRequiredViewAsType(source, R.id.auto_pay_info_view, "field 'mAutoPayInfo'", LinearLayout.class);
        target.mCardDetailTitle = Utils.findRequiredViewAsType(source, R.id.card_detail_title, "field 'mCardDetailTitle'",
                BrabevexTextView.class);
        target.mCardEligibleMessage = Utils.findRequiredViewAsType(source, R.id.card_eligible_message, "field 'mCardEligibleMessage'",
                BrabevexTextView.class);
        // The learn-more view has no field; it is found only to attach its click handler.
        view = Utils.findRequiredView(source, R.id.auto_pay_learn_more, "method 'showLearnMore'");
        viewLearnMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLearnMore();
            }
        });
    }

    @Override
    public void unbind() {
        CardPaymentFragmentV1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind reach the IllegalStateException above.
        this.target = null;

        target.mCardNumber = null;
        target.mMonth = null;
        target.mYear = null;
        target.mCardHolderName = null;
        target.mCVVNumber = null;
        target.mNextButton = null;
        target.mShouldSaveCardCheckBox = null;
        target.mAutoPay = null;
        target.mAutoPayInfo = null;
        target.mCardDetailTitle = null;
        target.mCardEligibleMessage = null;

        // Removing the listeners drops the references that the views hold, through the anonymous
        // listeners, to the fragment.
        viewNextButton.setOnClickListener(null);
        viewNextButton = null;
        viewLearnMore.setOnClickListener(null);
        viewLearnMore = null;
    }
}
