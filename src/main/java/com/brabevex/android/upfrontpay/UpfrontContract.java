package com.brabevex.android.upfrontpay;

import com.brabevex.android.upfrontpay.data.BillingInfo;
import com.brabevex.android.upfrontpay.data.Offer;
import com.brabevex.android.upfrontpay.data.PaymentOffer;

/**
 * The upfront (prepaid rent) screen, UpfrontFragment, and its presenter.
 */
public interface UpfrontContract {

    interface UpfrontView {
        void setPresenter(UpfrontPresenter presenter);

        void showOffers(PaymentOffer paymentOffer);

        void showOffer(Offer offer, BillingInfo billingInfo);

        void showMaxSavings(PaymentOffer paymentOffer);

        void showProgress();

        void hideProgress();

        void onDone();

        void showPreviousOutstanding(boolean displayPreviousOutStanding, Double amount);

        void showCurrentOutstanding(boolean displayCurrentOutStanding, Double amount);

        void setHeaderForFirstMonth(Boolean isFirstTimeUser);

        void openPayment(String shortlink, int paymentId, String amount, String source);
    }

    interface UpfrontPresenter {
        /** Loads the offers (the screen's resume). */
        void start();

        void selectOffer(Offer offer, BillingInfo billingInfo);

        /** Shows the outstanding amounts the offer's payment also settles. */
        void calculateOutstanding(BillingInfo billingInfo, Offer offer);

        /** Creates the payment of the selected offer and opens the checkout for it. */
        void proceed();

        void stop();
    }
}
