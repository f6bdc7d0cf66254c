/*
 * Connects the confirmation activity's view fields to its layout and later disconnects them. The
 * constructor looks up each id inside the given root view and assigns the result to the matching
 * field. unbind drops the activity reference and nulls those same fields. Fields not bound here,
 * such as the package, the dialog and the request, are left untouched.
 */
package com.brabevex.android.loyalty;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class LoyaltyPackageConfirmationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; null marks the bindings as cleared.
     */
    private LoyaltyPackageConfirmationActivity target;

    public LoyaltyPackageConfirmationActivity_ViewBinding(LoyaltyPackageConfirmationActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view has another type, so a layout change shows up at binding time.
        target.mPackageImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mPackageImage'", AppCompatImageView.class);
        target.mPackageTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mPackageTitle'", BrabevexTextView.class);
        target.mFCashDuration = Utils.findRequiredViewAsType(source, R.id.fcash_duration, "field 'mFCashDuration'", BrabevexTextView.class);
        target.mFCashAmount = Utils.findRequiredViewAsType(source, R.id.fcash_amount, "field 'mFCashAmount'", BrabevexTextView.class);
        target.mFCashTenure = Utils.findRequiredViewAsType(source, R.id.free_tenure_date, "field 'mFCashTenure'", BrabevexTextView.class);
        target.mDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mDeliveryAddress'", BrabevexTextView.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_label, "field 'mPhoneNumber'", BrabevexTextView.class);
        target.mSubscriptionMessage = Utils.findRequiredViewAsType(source, R.id.subscription_message, "field 'mSubscriptionMessage'", BrabevexTextView.class);
        target.mFCashAmountBottom = Utils.findRequiredViewAsType(source, R.id.fcash_amount_bottom, "field 'mFCashAmountBottom'", BrabevexTextView.class);
        // The confirm control is a BrabevexTextView, not a button. The activity attaches the click
        // listener itself.
        target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.redeem_now, "field 'mConfirmButton'", BrabevexTextView.class);
    }

  @Override
  public void unbind() {
    LoyaltyPackageConfirmationActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.mPackageImage = null;
    target.mPackageTitle = null;
    target.mFCashDuration = null;
    target.mFCashAmount = null;
    target.mFCashTenure = null;
    target.mDeliveryAddress = null;
    target.mPhoneNumber = null;
    target.mSubscriptionMessage = null;
    target.mFCashAmountBottom = null;
    target.mConfirmButton = null;
  }
}
