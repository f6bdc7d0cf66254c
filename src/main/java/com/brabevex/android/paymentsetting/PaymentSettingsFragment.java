/*
 * Runs the autopay settings screen, showing the linked card, last and upcoming payments, saved
 * cards, an autopay switch and a failed-payment banner. It is the view side of a presenter
 * contract: once its view exists it asks the presenter to load settings, and the presenter pushes
 * results back through the show, hide and set methods. The flag autoPayEnabled holds the confirmed
 * autopay state. Turning the switch on hands off to the listener's setup flow, while turning it
 * off opens a confirmation sheet, and every way of closing that sheet resets the switch.
 * setPresenter and setListener must be called before the user can interact.
 */
package com.brabevex.android.paymentsetting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.invoice.InvoiceActivity;
import com.brabevex.android.invoice.data.InvoiceData;
import com.brabevex.android.model.SavedCard;
import com.brabevex.android.payment.SavedCardRecyclerAdapter;
import com.brabevex.android.paymentsetting.model.PaymentFlowListener;
import com.brabevex.android.paymentsetting.model.PaymentSummary;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.CardBrandIcons;
import com.brabevex.android.util.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.Locale;

public class PaymentSettingsFragment extends BaseFragment implements SavedCardRecyclerAdapter.CardActionListener, PaymentSettingsContract.PaymentSettingsView {

    /**
     * Receives hand-offs to the autopay setup flow. It is set through setListener and called
     * without a null check by the toggle and change-method paths.
     */
    PaymentSettingsListener listener;
    @BindView(R.id.saved_card_list)
    RecyclerView mSavedCardList;
    @BindView(R.id.no_saved_card_msg)
    BrabevexTextView mNoSavedCardMsg;
    @BindView(R.id.saved_card_progress_bar)
    ProgressBar mLoadingSavedCard;
    @BindView(R.id.bank_logo)
    AppCompatImageView mBankLogo;
    @BindView(R.id.img_card_provider)
    AppCompatImageView mCardProvider;
    @BindView(R.id.txt_card_number)
    BrabevexTextView mCardNumber;
    @BindView(R.id.txt_card_validity)
    BrabevexTextView mCardValidityDate;
    @BindView(R.id.last_payment)
    BrabevexTextView mLastPaymentAmount;
    @BindView(R.id.last_payment_date)
    BrabevexTextView mLastPaymentDate;
    @BindView(R.id.upcoming_payment)
    BrabevexTextView mUpcomingPaymentAmount;
    @BindView(R.id.upcoming_payment_date)
    BrabevexTextView mUpcomingPaymentDate;
    @BindView(R.id.switch_autopay)
    SwitchCompat mStatusSwitch;
    @BindView(R.id.payment_method_view)
    RelativeLayout mPaymentMethodView;
    @BindView(R.id.upcoming_payment_view)
    LinearLayout mUpcomingPaymentView;
    @BindView(R.id.auto_pay_view)
    LinearLayout mAutoPayView;
    @BindView(R.id.auto_pay_failed_view)
    RelativeLayout mAutoPayFailedView;

    PaymentSettingsContract.PaymentSettingsPresenter presenter;
    PaymentFlowListener paymentInstrument;
    ProgressDialog progressDialog;
    /**
     * Confirmed autopay state written only by setAutoPayStatus. The toggle handler compares the
     * switch's new value with it, and the sheet's dismiss handler puts the switch back to it.
     */
    boolean autoPayEnabled;
    /**
     * Kept from showPaymentSummary so the cancel sheet can show the upcoming amount and days until
     * due. It is null until the presenter delivers a summary.
     */
    PaymentSummary paymentSummary;
    /**
     * Set to true when the summary has no positive last payment. After that, showUpcomingPayment
     * keeps the upcoming section hidden. Nothing shown resets it.
     */
    boolean  noUpcomingPayment;

    public static PaymentSettingsFragment newInstance() {
        PaymentSettingsFragment fragment = new PaymentSettingsFragment();
        return fragment;
    }

