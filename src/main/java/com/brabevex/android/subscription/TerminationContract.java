package com.brabevex.android.subscription;

import com.brabevex.android.model.Payment;
import com.brabevex.android.network.SubscriptionService;
import com.brabevex.android.subscription.data.SubscriptionDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

        /** The payment of the dues could not be asked for. */
        void showPaymentError();
    }

    /**
     * Loads the termination summary of the subscription (there once a termination is requested)
     * and asks for the payment of its dues.
     */
    class TerminationPresenter {

        private final TerminationView view;

        public TerminationPresenter(TerminationView view) {
            this.view = view;
        }

        public void loadTerminationDetails() {
            SubscriptionService.getInstance().getSubscriptionDetails().enqueue(new Callback<SubscriptionDetails>() {
                @Override
                public void onResponse(Call<SubscriptionDetails> call, Response<SubscriptionDetails> response) {
                    SubscriptionDetails details = response.body();
                    if (response.isSuccessful() && details != null && details.getTermination() != null) {
                        view.showDetails(details);
                    } else {
                        view.onNoData();
                    }
                }

                @Override
                public void onFailure(Call<SubscriptionDetails> call, Throwable t) {
                    view.onNoData();
                }
            });
        }

        /** Asks the server for a payment of the termination dues. */
        public void requestPayment() {
            view.showProgress();
            SubscriptionService.getInstance().requestTerminationPayment().enqueue(new Callback<Payment>() {
                @Override
                public void onResponse(Call<Payment> call, Response<Payment> response) {
                    view.dismissProgress();
                    if (response.isSuccessful()) {
                        view.openPaymentPage(response.body());
                    } else {
                        view.showPaymentError();
                    }
                }

                @Override
                public void onFailure(Call<Payment> call, Throwable t) {
                    view.dismissProgress();
                    view.showPaymentError();
                }
            });
        }
    }
}
