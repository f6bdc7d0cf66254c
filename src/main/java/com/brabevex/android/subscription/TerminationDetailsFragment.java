/*
 * Shows the break-up of a subscription termination: a headline amount, green for a refund and red
 * for dues, a total, optional rows for wallet credit, refundable, forfeit, upcoming and
 * billed-to-refund amounts, and an outstanding row. The caller builds it with newInstance and
 * hands over the data with setDetails; onCreateView inflates the layout and binds the view fields,
 * and onViewCreated fills them through bindDetails. onCreate sets the host toolbar title and
 * onDetach restores it and hides the overlay, so the host must be a SubscriptionActivity. The
 * button only pops the back stack.
 */
package com.brabevex.android.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.subscription.data.SubscriptionDetails;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;

import java.util.Locale;

public class TerminationDetailsFragment extends BaseFragment {

    @BindView(R.id.termination_details_amount)
    AppCompatTextView mAmount;
    @BindView(R.id.termination_details_amount_view)
    RelativeLayout mAmountContainer;
    @BindView(R.id.termination_details_message)
    BrabevexTextView mTerminationDetailsMessage;
    @BindView(R.id.termination_details_heading)
    BrabevexTextView mTerminationDetailsTypeMessage;
    @BindView(R.id.termination_credit_wallet_label)
    BrabevexTextView mCreditWalletLabel;
    @BindView(R.id.termination_credit_wallet_amount)
    BrabevexTextView mCreditWalletAmount;
    @BindView(R.id.termination_billed_refund_label)
    BrabevexTextView mBilledAmountToRefundLabel;
    @BindView(R.id.termination_billed_refund_amount)
    BrabevexTextView mBilledAmountToRefundAmount;
    @BindView(R.id.termination_details_forfeit_label)
    BrabevexTextView mForfeitAmountLabel;
    @BindView(R.id.termination_details_forfeit_amount)
    BrabevexTextView mForfeitAmount;
    @BindView(R.id.termination_details_refundable_label)
    BrabevexTextView mRefundableAmountLabel;
    @BindView(R.id.termination_details_refundable_amount)
    BrabevexTextView mRefundableAmount;
    @BindView(R.id.termination_details_upcoming_label)
    BrabevexTextView mUpcomingAmountLabel;
    @BindView(R.id.termination_details_upcoming_amount)
    BrabevexTextView mUpcomingAmount;
    @BindView(R.id.termination_details_outstanding_amount)
    BrabevexTextView mOutstandingAmount;
    @BindView(R.id.termination_details_total_amount)
    BrabevexTextView mTotalAmount;
    @BindView(R.id.termination_details_button)
    BrabevexButton mPayButton;

    /**
     * Must be set through setDetails before the view is created. bindDetails reads it in
     * onViewCreated and binds nothing while it is null.
     */
    SubscriptionDetails details;

    /**
     * Prefix for setAmountRow: MINUS is used for the wallet credit, refundable and
     * billed-to-refund rows, PLUS for the forfeit and upcoming rows.
     */
    enum Sign {
        PLUS("+"), MINUS("-");
        String sign;

        String getSign() {
            return sign;
        }

        Sign(String sign) {
            this.sign = sign;
        }
    }

    public TerminationDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so details live only in the field; an instance rebuilt by the system
     * through the empty constructor has no details until setDetails is called again, and until
     * then binds nothing.
     */
    public static TerminationDetailsFragment newInstance() {
        return new TerminationDetailsFragment();
    }

    public void setDetails(SubscriptionDetails details) {
        this.details = details;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            ((SubscriptionActivity) getActivity()).setToolbarTitle("Break-up");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_termination_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view fields were bound in onCreateView, so bindDetails can fill them here before the
        // super call.
        bindDetails();
        super.onViewCreated(view, savedInstanceState);
    }