    public void setListener(PaymentSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Attaches the toggle handler. setAutoPayStatus calls this only after it changes the checked
     * state, so changes made from code do not fire the handler.
     */
    void bindAutoPaySwitch() {
        mStatusSwitch.setOnCheckedChangeListener((button, isChecked) -> onAutoPayToggled(button, isChecked));
    }
    private void onAutoPayToggled(CompoundButton button, boolean isChecked) {
        // Only a switch turned on while autopay was off goes to the setup flow. Any other change,
        // including turning it on when it is already enabled, opens the cancel confirmation sheet.
        if (isChecked && !autoPayEnabled)  {
            listener.onSetUpAutoPay();
            Analytics.trackAutoPayEnableClicked("Autopay-SM");
        } else {
            showCancelAutoPaySheet();
            Analytics.trackAutoPayDisableClicked("Autopay-SM");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading needs both a presenter and a logged-in user. The user identifier from the
        // session has to be passed in before loadPaymentSettings is called.
        if (presenter != null && SessionManager.getInstance().getUser() != null) {
            presenter.setForceRefresh(false);
            presenter.setUserIdentifier(SessionManager.getInstance().getUser().getUserIdentifier());
            presenter.loadPaymentSettings();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter's subscriptions before the views are torn down.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void setAutoPayStatus(boolean enabled) {
        // The listener is removed first so that setChecked does not re-enter onAutoPayToggled and
        // reopen the setup flow or the sheet. It is attached again afterwards.
        mStatusSwitch.setOnCheckedChangeListener(null);
        autoPayEnabled = enabled;
        mStatusSwitch.setChecked(enabled);
        bindAutoPaySwitch();
    }

    @Override
    public void showPaymentInstrument(PaymentFlowListener paymentInstrument) {
        // The instrument is kept for onConfirmCancel and passed to the host activity. The cast
        // means this fragment must be hosted by PaymentSettingsActivity.
        this.paymentInstrument = paymentInstrument;
        if (getActivity() != null)
            ((PaymentSettingsActivity)getActivity()).setFlowListener(paymentInstrument);
        if (paymentInstrument != null) {
            // For last four digits "1234" the text is "**** **** **** 1234".
            mCardNumber.setText(String
                    .format(Locale.ENGLISH, "**** **** **** %s",
                            paymentInstrument.getPaymentMethod().getCard().getLastFourDigits()));
            // Shows the expiry as month/year. %2s pads the year to at least two characters with
            // leading spaces, so month "7" and year "25" give "7/25".
            mCardValidityDate.setText(String
                    .format(Locale.ENGLISH, "%s/%2s", paymentInstrument.getPaymentMethod().getCard().getExpiryMonth(),
                            paymentInstrument.getPaymentMethod().getCard().getExpiryYear()));
            CardBrandIcons.setCardBrandIcon(paymentInstrument.getPaymentMethod().getCard().getCardBrand().toUpperCase(), mCardProvider);
            if (getContext() != null) {
                // The drawable can only be resolved while a context exists, so the logo is skipped
                // when the fragment is detached.
                mBankLogo.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), CardBrandIcons.getBankLogoResId(paymentInstrument.getPaymentMethod().getCard().getBankCode())));
            }
        }
        // A positive failed-attempt count asks the presenter for the outstanding invoice, which
        // arrives in showOutstanding.
        if (paymentInstrument != null && paymentInstrument.getFailedAttemptCount() > 0) {
            presenter.loadOutstanding();
        }
    }

    @Override
    public void showOutstanding(InvoiceData invoiceData) {
        // Any NullPointerException, for example from getView() returning null or a missing
        // summary, is caught and logged, and the banner stays partly filled.
        try {
            mAutoPayFailedView.setVisibility(View.VISIBLE);
            // With a positive outstanding amount, the message includes that amount and the support
            // contacts from remote config, and the buttons are wired. Otherwise the pay button and
            // total are hidden, and the message gets a blank in place of the amount.
            if (invoiceData.getSummary().getTotalOutstanding() > 0) {
                ((BrabevexTextView) getView().findViewById(R.id.auto_pay_failed_message)).setText(String.format(Locale.ENGLISH, getString(R.string.auto_pay_failed_message), "" + invoiceData.getSummary().getTotalOutstanding(),
                        FirebaseRemoteConfig.getInstance().getString("customer_care_email_id"), FirebaseRemoteConfig.getInstance().getString("customer_care_contact_no")));
                ((BrabevexTextView) getView().findViewById(R.id.total_outstanding)).setText(String.format(Locale.ENGLISH, getString(R.string.rs), "" + invoiceData.getSummary().getTotalOutstanding()));
                // These handlers are attached only in the positive branch. auto_pay_change_method
                // already calls changePaymentMethod through its @OnClick binding, so here it keeps
                // the same action.
                getView().findViewById(R.id.auto_pay_change_method).setOnClickListener(this::onChangeMethodClicked);
                getView().findViewById(R.id.pay_outstanding).setOnClickListener(this::onInvoiceClicked);
            } else {
                getView().findViewById(R.id.pay_outstanding).setVisibility(View.GONE);
                getView().findViewById(R.id.total_outstanding_label).setVisibility(View.GONE);
                getView().findViewById(R.id.total_outstanding).setVisibility(View.GONE);
                ((BrabevexTextView) getView().findViewById(R.id.total_outstanding)).setText(String.format(Locale.ENGLISH, getString(R.string.rs), "" + invoiceData.getSummary().getTotalOutstanding()));
                ((BrabevexTextView) getView().findViewById(R.id.auto_pay_failed_message)).setText(String.format(Locale.ENGLISH, getString(R.string.auto_pay_failed_message), " " ,
                        FirebaseRemoteConfig.getInstance().getString("customer_care_email_id"), FirebaseRemoteConfig.getInstance().getString("customer_care_contact_no")));
            }
        } catch (NullPointerException ne) {
            Log.d(TAG, "Auto Pay failed message error");
        }
    }

