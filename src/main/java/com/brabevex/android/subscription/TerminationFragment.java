/*
 * Shows the outcome of a subscription termination as the view side of TerminationContract. Once
 * its view exists it asks the presenter to load the details, and the presenter answers through
 * showDetails, the progress calls, showPaymentError and openPaymentPage. showDetails chooses a
 * refund layout, with a green amount and either stored bank details or a GET REFUND button, or a
 * dues layout, with a red amount and a PAY button or a no-balance message when the break-up total
 * is zero. It then fills the pickup and stop dates and the break-up link. Bank details and the
 * break-up open through the host SubscriptionActivity, and a payment link opens PaymentActivity.
 */
package com.brabevex.android.subscription;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.model.Payment;
import com.brabevex.android.payment.PaymentActivity;
import com.brabevex.android.subscription.data.SubscriptionDetails;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.Locale;

public class TerminationFragment extends BaseFragment implements TerminationContract.TerminationView {


    @BindView(R.id.termination_request_title)
    BrabevexTextView mTerminationRequestTitle;
    @BindView(R.id.termination_container)
    CardView mTerminationContainer;
    @BindView(R.id.termination_request_type_message)
    BrabevexTextView mTerminationPaymentTypeView;
    @BindView(R.id.termination_request_amount)
    BrabevexTextView mAmountView;
    @BindView(R.id.termination_request_message)
    BrabevexTextView mTerminationMessageView;
    @BindView(R.id.termination_request_payment)
    BrabevexButton mPayButton;
    @BindView(R.id.termination_request_pickup)
    BrabevexTextView mTerminationPickUpMessage;
    @BindView(R.id.termination_request_stopped)
    BrabevexTextView mTerminationStoppedDate;
    @BindView(R.id.termination_request_view_details)
    BrabevexTextView mTerminationDetailsView;
    @BindView(R.id.bank_details_view)
    RelativeLayout mBankDetailsView;
    @BindView(R.id.edit_bank_detail)
    BrabevexTextView mChangeBankDetails;
    @BindView(R.id.account_number)
    BrabevexTextView mAccountNumber;
    @BindView(R.id.bank_name)
    BrabevexTextView mBankName;
    @BindView(R.id.bank_address)
    BrabevexTextView mBankAddress;
    /**
     * Created on the first showProgress and reused after that, always with the 'Saving...'
     * message.
     */
    ProgressDialog progressDialog;
    /**
     * Kept from onCreateView so onDestroyView can clear the bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Given through setPresenter; onViewCreated skips loading while it is null, but onPayClicked
     * calls it without a check.
     */
    TerminationContract.TerminationPresenter presenter;

    public TerminationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_termination, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only here, so the presenter must be set before the view is created; one
        // set later loads nothing until the view is built again.
        if (presenter != null) {
            presenter.loadTerminationDetails();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling it makes a second onDestroyView skip the unbind.
            unbinder = null;
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Saving...");
        }

