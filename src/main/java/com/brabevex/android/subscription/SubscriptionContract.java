package com.brabevex.android.subscription;

import android.content.Context;

import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.subscription.data.Subscription;

/**
 * The subscription screen and the presenter that loads its subscription and sends its pause, swap
 * and termination requests.
 */
public interface SubscriptionContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showSubscription(Subscription subscription);

        void showLoyaltyAccount(LoyaltyAccount loyaltyAccount);

        void showProgress();

        void hideProgress();

        void showEmptyView();

        void setServicesEnabled(boolean servicesEnabled);

        /** Runs the pause, swap or terminate route the screen was opened with, once the subscription is shown. */
        void handleDeepLink();

        void showTerminationView();

        void onNoData();

        /** The request was filed: the server's message about it. */
        void showTicketDialog(String message);

        void showSnackbar(String message);

        Context getContext();
    }

    interface Presenter {
        void loadSubscription();

        /** requestType 1 pause, 2 swap, 3 terminate; reason the summary the request form built. */
        void submitRequest(int requestType, String reason);
    }
}
