/*
 * Shows the upfront-payment offers and passes the user's choices to a presenter, which must be
 * supplied through setPresenter before onResume because onResume calls presenter.start without a
 * null check. The presenter drives the screen through the view methods. showOffers builds the list
 * adapter, and the adapter's preselection and later taps come back through onOfferSelected to
 * presenter.selectOffer. showOffer fills the amount and the detail sheet and calls
 * presenter.calculateOutstanding, while showPreviousOutstanding and showCurrentOutstanding show or
 * hide those rows. The pay button calls presenter.proceed, and openPayment starts PaymentActivity.
 */
package com.brabevex.android.upfrontpay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.payment.PaymentActivity;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.upfrontpay.data.BillingInfo;
import com.brabevex.android.upfrontpay.data.Offer;
import com.brabevex.android.upfrontpay.data.PaymentOffer;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Locale;

public class UpfrontFragment extends BaseFragment implements UpfrontRecyclerAdapter.OfferSelectionListener, UpfrontContract.UpfrontView {

    @BindView(R.id.upfront_payment_list)
    RecyclerView mUpfrontList;
    UpfrontContract.UpfrontPresenter presenter;
    private ProgressDialog progressDialog;
    @BindView(R.id.txt_upfront_amount)
    BrabevexTextView mAmountText;
    @BindView(R.id.offer_details_view)
    RelativeLayout mPaymentOfferView;
    @BindView(R.id.total_rent_for_all_months_text)
    BrabevexTextView mTotalRentForXMonthText;
    @BindView(R.id.total_rent_for_all_months)
    BrabevexTextView mTotalRentForXMonth;
    @BindView(R.id.savings)
    BrabevexTextView mSavings;
    @BindView(R.id.previous_outStanding)
    BrabevexTextView mPreviousOutStanding;
    @BindView(R.id.previous_outStanding_text)
    View mPreviousOutStandingText;
    @BindView(R.id.current_outStanding)
    BrabevexTextView mCurrentOutStanding;
    @BindView(R.id.current_outStanding_text)
    View mCurrentOutStandingText;

    @BindView(R.id.current_month_discount)
    BrabevexTextView mDiscounts;
    @BindView(R.id.max_savings_text)
    BrabevexTextView mMaxSavings;
    @BindView(R.id.headerTv)
    TextView headerTv;
    @BindView(R.id.whyPayTv)
    TextView subtextTv;

    /**
     * The argument bundle is empty, so the fragment takes no input through its arguments.
     */
    public static UpfrontFragment newInstance() {
        UpfrontFragment upfrontFragment = new UpfrontFragment();
        Bundle bundle = new Bundle();
        upfrontFragment.setArguments(bundle);
        return upfrontFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_upfront, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first, and comes before the superclass call.
        presenter.start();
        super.onResume();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Analytics.trackUpfrontScreenShown();
    }

    @Override
    public void setPresenter(UpfrontContract.UpfrontPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showOffers(PaymentOffer paymentOffer) {
        // Each call builds a new layout manager and adapter. The adapter's constructor preselects
        // an offer and calls onOfferSelected at once, so the presenter hears a selection before
        // any row is drawn.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mUpfrontList.setLayoutManager(linearLayoutManager);
        UpfrontRecyclerAdapter upfrontRecyclerAdapter = new UpfrontRecyclerAdapter(paymentOffer, this);
        mUpfrontList.setAdapter(upfrontRecyclerAdapter);
    }

    @Override
    public void showOffer(Offer offer, BillingInfo billingInfo) {
        // Locale.ENGLISH keeps the digits Western regardless of the device locale.
        mAmountText.setText(String.format(Locale.ENGLISH, "%d", offer.getRoundedPaymentAmount()));
        updateOfferViews(offer, billingInfo);
    }

    public void updateOfferViews(Offer offer, BillingInfo billingInfo) {
        // DecimalFormat("0.#") keeps at most one decimal and drops a trailing zero. A subscription
        // value of 1499.0 shows as 1499, and 1499.56 shows as 1499.6. The next line multiplies
        // that value by the duration, so 1499 over 3 months shows as 4497.
        mTotalRentForXMonthText.setText("Rent for next " + offer.getMessage() + " @ " + new DecimalFormat("0.#").format(billingInfo.getSubscriptionValue()) + " (+)");
        mTotalRentForXMonth.setText(getString(R.string.rs_symbol) + " " +
                (new DecimalFormat("0.#").format(billingInfo.getSubscriptionValue() * offer.getDuration())));
        mSavings.setText(getString(R.string.rs_symbol) + " " + offer.getRoundedSavings());
        // The outstanding rows are not filled here; that work goes to the presenter.
        presenter.calculateOutstanding(billingInfo, offer);
        mDiscounts.setText(getString(R.string.rs_symbol) + " " + new DecimalFormat("0.#").format(billingInfo.getCurrentMonthDiscounts()));

    }

    @OnClick(R.id.txt_upfront_amount)
    void showOfferDetails() {

    }

    /**
     * This method shares its click id with showOfferDetails. On a tap the binding runs this method
     * first and then the empty one.
     */
    @OnClick(R.id.txt_upfront_amount)
    public void showPaymentOfferDetailsView() {
        // The sheet is made visible before the animation starts, because a view that is GONE does
        // not draw the slide-up.
        mPaymentOfferView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim);
        mPaymentOfferView.startAnimation(animation);
        Analytics.trackPaymentOfferDetailsShown();
    }

