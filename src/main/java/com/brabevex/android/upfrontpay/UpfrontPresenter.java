/*
 * Presenter of the upfront screen. start fetches the offers on the io scheduler and handles them
 * on the main thread, and onOffers stores them and picks the initial offer. selectOffer records
 * the choice, and proceed sends that offer's id to create a payment, then hands the returned link,
 * id and amount to the view. Every subscription goes into one CompositeDisposable that stop
 * clears.
 */
package com.brabevex.android.upfrontpay;

import com.brabevex.android.network.ApiClient;
import com.brabevex.android.upfrontpay.data.BillingInfo;
import com.brabevex.android.upfrontpay.data.Offer;
import com.brabevex.android.upfrontpay.data.PaymentOffer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user's prepaid-rent offers, keeps the chosen one and creates its payment.
 * source is "source_is_onboarding" when the first month's rent is paid during onboarding.
 */
public class UpfrontPresenter implements UpfrontContract.UpfrontPresenter {

    private final UpfrontContract.UpfrontView view;
    private final String userIdentifier;
    private final String source;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PaymentOffer paymentOffer;
    private Offer selectedOffer;

    public UpfrontPresenter(UpfrontContract.UpfrontView view, String userIdentifier, String source) {
        this.view = view;
        this.userIdentifier = userIdentifier;
        this.source = source;
        // The presenter registers itself with the view while it is constructed, so the view has it
        // before start is called.
        view.setPresenter(this);
    }

    private ApiClient api() {
        return ApiClient.ApiServiceFactory.getService();
    }

    @Override
    public void start() {
        view.showProgress();
        disposables.add(api().getUpfrontOffers(userIdentifier)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOffers, e -> view.hideProgress()));
    }

    /** The offer the server marks selected (else the first) is shown first. */
    private void onOffers(PaymentOffer offers) {
        view.hideProgress();
        paymentOffer = offers;
        // With no offers, or a null list, the screen is finished through onDone instead of being
        // shown empty.
        if (offers.getOffers() == null || offers.getOffers().isEmpty()) {
            view.onDone();
            return;
        }
        view.setHeaderForFirstMonth("source_is_onboarding".equals(source));
        Offer first = offers.getOffers().get(0);
        for (Offer offer : offers.getOffers()) {
            // The last offer flagged selected wins, and a null flag counts as not selected; if
            // none is flagged, the first offer stays.
            if (Boolean.TRUE.equals(offer.getSelected())) first = offer;
        }
        view.showOffers(offers);
        view.showMaxSavings(offers);
        selectOffer(first, offers.getBillingInfo());
    }

    @Override
    public void selectOffer(Offer offer, BillingInfo billingInfo) {
        selectedOffer = offer;
        view.showOffer(offer, billingInfo);
    }

    @Override
    public void calculateOutstanding(BillingInfo billingInfo, Offer offer) {
        // A missing billing info or a null amount hides that row. Zero and negative amounts are
        // hidden too, so 0.0 shows nothing while 120.5 is shown.
        Double previous = billingInfo == null ? null : billingInfo.getPreviousOutstanding();
        Double current = billingInfo == null ? null : billingInfo.getCurrentOutstanding();
        view.showPreviousOutstanding(previous != null && previous > 0, previous);
        view.showCurrentOutstanding(current != null && current > 0, current);
    }

    @Override
    public void proceed() {
        // If no offer is selected yet, for example before the offers have loaded, the call is
        // ignored.
        if (selectedOffer == null) return;
        view.showProgress();
        Map<String, String> body = new HashMap<>();
        // The request body holds only the offer id; the amount comes back in the server's answer.
        body.put("offer_id", String.valueOf(selectedOffer.getOfferId()));
        disposables.add(api().createUpfrontPayment(userIdentifier, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payment -> {
                    view.hideProgress();
                    // The answer is read as a JSON object with the payment_shortlink, payment_id
                    // and amount fields. source is passed on unchanged.
                    view.openPayment(payment.get("payment_shortlink").getAsString(), payment.get("payment_id").getAsInt(),
                            payment.get("amount").getAsString(), source);
                }, e -> view.hideProgress()));
    }

    @Override
    public void stop() {
        // clear disposes the running requests but leaves the container usable, so start can be
        // called again after stop.
        disposables.clear();
    }
}
