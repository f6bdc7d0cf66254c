package com.brabevex.android.subscription;

import com.brabevex.android.model.Payment;
import com.brabevex.android.network.SubscriptionService;
import com.brabevex.android.subscription.data.SubscriptionDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the termination summary of the subscription (shown only once a termination is requested)
 * and asks for the payment of its dues.
 */
public class TerminationPresenter implements TerminationContract.TerminationPresenter {

    private final TerminationContract.TerminationView view;

    public TerminationPresenter(TerminationContract.TerminationView view) {
        this.view = view;
    }

    @Override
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

    @Override
    public void requestPayment() {
        view.showProgress();
        SubscriptionService.getInstance().requestTerminationPayment().enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call<Payment> call, Response<Payment> response) {
                view.dismissProgress();
                if (response.isSuccessful()) {
                    view.openPaymentPage(response.body());
                }
            }

            @Override
            public void onFailure(Call<Payment> call, Throwable t) {
                view.dismissProgress();
            }
        });
    }
}