    @Override
    public void showMaxSavings(PaymentOffer paymentOffer) {
        // Sorts the list returned by getOffers in place using Offer's natural order, then reads
        // the last element, which is the greatest under that order. An empty offer list makes
        // get(size - 1) throw IndexOutOfBoundsException.
        Collections.sort(paymentOffer.getOffers());
        mMaxSavings.setText("Pay upfront and save upto " + paymentOffer.getOffers().get(paymentOffer.getOffers().size() - 1).getSaveText() + " with our prepaid plans");
    }

    @OnClick(R.id.payment_offer_view_close)
    public void closePaymentOfferDetailsView() {
        // The view is hidden once the slide-down animation on it ends.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                mPaymentOfferView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        mPaymentOfferView.startAnimation(animation);
    }

    @Override
    public void onOfferSelected(Offer offer, BillingInfo billingInfo) {
        presenter.selectOffer(offer, billingInfo);
    }

    @OnClick(R.id.btn_pay_upfront)
    void proceed() {
        presenter.proceed();
    }

    @Override
    public void showProgress() {
        // Each call creates a new dialog and overwrites the field, so hideProgress can dismiss
        // only the most recent dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }


    @Override
    public void onDestroyView() {
        // Stops the presenter when the view goes away; start runs again on the next onResume.
        if (presenter != null)
            presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void onDone() {

    }

    @Override
    public void showPreviousOutstanding(boolean displayPreviousOutStanding, Double amount) {
        // The label and the amount are shown or hidden together. The amount is formatted only when
        // the row is shown, so callers may pass null when the flag is false.
        if (displayPreviousOutStanding) {
            mPreviousOutStanding.setText(getString(R.string.rs_symbol) + " " + new DecimalFormat("0.#").format(amount));
            mPreviousOutStandingText.setVisibility(View.VISIBLE);
            mPreviousOutStanding.setVisibility(View.VISIBLE);
        } else {
            mPreviousOutStandingText.setVisibility(View.GONE);
            mPreviousOutStanding.setVisibility(View.GONE);
        }

    }

    @Override
    public void showCurrentOutstanding(boolean displayCurrentOutStanding, Double amount) {
        if (displayCurrentOutStanding) {
            mCurrentOutStanding.setText(getString(R.string.rs_symbol) + " " + new DecimalFormat("0.#").format(amount));
            mCurrentOutStandingText.setVisibility(View.VISIBLE);
            mCurrentOutStanding.setVisibility(View.VISIBLE);
        } else {
            mCurrentOutStandingText.setVisibility(View.GONE);
            mCurrentOutStanding.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeaderForFirstMonth(Boolean isFirstTimeUser) {
        // The Boolean is unboxed, so a null argument throws NullPointerException.
        if (isFirstTimeUser) {
            headerTv.setText(R.string.pay_first_month_rent_title);
            subtextTv.setText(R.string.pay_first_month_rent_desc);
        } else {
            headerTv.setText(R.string.pay_month_rent_title);
            subtextTv.setText(R.string.pay_month_rent_desc);
        }
    }

    @Override
    public void openPayment(String shortlink, int paymentId, String amount, String source) {
        // source is both sent as an extra and used to choose how to start. The onboarding value
        // starts the payment for a result with request code 456 and then finishes the host
        // activity. Any other value, including null, simply starts the payment activity.
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("payment_shortlink", shortlink);
        intent.putExtra("payment_id", paymentId);
        intent.putExtra("amount", amount);
        intent.putExtra("source_is_onboarding", source);
        intent.putExtra("monthly_payment", true);
        if (source != null && source.equals("source_is_onboarding")) {
            startActivityForResult(intent, 456);
            getActivity().finish();
        } else
            startActivity(intent);
    }
}
