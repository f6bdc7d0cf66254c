/*
 * Connects the loyalty fragment's view fields to views inside its inflated layout and later clears
 * them. The constructor resolves each id under the given root and stores the result on the
 * fragment. unbind drops the fragment reference and nulls the same eight fields. Data, the
 * adapter, the listeners and the invoice subscription are not touched.
 */
package com.brabevex.android.loyalty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

public class LoyaltyPackageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until the first unbind.
     */
    private LoyaltyPackageFragment target;

    public LoyaltyPackageFragment_ViewBinding(LoyaltyPackageFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another type, throws an exception naming the field, so layout
        // mismatches show up when the fragment's view is bound.
        target.mDefaulterView = Utils.findRequiredViewAsType(source, R.id.defaulter_view, "field 'mDefaulterView'", LinearLayout.class);
        target.mDefaulterMessage = Utils.findRequiredViewAsType(source, R.id.defaulter_message, "field 'mDefaulterMessage'", BrabevexTextView.class);
        target.mPayNowButton = Utils.findRequiredViewAsType(source, R.id.pay_bill_button, "field 'mPayNowButton'", BrabevexButton.class);
        target.mPackagesRecycleView = Utils.findRequiredViewAsType(source, R.id.packages_list, "field 'mPackagesRecycleView'", RecyclerView.class);
        target.mFCashAmountCard = Utils.findRequiredViewAsType(source, R.id.fcash_amount_card, "field 'mFCashAmountCard'", CardView.class);
        target.mFCashAmount = Utils.findRequiredViewAsType(source, R.id.fcash_amount, "field 'mFCashAmount'", BrabevexTextView.class);
        target.alertIcon = Utils.findRequiredViewAsType(source, R.id.warning, "field 'alertIcon'", ImageView.class);
        target.alertText = Utils.findRequiredViewAsType(source, R.id.alertText, "field 'alertText'", TextView.class);
    }

  @Override
  public void unbind() {
    LoyaltyPackageFragment target = this.target;
    // A repeated unbind throws; the reference is cleared before the fields so the check catches
    // any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaulterView = null;
    target.mDefaulterMessage = null;
    target.mPayNowButton = null;
    target.mPackagesRecycleView = null;
    target.mFCashAmountCard = null;
    target.mFCashAmount = null;
    target.alertIcon = null;
    target.alertText = null;
  }
}
