/*
 * Binds the twelve annotated views of DiscountPackDetailsActivity. The constructor looks up each
 * view by id in the given root, checks that it exists and has the expected class, and stores it
 * into the activity's package-private field. unbind sets every one of those fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate is what builds this object.
 */
package com.brabevex.android.loyalty;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

public class DiscountPackDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the bindings as cleared.
   */
  private DiscountPackDetailsActivity target;

  public DiscountPackDetailsActivity_ViewBinding(DiscountPackDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different class; the
    // quoted field name is used in that failure message.
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.discount_amount_value, "field 'tvDiscountAmount'", BrabevexTextView.class);
    target.tvAvailAmount = Utils.findRequiredViewAsType(source, R.id.avail_amount, "field 'tvAvailAmount'", BrabevexTextView.class);
    target.tvCashAndBalanceDescription = Utils.findRequiredViewAsType(source, R.id.cash_and_balance_description, "field 'tvCashAndBalanceDescription'", BrabevexTextView.class);
    target.tvPaymentDueDate = Utils.findRequiredViewAsType(source, R.id.payment_due_date, "field 'tvPaymentDueDate'", BrabevexTextView.class);
    target.tvOutstandingAmount = Utils.findRequiredViewAsType(source, R.id.outstanding_amount, "field 'tvOutstandingAmount'", BrabevexTextView.class);
    target.tvRentalDiscountLabel = Utils.findRequiredViewAsType(source, R.id.rental_discount_label, "field 'tvRentalDiscountLabel'", BrabevexTextView.class);
    target.tvRentalDiscount = Utils.findRequiredViewAsType(source, R.id.rental_discount, "field 'tvRentalDiscount'", BrabevexTextView.class);
    target.tvFCashAmount = Utils.findRequiredViewAsType(source, R.id.fcash_amount, "field 'tvFCashAmount'", BrabevexTextView.class);
    target.tvRedeemNow = Utils.findRequiredViewAsType(source, R.id.redeem_now, "field 'tvRedeemNow'", BrabevexTextView.class);
    target.mDefaulterView = Utils.findRequiredViewAsType(source, R.id.defaulter_view, "field 'mDefaulterView'", LinearLayout.class);
    target.mDefaulterMessage = Utils.findRequiredViewAsType(source, R.id.defaulter_message, "field 'mDefaulterMessage'", BrabevexTextView.class);
    target.mPayNowButton = Utils.findRequiredViewAsType(source, R.id.pay_bill_button, "field 'mPayNowButton'", BrabevexButton.class);
  }

  @Override
  public void unbind() {
    DiscountPackDetailsActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind sees the cleared
    // state.
    this.target = null;

    target.tvDiscountAmount = null;
    target.tvAvailAmount = null;
    target.tvCashAndBalanceDescription = null;
    target.tvPaymentDueDate = null;
    target.tvOutstandingAmount = null;
    target.tvRentalDiscountLabel = null;
    target.tvRentalDiscount = null;
    target.tvFCashAmount = null;
    target.tvRedeemNow = null;
    target.mDefaulterView = null;
    target.mDefaulterMessage = null;
    target.mPayNowButton = null;
  }
}
