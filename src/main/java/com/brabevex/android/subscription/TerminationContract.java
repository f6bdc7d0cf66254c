package com.brabevex.android.subscription;

import com.brabevex.android.model.Payment;
import com.brabevex.android.subscription.data.SubscriptionDetails;

/**
 * Who receives a confirmed pause, swap or termination request (RequestFragment's listener), and the
 * termination summary with its presenter.
 */
public interface TerminationContract {

    /** requestType 1 pause, 2 swap, 3 terminate; reason the summary of the form. */
    void submitRequest(int requestType, String reason);

    interface TerminationView {
        void setPresenter(TerminationPresenter presenter);

        void showProgress();

        void dismissProgress();

        /** The dues (or refund) of the subscription's termination. */
        void showDetails(SubscriptionDetails details);

        void onNoData();

        void openPaymentPage(Payment payment);
    }

    interface TerminationPresenter {
        void loadTerminationDetails();

        /** Asks the server for a payment of the termination dues. */
        void requestPayment();
    }
}
