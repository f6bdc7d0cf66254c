/*
 * Fetches checkout data from the payment service on an IO thread and hands each result to the
 * attached view on the main thread, keeping every subscription in one CompositeDisposable. Saved
 * methods, autopay availability, the cart summary and coupon results go straight to the view. The
 * payment's bank options are instead posted as a sticky EventBus event. The presenter registers
 * itself with the view when it is built and remembers the latest vouchers and whether the last
 * offer failed. Callbacks check the view for null, since detach clears it after disposing the
 * subscriptions.
 */
package com.brabevex.android.payment;

import android.content.Context;
import android.util.Log;

import com.brabevex.android.model.User;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.payment.model.PreferredPayments;
import com.brabevex.android.paymentsetting.model.PaymentMethod;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads what the checkout shows (saved methods, the payment's banks, autopay availability, the
 * cart and its coupon) from the server and hands it to the view.
 */
public class PaymentPresenter implements PaymentContract.Presenter {

    private static final String TAG = "PaymentPresenter";

    private PaymentContract.PaymentContractView view;
    private final User user;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean offerError;
    private List<Voucher> vouchers = new ArrayList<>();

    public PaymentPresenter(PaymentContract.PaymentContractView view, User user) {
        this.view = view;
        this.user = user;
        // Building the presenter is what hands it to the view.
        view.setPresenter(this);
    }

    private ApiClient api() {
        return ApiClient.ApiServiceFactory.paymentService();
    }

    /** Saved methods need a logged-in user; a guest has none. */
    @Override
    public void loadPreferredPayments(Context context) {
        // A null user, or one without an id, counts as a guest: the view gets an empty list and no
        // request is made.
        if (user == null || user.getId() == null) {
            if (view != null) view.showPreferredPayments(new ArrayList<>());
            return;
        }
        disposables.add(api().getPreferredPayments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPreferredPayments, e -> {
                    Log.d(TAG, "Preferred payments failed: " + e);
                    // On failure only the progress indicator is hidden; the view is not given a
                    // list.
                    if (view != null) view.setProgressVisible(false);
                }));
    }

    private void onPreferredPayments(PreferredPayments payments) {
        if (view == null) return;
        // Cards come first, then UPI addresses, in a new list, so the response's own lists stay
        // unchanged.
        List<PaymentMethod> methods = new ArrayList<>(payments.getCards());
        methods.addAll(payments.getVpas());
        view.setProgressVisible(false);
        view.showPreferredPayments(methods);
    }

    @Override
    public void loadPaymentOptions(String paymentShortlink) {
        // Without a shortlink nothing is requested and nothing is reported.
        if (paymentShortlink == null) return;
        disposables.add(api().getPaymentMethods(paymentShortlink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(methods -> EventBus.getDefault().postSticky(new PaymentMethodsEvent.Loaded(new ArrayList<>(methods))),
                        e -> {
                            Log.d(TAG, "Payment options failed: " + e);
                            if (view != null) view.showSnackbar("Could not load payment options", "warn");
                        }));
    }

    @Override
    public void loadMonthlyPayment(String paymentShortlink) {
        if (paymentShortlink == null) {
            if (view != null) view.onAutoPayAvailabilityChanged(false);
            return;
        }
        disposables.add(api().getAutoPayAvailability(paymentShortlink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // Autopay is enabled only when the key is present and true; a missing key
                    // reports false, as a failed request does.
                    boolean enabled = json.has("autopay_enabled") && json.get("autopay_enabled").getAsBoolean();
                    if (view != null) view.onAutoPayAvailabilityChanged(enabled);
                }, e -> {
                    if (view != null) view.onAutoPayAvailabilityChanged(false);
                }));
    }

    @Override
    public void loadCart() {
        disposables.add(api().getCartSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(summary -> {
                    if (view != null) view.onCartUpdated(summary);
                }, e -> Log.d(TAG, "Cart failed: " + e)));
    }

    /** A rejected code opens the offers sheet with the reason; an accepted one refreshes the cart. */
    @Override
    public void applyCoupon(String code) {
        if (view != null) view.setProgressVisible(true);
        Map<String, String> body = new HashMap<>();
        body.put("code", code);
        disposables.add(api().applyVoucher(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(validation -> {
                    if (view == null) return;
                    view.setProgressVisible(false);
                    // Vouchers sent with the answer replace the remembered ones; a null voucher
                    // list keeps the earlier ones.
                    if (validation.getVouchers() != null) vouchers = new ArrayList<>(validation.getVouchers());
                    // Only an error of TRUE counts as a rejection; false or null counts as
                    // accepted, so a response with no error field shows a success snackbar and
                    // reloads the cart.
                    if (Boolean.TRUE.equals(validation.getError())) {
                        offerError = true;
                        view.onOfferValidated(validation);
                        view.showSnackbar(validation.getMessage() == null ? "This offer cannot be applied" : validation.getMessage(), "warn");
                    } else {
                        offerError = false;
                        view.showSnackbar(validation.getMessage() == null ? "Offer applied" : validation.getMessage(), "success");
                        // The reloaded summary reaches the view through onCartUpdated.
                        loadCart();
                    }
                }, e -> {
                    if (view == null) return;
                    view.setProgressVisible(false);
                    view.showSnackbar("Could not apply the offer", "warn");
                }));
    }

    @Override
    public void showOffers() {
        disposables.add(api().getVoucherValidation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(validation -> {
                    // Unlike applyCoupon, fetching the offers leaves offerError unchanged.
                    if (validation.getVouchers() != null) vouchers = new ArrayList<>(validation.getVouchers());
                    if (view != null) view.onOfferValidated(validation);
                }, e -> Log.d(TAG, "Offers failed: " + e)));
    }

    @Override
    public void setOfferError(boolean offerError) {
        this.offerError = offerError;
    }

    @Override
    public void setVouchers(List<Voucher> vouchers) {
        // Null becomes an immutable empty list.
        this.vouchers = vouchers == null ? Collections.emptyList() : vouchers;
    }

    @Override
    public void detach() {
        // Disposing cancels every pending request; the view is then dropped so the presenter holds
        // no reference to the screen.
        disposables.dispose();
        view = null;
    }
}
