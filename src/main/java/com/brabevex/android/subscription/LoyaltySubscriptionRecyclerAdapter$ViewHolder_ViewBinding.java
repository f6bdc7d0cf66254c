/*
 * Connects a LoyaltySubscriptionRecyclerAdapter.ViewHolder to the views of one inflated item card.
 * The constructor looks up eight views by id under the source view and stores each in the holder's
 * matching field, and unbind later nulls those same fields. Each lookup is required and typed, so
 * a missing id or a view of another class fails at construction. The target field records whether
 * bindings are live, so unbind may run only once per instance.
 */
package com.brabevex.android.subscription;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class LoyaltySubscriptionRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null so that a second unbind can be
   * detected.
   */
  private LoyaltySubscriptionRecyclerAdapter.ViewHolder target;

  public LoyaltySubscriptionRecyclerAdapter$ViewHolder_ViewBinding(
      LoyaltySubscriptionRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPackageItemName = Utils.findRequiredViewAsType(source, R.id.package_item_name, "field 'mPackageItemName'", BrabevexTextView.class);
    target.mPackageStatus = Utils.findRequiredViewAsType(source, R.id.package_item_status, "field 'mPackageStatus'", BrabevexTextView.class);
    target.mPackageItemView = Utils.findRequiredViewAsType(source, R.id.loyalty_subscription_package_item_view, "field 'mPackageItemView'", CardView.class);
    target.mItemTenureDate = Utils.findRequiredViewAsType(source, R.id.item_tenure_date, "field 'mItemTenureDate'", BrabevexTextView.class);
    target.mLoyaltyRenew = Utils.findRequiredViewAsType(source, R.id.loyalty_renew, "field 'mLoyaltyRenew'", BrabevexTextView.class);
    target.mLoyaltyReturn = Utils.findRequiredViewAsType(source, R.id.loyalty_return, "field 'mLoyaltyReturn'", BrabevexTextView.class);
    target.mLoyaltyAddToSubscription = Utils.findRequiredViewAsType(source, R.id.loyalty_add_to_subscription, "field 'mLoyaltyAddToSubscription'", BrabevexTextView.class);
    target.mPackageItemMessage = Utils.findRequiredViewAsType(source, R.id.package_item_message, "field 'mPackageItemMessage'", BrabevexTextView.class);
  }

  @Override
  public void unbind() {
    LoyaltySubscriptionRecyclerAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so calling it again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPackageItemName = null;
    target.mPackageStatus = null;
    target.mPackageItemView = null;
    target.mItemTenureDate = null;
    target.mLoyaltyRenew = null;
    target.mLoyaltyReturn = null;
    target.mLoyaltyAddToSubscription = null;
    target.mPackageItemMessage = null;
  }
}
