/*
 * Connects LoyaltyPassBookActivity's six view fields to the views under a given root and clears
 * them again. The constructor looks up each view by id and casts it to the declared type. unbind
 * nulls the fields and may run only once.
 */
package com.brabevex.android.loyalty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.CustomResizingViewPager;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.google.android.material.tabs.TabLayout;

public class LoyaltyPassBookActivity_ViewBinding implements Unbinder {
    private LoyaltyPassBookActivity target;

    public LoyaltyPassBookActivity_ViewBinding(LoyaltyPassBookActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view has a different type. The quoted field
        // description appears in the error message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ledger_view_pager, "field 'mViewPager'", CustomResizingViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.ledger_tabs, "field 'mTabs'", TabLayout.class);
        target.mFCashAmount = Utils.findRequiredViewAsType(source, R.id.fcash_amount, "field 'mFCashAmount'", BrabevexTextView.class);
        target.mActiveTenure = Utils.findRequiredViewAsType(source, R.id.active_tenure, "field 'mActiveTenure'", BrabevexTextView.class);
        target.mEarnedFCash = Utils.findRequiredViewAsType(source, R.id.earned_fcash, "field 'mEarnedFCash'", BrabevexTextView.class);
        target.mRedeemedFCash = Utils.findRequiredViewAsType(source, R.id.redeemed_fcash, "field 'mRedeemedFCash'", BrabevexTextView.class);
    }

  @Override
  public void unbind() {
    LoyaltyPassBookActivity target = this.target;
    // Clearing target before the fields marks the binding as used, so a second unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mFCashAmount = null;
    target.mActiveTenure = null;
    target.mEarnedFCash = null;
    target.mRedeemedFCash = null;
  }
}