    private void onChangeMethodClicked(View view) {
        changePaymentMethod();
    }

    private void onInvoiceClicked(View view) {
        startActivity(new Intent(getActivity(), InvoiceActivity.class));
    }

    @Override
    public void showPaymentSummary(PaymentSummary paymentSummary) {
        this.paymentSummary = paymentSummary;
        // A last payment that is non-null and above zero fills all four fields, including the
        // upcoming ones. Otherwise, for example with a last payment of 0, the upcoming section is
        // hidden even if an upcoming amount exists.
        if (paymentSummary.getLastPaymentAmount() != null && paymentSummary.getLastPaymentAmount() > 0) {
            // Prefixes the rupee sign to the amount's default string form.
            mLastPaymentAmount.setText(String.format(Locale.ENGLISH, "\u20B9%s", paymentSummary.getLastPaymentAmount() + ""));
            mLastPaymentDate.setText(String.format(Locale.ENGLISH, "%s", paymentSummary.getLastPaymentDate()));
            mUpcomingPaymentAmount.setText(String
                    .format(Locale.ENGLISH, "\u20B9%s", paymentSummary.getUpcomingPaymentAmount() + ""));
            mUpcomingPaymentDate.setText(String.format(Locale.ENGLISH, "%s", paymentSummary.getUpcomingPaymentDate()));
        } else {
            noUpcomingPayment = true;
            hideUpcomingPayment();
        }
    }

    @Override
    public void showPaymentMethod() {
        // Showing the payment method also shows the upcoming section, unless noUpcomingPayment is
        // set.
        mPaymentMethodView.setVisibility(View.VISIBLE);
        showUpcomingPayment();
    }

    @Override
    public void hidePaymentMethod() {
        mPaymentMethodView.setVisibility(View.GONE);
        mUpcomingPaymentView.setVisibility(View.GONE);
    }

    @Override
    public void hideUpcomingPayment() {
        mUpcomingPaymentView.setVisibility(View.GONE);
    }