    public void bindDetails() {
        // Without details or a termination nothing is bound and the button gets no listener.
        if (details != null && details.getTermination() != null) {
            // The refund branch needs a summary whose isRefund is true; a missing summary falls
            // into the dues branch.
            if (details.getTermination().getSummary() != null && details.getTermination().getSummary().isRefund()) {
                // The amount becomes text through + "" and is the single argument to the rs format
                // string.
                mAmount.setText(String.format(Locale.ENGLISH, getString(R.string.rs), details.getTermination().getSummary().getRefundAmount() + ""));
                mAmount.setTextColor(getResources().getColor(R.color.bright_green));
                mAmountContainer.setBackgroundResource(R.drawable.circular_green_border);
                int padding = DimensionUtils.dpToPx(8.0F, getContext());
                mAmountContainer.setPadding(0, padding, 0, padding);
                mTerminationDetailsMessage.setText(getString(R.string.refund_message_short));
                mTerminationDetailsTypeMessage.setText("Total Refund");
                // toString is called on the break-up's total refund, so the break-up and that
                // total must be non-null in this branch.
                mTotalAmount.setText(String.format(Locale.ENGLISH, getString(R.string.rs), details.getTermination().getBreakup().getTotalRefund().toString()));

            } else {
                // When the summary is missing, the headline keeps its layout text while its
                // colour, border, messages and total still switch to the dues form.
                if (details.getTermination().getSummary() != null) {
                    mAmount.setText(String.format(Locale.ENGLISH, getString(R.string.rs), details.getTermination().getSummary().getOutstandingAmount() + ""));
                }
                mAmount.setTextColor(getResources().getColor(R.color.light_red));
                mAmountContainer.setBackgroundResource(R.drawable.circular_red_border);
                int padding = DimensionUtils.dpToPx(8.0F, getContext());
                mAmountContainer.setPadding(0, padding, 0, padding);
                mTerminationDetailsMessage.setText(getString(R.string.collect_message_short));
                mTerminationDetailsTypeMessage.setText("Total Outstanding");
                mTotalAmount.setText(String.format(Locale.ENGLISH, getString(R.string.rs),
                        details.getTermination().getBreakup().getTotalOutstanding() + ""));
            }

            // Each row is hidden when its amount is null or zero; for example a wallet credit of
            // 50.0 shows as '-', a space and the rs pattern filled with 50.0.
            setAmountRow(mCreditWalletLabel, mCreditWalletAmount, Sign.MINUS.getSign(),
                    details.getTermination().getBreakup().getCreditWalletAmount());


            // The refundable row sums the refundable and extra refund amounts, a null counting as
            // zero: 150.0 and null give 150.0, and two nulls give 0.0, which hides the row.
            setAmountRow(mRefundableAmountLabel, mRefundableAmount, Sign.MINUS.getSign(),
                    (details.getTermination().getBreakup().getRefundableAmount() != null ? details.getTermination().getBreakup().getRefundableAmount() : 0.0) +
                            (details.getTermination().getBreakup().getExtraRefundAmount() != null ? details.getTermination().getBreakup().getExtraRefundAmount() : 0));

            setAmountRow(mForfeitAmountLabel, mForfeitAmount, Sign.PLUS.getSign(),
                    details.getTermination().getBreakup().getForfeitAmount());

            setAmountRow(mUpcomingAmountLabel, mUpcomingAmount, Sign.PLUS.getSign(),
                    details.getTermination().getBreakup().getUpcomingAmount());

            setAmountRow(mBilledAmountToRefundLabel, mBilledAmountToRefundAmount, Sign.MINUS.getSign(),
                    details.getTermination().getBreakup().getBilledAmountToRefund());

            // The outstanding row skips setAmountRow, so it stays visible with a '+ ' prefix even
            // when the amount is zero.
            mOutstandingAmount.setText(String.format(Locale.ENGLISH, "+ " + getString(R.string.rs),
                    details.getTermination().getBreakup().getOutstandingAmount() + ""));

            mPayButton.setOnClickListener(this::goBack);
        }
    }


    private void goBack(View view) {
        // getFragmentManager is null once the fragment is detached, so a late click does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Only hides views and never sets them visible again, so a row hidden once stays hidden if the
     * same views are bound again. Double.equals compares exact values, so -0.0 does not match 0.0
     * and would be shown.
     */
    public void setAmountRow(BrabevexTextView mLabel, BrabevexTextView mAmount, String sign, Double amount) {
        if (amount == null || amount.equals(0.0)) {
            mAmount.setVisibility(View.GONE);
            mLabel.setVisibility(View.GONE);
        } else {
            mAmount.setText(String.format(Locale.ENGLISH, sign + " " + getString(R.string.rs), amount));
        }
    }

    @Override
    public void onDetach() {
        // Puts the host back in its subscription screen state: the overlay is hidden and the
        // toolbar title restored.
        if (getActivity() != null) {
            ((SubscriptionActivity) getActivity()).hideOverlay();
            ((SubscriptionActivity) getActivity()).setToolbarTitle("My Subscription");
        }
        super.onDetach();
    }
}
