/*
 * Finds the four views of BillPaymentConfirmationActivity in a given root view and assigns them to
 * its fields, then sets them back to null on unbind. Utils.findRequiredViewAsType throws when an
 * id is missing or has the wrong type, and it names the field in the message.
 */
package com.brabevex.android.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class BillPaymentConfirmationActivity_ViewBinding implements Unbinder {
    private BillPaymentConfirmationActivity target;

    public BillPaymentConfirmationActivity_ViewBinding(BillPaymentConfirmationActivity target, View source) {
        this.target = target;

        target.mReferralAmount = Utils.findRequiredViewAsType(source, R.id.referral_amount, "field 'mReferralAmount'", BrabevexTextView.class);
        target.mReferralMessage = Utils.findRequiredViewAsType(source, R.id.referral_message, "field 'mReferralMessage'", BrabevexTextView.class);
        target.mTickImage = Utils.findRequiredViewAsType(source, R.id.order_confirmation_tick, "field 'mTickImage'", AppCompatImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.refer_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BillPaymentConfirmationActivity target = this.target;
        // A second unbind finds target already null and returns, so repeated calls are harmless.
        if (target == null) {
            return;
        }
        this.target = null;

        target.mReferralAmount = null;
        target.mReferralMessage = null;
        target.mTickImage = null;
        target.mToolbar = null;
    }
}