        progressDialog.show();

    }

    @Override
    public void dismissProgress() {
        // Does nothing if showProgress never ran.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showDetails(SubscriptionDetails details) {
        // Hiding the host's progress comes first so it goes away even when the view is gone and
        // nothing is shown.
        stopLoading();
        // The views are unbound once the view is destroyed, so an answer arriving later binds
        // nothing.
        if (getView() == null) {
            return;
        }
        mTerminationContainer.setVisibility(View.VISIBLE);
        // getContext is needed below for colours and the pickup text, so a detached fragment stops
        // after showing the container.
        if (getContext() == null) {
            return;
        }

        // A summary marked as refund picks the refund layout; a missing summary or a non-refund
        // one picks the dues layout.
        if (details.getTermination().getSummary() != null && details.getTermination().getSummary().isRefund()) {
            mTerminationRequestTitle.setText("Collect Your Refund");
            mTerminationPaymentTypeView.setText("Total Refund");
            mTerminationMessageView.setText(String.format(Locale.ENGLISH, getString(R.string.refund_message),
                    details.getTermination().getSummary().getRefundAmount() + ""));
            mAmountView.setTextColor(getContext().getResources().getColor(R.color.bright_green));
            mAmountView.setText(String.format(Locale.ENGLISH, getString(R.string.rs),
                    details.getTermination().getSummary().getRefundAmount() + ""));
            mPayButton.setText("GET REFUND");
            mPayButton.setOnClickListener(this::onGetRefundClicked);
            // With stored bank details the pay button is hidden and the details are shown with a
            // change link; without them the GET REFUND button calls the host's showAddBankDetails.
            if (details.getBankDetailsCount() > 0) {
                mBankDetailsView.setVisibility(View.VISIBLE);
                mPayButton.setVisibility(View.GONE);
                mBankName.setText(details.getBankDetails().getBankName());
                mAccountNumber.setText(details.getBankDetails().getAccountNumber());
                mBankAddress.setText(details.getBankDetails().getBankAddress());
                mChangeBankDetails.setOnClickListener(this::onChangeBankClicked);
            }
        } else {
            // Without a summary, the break-up's total outstanding stands for the dues.
            String outstanding = (details.getTermination().getSummary() != null
                    ? details.getTermination().getSummary().getOutstandingAmount()
                    : details.getTermination().getBreakup().getTotalOutstanding()) + "";
            // The zero check reads the break-up's total, not the summary amount shown below; a
            // total of 0.0 hides the pay button and shows the no-balance message.
            if (details.getTermination().getBreakup().getTotalOutstanding() == 0.0) {
                mTerminationRequestTitle.setText("Hurray! No Outstanding Balance");
                mTerminationMessageView.setText("Our calculations show that you don’t have any outstanding balance. Thank you for giving us the opportunity to serve you. You will be definitely missed!");
                mPayButton.setVisibility(View.GONE);
            } else {
                mTerminationRequestTitle.setText("Clear Your Dues");
                mTerminationMessageView.setText(String.format(Locale.ENGLISH, getString(R.string.collect_message),
                        outstanding));
                mPayButton.setText("PAY");
                mPayButton.setOnClickListener(this::onPayClicked);
            }
            mTerminationPaymentTypeView.setText("Total Outstanding");
            mAmountView.setTextColor(getContext().getResources().getColor(R.color.light_red));
            mAmountView.setText(String.format(Locale.ENGLISH, getString(R.string.rs),
                    outstanding));

        }
        // The pickup and stop dates are filled for both layouts and passed to the format strings
        // as they come.
        mTerminationPickUpMessage.setText(String.format(Locale.ENGLISH, getContext().getString(R.string.pickup_message), details.getTermination().getPickupDate()));
        mTerminationStoppedDate.setText(String.format(Locale.ENGLISH, getString(R.string.termination_stopped_date), details.getTermination().getStoppedDate()));

        // The lambda keeps this details object, so the break-up screen receives the same data
        // shown here.
        mTerminationDetailsView.setOnClickListener(view -> onDetailsClicked(details, view));

    }

    /**
     * Both refund clicks call the host's showAddBankDetails, whether no details are stored yet or
     * stored ones are to be changed.
     */
    private void onGetRefundClicked(View view) {
        ((SubscriptionActivity) getActivity()).showAddBankDetails();
    }

    private void onChangeBankClicked(View view) {
        ((SubscriptionActivity) getActivity()).showAddBankDetails();
    }

    private void onPayClicked(View view) {
            presenter.requestPayment();
    }

    /**
     * Passes the details captured at bind time to the host activity.
     */
    private void onDetailsClicked(SubscriptionDetails details, View view) {
        ((SubscriptionActivity) getActivity()).showTerminationDetails(details);
    }

    @Override
    public void setPresenter(TerminationContract.TerminationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void showPaymentError() {
        // The toast is skipped when the fragment is detached and has no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    public void stopLoading() {
        // Hides the host's progress and shows its termination view; nothing happens when detached.
        if (getActivity() != null) {
            ((SubscriptionActivity) getActivity()).hideProgress();
            ((SubscriptionActivity) getActivity()).showTerminationView();
        }
    }

    @Override
    public void openPaymentPage(Payment payment) {
        // Needs a payment with a non-empty shortlink; otherwise the call does nothing and shows no
        // error.
        if (payment != null && payment.getShortlink() != null && !TextUtils.isEmpty(payment.getShortlink())) {
            // The payment start is logged before the payment screen opens.
            Analytics.logPaymentInitiated(payment.getShortlink(),
                    payment.getPaymentId(),
                    payment.getAmount());
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            // The shortlink, payment id, amount and a monthly_payment flag of true are passed to
            // PaymentActivity as extras under these keys.
            intent.putExtra("payment_shortlink", payment.getShortlink());
            intent.putExtra("payment_id", payment.getPaymentId());
            intent.putExtra("amount", payment.getAmount());
            intent.putExtra("monthly_payment", true);
            getActivity().startActivity(intent);
            // The host activity is finished after starting the payment screen, so going back from
            // it does not return here.
            getActivity().finish();

        }
    }


}
