/*
 * Acts as the verification step of autopay setup: it fetches the amount to be charged, shows it
 * with a wording that depends on its size, and on Proceed hands the fetched PaymentRequest to the
 * listener. The caller configures it before the view is created, with setListener, setLoadOnCreate
 * and optionally setPaymentInstrument. With an instrument the amount is fetched for that
 * instrument, otherwise with an empty parameter map. Requests run on the io scheduler and deliver
 * on the main thread, and they are held in a CompositeDisposable that is cleared when the fragment
 * is destroyed.
 */
package com.brabevex.android.paymentsetting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.model.User;
import com.brabevex.android.paymentsetting.model.PaymentFlowListener;
import com.brabevex.android.paymentsetting.model.PaymentRequest;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VerifyAutoPayPaymentAmountFragment extends BaseFragment {
    @BindView(R.id.verify_amount_message)
    BrabevexTextView mVerifyAmountMessage;
    @BindView(R.id.amount)
    BrabevexTextView mAmount;
    @BindView(R.id.proceed)
    BrabevexButton mProceed;
    private PaymentSettingsListener listener;
    private User user;
    private ProgressDialog progressDialog;
    /**
     * Holds the last successful response, and stays null until a fetch succeeds.
     */
    private PaymentRequest verifiedAmount;
    /**
     * One-shot flag: it is cleared after the first fetch so that a recreated view does not fetch
     * again.
     */
    boolean shouldLoadAmount;
    private PaymentFlowListener paymentInstrument;
    /**
     * Holds both kinds of amount request so that onDestroy can cancel any that are still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The session user is read once at creation and supplies the identifier for both fetches,
        // so a user must be logged in.
        user = SessionManager.getInstance().getUser();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // clear() disposes pending requests so their callbacks no longer touch the views. Unlike
        // dispose(), it leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.proceed)
    public void proceedToPaymentInstrumentPage() {
        // verifiedAmount is set in the same success handlers that enable Proceed.
        listener.onAmountVerified(verifiedAmount);
    }

    public void setListener(PaymentSettingsListener listener) {
        this.listener = listener;
    }

    public void setLoadOnCreate(boolean loadOnCreate) {
        this.shouldLoadAmount = loadOnCreate;
    }

    public void setPaymentInstrument(PaymentFlowListener instrument) {
        this.paymentInstrument = instrument;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_verify_payment, container, false);
        ButterKnife.bind(this, view);
        // A set instrument picks the instrument-specific request, and no instrument picks the
        // general one.
        if (shouldLoadAmount) {
            if (paymentInstrument == null) {
                loadAmount();
            } else {
                loadAmountForInstrument();
            }
            shouldLoadAmount = false;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void loadAmount() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        disposables.add(ApiClient.Factory.getInstance().getAutoPayAmount(user.getUserIdentifier(), params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<PaymentRequest>() {
            @Override
            public void onNext(PaymentRequest value) {
                PaymentRequest request = (PaymentRequest) value;
                hideProgress();
                mProceed.setEnabled(true);
                mAmount.setText(String.format(Locale.ENGLISH, getString(R.string.rs), request.getAmount()+ ""));
                mVerifyAmountMessage.setVisibility(View.VISIBLE);
                // An amount of 1 or less uses the no-outstanding wording, and anything above uses
                // the outstanding wording. For example, 1 gives no-outstanding and 250 gives
                // outstanding.
                if (request.getAmount() <= 1) {
                    mVerifyAmountMessage.setText(String.format(Locale.ENGLISH, getString(R.string.autopay_verify_payment_message_no_outstanding), request.getAmount() + ""));
                } else {
                    mVerifyAmountMessage.setText(String.format(Locale.ENGLISH, getString(R.string.autopay_verify_payment_message_outstanding), request.getAmount() + ""));
                }
                verifiedAmount = request;
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is hidden and a toast is shown, while Proceed and
                // verifiedAmount keep whatever state they had.
                hideProgress();
                Toast.makeText(getActivity(), "Something went wrong!!!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Keyed by the instrument's type and id, so paymentInstrument must not be null. The success
     * and error handling matches loadAmount.
     */
    public void loadAmountForInstrument() {
        showProgress();
        disposables.add(ApiClient.Factory.getInstance().getAutoPayAmountForInstrument(user.getUserIdentifier(),
                paymentInstrument.getInstrumentType(), paymentInstrument.getInstrumentId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<PaymentRequest>() {
            @Override
            public void onNext(PaymentRequest value) {
                PaymentRequest request = (PaymentRequest) value;
                hideProgress();
                mProceed.setEnabled(true);
                mAmount.setText(String.format(Locale.ENGLISH, getString(R.string.rs), request.getAmount() + ""));
                mVerifyAmountMessage.setVisibility(View.VISIBLE);
                if (request.getAmount() <= 1) {
                    mVerifyAmountMessage.setText(String.format(Locale.ENGLISH, getString(R.string.autopay_verify_payment_message_no_outstanding), request.getAmount() + ""));
                } else {
                    mVerifyAmountMessage.setText(String.format(Locale.ENGLISH, getString(R.string.autopay_verify_payment_message_outstanding), request.getAmount() + ""));
                }
                verifiedAmount = request;
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                Toast.makeText(getActivity(), "Something went wrong!!!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void showProgress() {
        // One dialog is built on the first call and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please wait...");
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Dismisses only a dialog that exists and is showing, so calling this twice is harmless.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
