/*
 * Drives the subscription screen through chained and independent requests. loadSubscription shows
 * progress and fetches the subscription. Only when it has packages does it enable services, show
 * the subscription, run the pending deep link and then fetch the loyalty account. submitRequest
 * posts a request type and reason and shows the server's message. Every path that shows progress
 * hides it before any other view call.
 */
package com.brabevex.android.subscription;

import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.network.SubscriptionService;
import com.brabevex.android.subscription.data.Subscription;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the caller's subscription (then the loyalty account its free packages need) and files the
 * pause, swap and termination requests of SubscriptionActivity.
 */
public class SubscriptionPresenter implements SubscriptionContract.Presenter {

    private final SubscriptionContract.View view;

    public SubscriptionPresenter(SubscriptionContract.View view) {
        this.view = view;
        // Registers itself with the view during construction, so the view holds its presenter as
        // soon as this constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void loadSubscription() {
        view.showProgress();
        SubscriptionService.getInstance().getSubscription().enqueue(new Callback<Subscription>() {
            @Override
            public void onResponse(Call<Subscription> call, Response<Subscription> response) {
                view.hideProgress();
                Subscription subscription = response.body();
                // A non-2xx answer or an empty body both count as no data, the same as a network
                // failure.
                if (!response.isSuccessful() || subscription == null) {
                    view.onNoData();
                    view.showSnackbar("Could not load your subscription");
                    return;
                }
                // A null package list is treated like an empty one.
                if (subscription.getPackages() == null || subscription.getPackages().isEmpty()) {
                    // nothing subscribed: no pause, swap or termination either
                    view.setServicesEnabled(false);
                    view.showEmptyView();
                    return;
                }
                view.setServicesEnabled(true);
                view.showSubscription(subscription);
                // The subscription is shown before the deep link runs, and the loyalty fetch
                // starts only after both.
                view.handleDeepLink();
                loadLoyaltyAccount();
            }

            @Override
            public void onFailure(Call<Subscription> call, Throwable t) {
                view.hideProgress();
                view.onNoData();
                view.showSnackbar("Could not load your subscription");
            }
        });
    }

    private void loadLoyaltyAccount() {
        AccountApiClient.AuthApi.getService().getLoyaltyAccount().enqueue(new Callback<LoyaltyAccount>() {
            @Override
            public void onResponse(Call<LoyaltyAccount> call, Response<LoyaltyAccount> response) {
                // Failures here are silent: the loyalty section is simply not shown, and the
                // subscription stays on screen.
                if (response.isSuccessful() && response.body() != null) {
                    view.showLoyaltyAccount(response.body());
                }
            }

            @Override
            public void onFailure(Call<LoyaltyAccount> call, Throwable t) {
            }
        });
    }

    @Override
    public void submitRequest(int requestType, String reason) {
        view.showProgress();
        JsonObject body = new JsonObject();
        // Example: submitRequest(3, "Moving city") sends {"request_type":3,"reason":"Moving
        // city"}.
        body.addProperty("request_type", requestType);
        body.addProperty("reason", reason);
        SubscriptionService.getInstance().submitRequest(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                view.hideProgress();
                // Success needs a 2xx status, a body and a message field; a 2xx body without
                // message falls to the same snackbar as a failure.
                if (response.isSuccessful() && response.body() != null && response.body().has("message")) {
                    view.showTicketDialog(response.body().get("message").getAsString());
                } else {
                    view.showSnackbar("Your request could not be submitted. Please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.hideProgress();
                view.showSnackbar("Your request could not be submitted. Please try again.");
            }
        });
    }
}