    public void showUpcomingPayment() {
        if (!noUpcomingPayment)
            mUpcomingPaymentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSavedCards(List<SavedCard> cards) {
        mLoadingSavedCard.setVisibility(View.GONE);
        // Each call with a non-empty list builds a new adapter in edit mode, and card actions come
        // back to onCardAction. Nested scrolling is turned off so the list scrolls with the
        // enclosing layout.
        if (cards != null && cards.size() > 0) {
            SavedCardRecyclerAdapter savedCardRecyclerAdapter = new SavedCardRecyclerAdapter(
                    getActivity(), cards, false);
            savedCardRecyclerAdapter.setCardActionListener(this);
            savedCardRecyclerAdapter.setEditMode(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mSavedCardList.setLayoutManager(layoutManager);
            mSavedCardList.setNestedScrollingEnabled(false);
            mSavedCardList.setAdapter(savedCardRecyclerAdapter);
            savedCardRecyclerAdapter.notifyDataSetChanged();
            mSavedCardList.setVisibility(View.VISIBLE);
            mNoSavedCardMsg.setVisibility(View.GONE);
        } else {
            mSavedCardList.setVisibility(View.GONE);
            mNoSavedCardMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAutoPayView() {
        mAutoPayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAutoPayView() {
        mAutoPayView.setVisibility(View.GONE);
    }
    /**
     * Both buttons lead to the same setup flow that enabling autopay uses.
     */
    @OnClick({R.id.change_payment_instrument, R.id.auto_pay_change_method})
    public void changePaymentMethod() {
        listener.onSetUpAutoPay();
        Analytics.trackChangePaymentMethodClicked("Autopay-SM");
    }

    @Override
    public void setPresenter(PaymentSettingsContract.PaymentSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress() {
        // The dialog is built once, and only while the fragment is attached, then reused on later
        // calls.
        if (isAdded() && progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog
                    .setMessage("Please wait...");
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            // Dismisses only while the dialog is showing and the host activity is not destroyed.
            if (getActivity() != null)
                if (progressDialog.isShowing() && !getActivity().isDestroyed()) {
                    progressDialog.dismiss();
                }
        }
    }

    @OnClick(R.id.learn_more)
    void autoPayLearnMore() {
        if (getActivity() != null)
            ((PaymentSettingsActivity)getActivity()).onLearnMoreClicked(true);
    }

    void showCancelAutoPaySheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.auto_pay_cancel, null);
        // An upcoming amount of zero or less hides the label. Otherwise, with an amount and a day
        // count, 1500 and 3 give "Upcoming Payment of ₹1500.00 due in 3 Days". If neither branch
        // applies, the label keeps its layout text.
        if (paymentSummary != null && paymentSummary.getUpcomingPaymentAmount() != null && paymentSummary.getUpcomingPaymentAmount() <= 0) {
           sheetView.findViewById(R.id.upcoming_payment_label).setVisibility(View.GONE);
        } else if (paymentSummary != null && paymentSummary.getUpcomingPaymentAmount() != null && paymentSummary.getDaysUntilDue() != null) {
            BrabevexTextView label = sheetView.findViewById(R.id.upcoming_payment_label);
            label.setText(String
                    .format(Locale.ENGLISH, "Upcoming Payment of \u20B9%.2f due in %.0f Days", paymentSummary.getUpcomingPaymentAmount(),
                            paymentSummary.getDaysUntilDue()));
        }
        sheetView.findViewById(R.id.cancel).setOnClickListener(
                view -> onCancelClicked(dialog, view));
        sheetView.findViewById(R.id.yes).setOnClickListener(
                view -> onConfirmCancel(dialog, view));
        // Every way of closing the sheet, including after either button, resets the switch to
        // autoPayEnabled. By then that value has already been set to true by Cancel or false by
        // Yes.
        dialog.setOnDismissListener(this::onCancelDismissed);
        dialog.setContentView(sheetView);
        dialog.show();
    }

    private void onCancelClicked(BottomSheetDialog dialog, View view) {
        // Choosing Cancel restores both the flag and the switch to enabled.
        setAutoPayStatus(true);
        dialog.dismiss();
    }

    private void onConfirmCancel(BottomSheetDialog dialog, View view) {
        // Sends the cancellation for the current instrument, which needs a non-null instrument
        // from showPaymentInstrument and a logged-in user. The flag and switch are turned off
        // straight away, without waiting for the presenter's result.
        presenter.cancelAutoPay(SessionManager.getInstance().getUser().getUserIdentifier(), paymentInstrument.getInstrumentType(), paymentInstrument.getInstrumentId());
        setAutoPayStatus(false);
        dialog.dismiss();
        Analytics.trackAutoPayCancelConfirmed("Autopay-SM");
    }

    private void onCancelDismissed(DialogInterface di) {
        setAutoPayStatus(autoPayEnabled);
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null)
            ((PaymentSettingsActivity)getActivity()).showSnackbar(message);
    }

    @Override
    public void onPaymentCleared() {

    }

    @Override
    public void onCardAction(SavedCard card, boolean isEdit) {
        // The positive button is labelled NO and only dismisses. The negative button is labelled
        // YES and deletes the card. isEdit is not consulted.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("Delete Card")
                .setMessage("Are you sure want to delete this card?")
                .setPositiveButton("NO", (dialog1, which) -> dismissDialog(dialog1, which))
                .setNegativeButton("YES", (dialog1, which) -> deleteCard(card, dialog1, which))
                .create();
        dialog.show();
        // The button is recoloured after show(), because AlertDialog.getButton returns null until
        // the dialog has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.accent));
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Deletion goes through the presenter, and the dialog closes through AlertDialog's default
     * button behaviour.
     */
    private void deleteCard(SavedCard card, DialogInterface dialog, int which) {
        presenter.deleteCard(card);
    }
}
