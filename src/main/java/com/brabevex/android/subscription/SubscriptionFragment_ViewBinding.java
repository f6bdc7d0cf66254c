/*
 * Binds SubscriptionFragment's four annotated views when ButterKnife.bind runs in onCreateView.
 * The constructor fills each field from the inflated view, and unbind nulls them out exactly once.
 */
package com.brabevex.android.subscription;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  private SubscriptionFragment target;

  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    this.target = target;

    target.PackageItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.package_item_recycler_view, "field 'PackageItemRecyclerView'", RecyclerView.class);
    // The divider is fetched as a plain View with no type cast, because its field is declared as
    // View.
    target.mLoyaltyDivider = Utils.findRequiredView(source, R.id.loyalty_divider, "field 'mLoyaltyDivider'");
    target.mFreeSubsTitle = Utils.findRequiredViewAsType(source, R.id.free_subs_package_title, "field 'mFreeSubsTitle'", BrabevexTextView.class);
    target.LoyaltyPackageItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.layalty_package_item_recycler_view, "field 'LoyaltyPackageItemRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    // Once the fragment reference has been cleared, calling unbind again throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PackageItemRecyclerView = null;
    target.mLoyaltyDivider = null;
    target.mFreeSubsTitle = null;
    target.LoyaltyPackageItemRecyclerView = null;
  }
}
