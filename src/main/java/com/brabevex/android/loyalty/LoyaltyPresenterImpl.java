/*
 * Each load starts an asynchronous Retrofit call and reports to the view in its callback.
 * loadLoyaltyAccount and loadCashBalance both fetch the loyalty account. The first shows it with a
 * progress indicator, or hides the content on a failed or empty reply. The second passes on only
 * the available cash and ignores failures. loadPackages fetches the store and opens it, adding it
 * to the back stack only if loadLoyaltyAccount was called earlier on this presenter.
 */
package com.brabevex.android.loyalty;

import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.loyalty.data.LoyaltyPackageGroup;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.network.SubscriptionService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the caller's fCash account (its balance and redeemable cash) and the loyalty store. The
 * store opens over the account screen (back returns to it) when that was shown first.
 */
public class LoyaltyPresenterImpl implements LoyaltyContract.LoyaltyPresenter {

    private final LoyaltyContract.LoyaltyView view;
    /**
     * Set by loadLoyaltyAccount and never cleared. It becomes loadPackages' addToBackStack
     * argument.
     */
    private boolean accountShown;

    public LoyaltyPresenterImpl(LoyaltyContract.LoyaltyView view) {
        this.view = view;
    }

    @Override
    public void loadLoyaltyAccount() {
        // Set before the request, so it stays true even if the account load then fails.
        accountShown = true;
        view.showProgress();
        AccountApiClient.AuthApi.getService().getLoyaltyAccount().enqueue(new Callback<LoyaltyAccount>() {
            @Override
            public void onResponse(Call<LoyaltyAccount> call, Response<LoyaltyAccount> response) {
                view.hideProgress();
                // A successful status with an empty body is treated like a failure and hides the
                // content.
                if (response.isSuccessful() && response.body() != null) {
                    view.showLoyaltyAccount(response.body());
                } else {
                    view.hideContent();
                }
            }

            @Override
            public void onFailure(Call<LoyaltyAccount> call, Throwable t) {
                view.hideProgress();
                view.hideContent();
            }
        });
    }

    @Override
    public void loadCashBalance() {
        AccountApiClient.AuthApi.getService().getLoyaltyAccount().enqueue(new Callback<LoyaltyAccount>() {
            @Override
            public void onResponse(Call<LoyaltyAccount> call, Response<LoyaltyAccount> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // No progress indicator here. A failed or empty reply leaves the balance and
                    // label as they were.
                    view.showCashBalance(response.body().getAvailableCash());
                }
            }

            @Override
            public void onFailure(Call<LoyaltyAccount> call, Throwable t) {
            }
        });
    }

    @Override
    public void loadPackages(boolean fcash) {
        view.showProgress();
        SubscriptionService.getInstance().getLoyaltyPackages(fcash).enqueue(new Callback<LoyaltyPackageGroup>() {
            @Override
            public void onResponse(Call<LoyaltyPackageGroup> call, Response<LoyaltyPackageGroup> response) {
                view.hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    // When the store is opened without the account screen first, it is not added
                    // to the back stack.
                    view.showPackageFragment(response.body(), accountShown);
                }
            }

            @Override
            public void onFailure(Call<LoyaltyPackageGroup> call, Throwable t) {
                // A failure only hides the progress indicator; no store opens and no message is
                // shown.
                view.hideProgress();
            }
        });
    }
}
