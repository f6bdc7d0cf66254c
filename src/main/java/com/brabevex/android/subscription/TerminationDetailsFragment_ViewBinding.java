/*
 * Fills the seventeen view fields of TerminationDetailsFragment from its inflated layout and
 * clears them again in unbind. The constructor does all lookups at once, so each one fails there,
 * not later in bindDetails, if the layout lacks the id or holds a view of another class. After
 * unbind those fields are null, so bindDetails must not run on them again.
 */
package com.brabevex.android.subscription;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

public class TerminationDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses null here as the sign that
     * clearing is done.
     */
    private TerminationDetailsFragment target;

    /**
     * The description string of each lookup names the field in the exception raised when its view
     * is missing or of another type.
     */
    public TerminationDetailsFragment_ViewBinding(TerminationDetailsFragment target, View source) {
        this.target = target;

        // The container and headline amount are looked up as RelativeLayout and AppCompatTextView.
        // All other views here are Brabevex types, so each layout view must have the type matching
        // its field.
        target.mAmountContainer = Utils.findRequiredViewAsType(source, R.id.termination_details_amount_view, "field 'mAmountContainer'", RelativeLayout.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.termination_details_amount, "field 'mAmount'", AppCompatTextView.class);
        target.mTerminationDetailsMessage = Utils.findRequiredViewAsType(source, R.id.termination_details_message, "field 'mTerminationDetailsMessage'", BrabevexTextView.class);
        target.mTerminationDetailsTypeMessage = Utils.findRequiredViewAsType(source, R.id.termination_details_heading, "field 'mTerminationDetailsTypeMessage'", BrabevexTextView.class);
        // Labels and amounts come in pairs that setAmountRow hides together, so both views of a
        // pair must exist even when a row is usually hidden.
        target.mCreditWalletLabel = Utils.findRequiredViewAsType(source, R.id.termination_credit_wallet_label, "field 'mCreditWalletLabel'", BrabevexTextView.class);
        target.mCreditWalletAmount = Utils.findRequiredViewAsType(source, R.id.termination_credit_wallet_amount, "field 'mCreditWalletAmount'", BrabevexTextView.class);
        target.mBilledAmountToRefundLabel = Utils.findRequiredViewAsType(source, R.id.termination_billed_refund_label, "field 'mBilledAmountToRefundLabel'", BrabevexTextView.class);
        target.mBilledAmountToRefundAmount = Utils.findRequiredViewAsType(source, R.id.termination_billed_refund_amount, "field 'mBilledAmountToRefundAmount'", BrabevexTextView.class);
        target.mForfeitAmountLabel = Utils.findRequiredViewAsType(source, R.id.termination_details_forfeit_label, "field 'mForfeitAmountLabel'", BrabevexTextView.class);
        target.mForfeitAmount = Utils.findRequiredViewAsType(source, R.id.termination_details_forfeit_amount, "field 'mForfeitAmount'", BrabevexTextView.class);
        target.mRefundableAmountLabel = Utils.findRequiredViewAsType(source, R.id.termination_details_refundable_label, "field 'mRefundableAmountLabel'", BrabevexTextView.class);
        target.mRefundableAmount = Utils.findRequiredViewAsType(source, R.id.termination_details_refundable_amount, "field 'mRefundableAmount'", BrabevexTextView.class);
        target.mUpcomingAmountLabel = Utils.findRequiredViewAsType(source, R.id.termination_details_upcoming_label, "field 'mUpcomingAmountLabel'", BrabevexTextView.class);
        target.mUpcomingAmount = Utils.findRequiredViewAsType(source, R.id.termination_details_upcoming_amount, "field 'mUpcomingAmount'", BrabevexTextView.class);
        target.mOutstandingAmount = Utils.findRequiredViewAsType(source, R.id.termination_details_outstanding_amount, "field 'mOutstandingAmount'", BrabevexTextView.class);
        target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.termination_details_total_amount, "field 'mTotalAmount'", BrabevexTextView.class);
        // The button must be a BrabevexButton; bindDetails later gives it the back-stack click
        // listener.
        target.mPayButton = Utils.findRequiredViewAsType(source, R.id.termination_details_button, "field 'mPayButton'", BrabevexButton.class);
    }

    @Override
    public void unbind() {
        TerminationDetailsFragment target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target before the fields makes a repeated unbind return at the null check.
        this.target = null;

        // Nulling every field drops the references to the view tree while the fragment instance
        // lives on.
        target.mAmountContainer = null;
        target.mAmount = null;
        target.mTerminationDetailsMessage = null;
        target.mTerminationDetailsTypeMessage = null;
        target.mCreditWalletLabel = null;
        target.mCreditWalletAmount = null;
        target.mBilledAmountToRefundLabel = null;
        target.mBilledAmountToRefundAmount = null;
        target.mForfeitAmountLabel = null;
        target.mForfeitAmount = null;
        target.mRefundableAmountLabel = null;
        target.mRefundableAmount = null;
        target.mUpcomingAmountLabel = null;
        target.mUpcomingAmount = null;
        target.mOutstandingAmount = null;
        target.mTotalAmount = null;
        target.mPayButton = null;
    }
}
