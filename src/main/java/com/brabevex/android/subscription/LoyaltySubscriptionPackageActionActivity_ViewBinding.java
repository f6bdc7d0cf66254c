/*
 * Butter Knife view binding for LoyaltySubscriptionPackageActionActivity. The constructor assigns
 * the eight annotated views from the source view into the activity's fields, and unbind sets each
 * of them back to null. The toolbar is not bound here, because the activity finds it itself.
 */
package com.brabevex.android.subscription;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

public class LoyaltySubscriptionPackageActionActivity_ViewBinding implements Unbinder {
  private LoyaltySubscriptionPackageActionActivity target;

  public LoyaltySubscriptionPackageActionActivity_ViewBinding(
      LoyaltySubscriptionPackageActionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class. The
    // quoted field name appears in the resulting message.
    target.mPackageImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mPackageImage'", AppCompatImageView.class);
    target.mPackageTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mPackageTitle'", BrabevexTextView.class);
    target.mFCashDuration = Utils.findRequiredViewAsType(source, R.id.fcash_duration, "field 'mFCashDuration'", BrabevexTextView.class);
    target.mFCashAmount = Utils.findRequiredViewAsType(source, R.id.fcash_amount, "field 'mFCashAmount'", BrabevexTextView.class);
    target.mFCashTenure = Utils.findRequiredViewAsType(source, R.id.free_tenure_date, "field 'mFCashTenure'", BrabevexTextView.class);
    target.mSubscriptionMessage = Utils.findRequiredViewAsType(source, R.id.subscription_message, "field 'mSubscriptionMessage'", BrabevexTextView.class);
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmButton'", BrabevexButton.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelButton'", BrabevexButton.class);
  }

  @Override
  public void unbind() {
    LoyaltySubscriptionPackageActionActivity target = this.target;
    // A second unbind throws because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPackageImage = null;
    target.mPackageTitle = null;
    target.mFCashDuration = null;
    target.mFCashAmount = null;
    target.mFCashTenure = null;
    target.mSubscriptionMessage = null;
    target.mConfirmButton = null;
    target.mCancelButton = null;
  }
}
