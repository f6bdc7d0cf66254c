/*
 * Loads the autopay settings through an Rx call and the saved cards through a separate Retrofit
 * call, then drives the view from the results on the main thread. Loaded settings are cached in a
 * field and shown again unless forceRefresh is set; cancelling autopay sets that flag and reloads.
 * All Rx subscriptions go into one CompositeDisposable, and the card call is kept in its own
 * field. unsubscribe stops both.
 */
package com.brabevex.android.paymentsetting;

import android.util.Log;

import com.brabevex.android.model.SavedCard;
import com.brabevex.android.model.User;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.paymentsetting.model.AutoPaySettings;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's autopay settings and saved cards for PaymentSettingsFragment, and cancels
 * autopay or deletes a card on its request.
 */
public class PaymentSettingsPresenter implements PaymentSettingsContract.PaymentSettingsPresenter {

    private static final String TAG = "PaymentSettings";

    private final ApiClient coreApi;
    private final AccountApiClient authApi;
    private final User user;
    private final PaymentSettingsContract.PaymentSettingsView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String userIdentifier;
    private boolean forceRefresh;
    private AutoPaySettings settings;
    /**
     * Only the latest saved-cards request; a new load cancels the one in flight.
     */
    private Call<List<SavedCard>> savedCardsCall;

    public PaymentSettingsPresenter(ApiClient coreApi, AccountApiClient authApi, User user, PaymentSettingsContract.PaymentSettingsView view) {
        this.coreApi = coreApi;
        this.authApi = authApi;
        this.user = user;
        this.view = view;
        // With a null user the identifier stays null until setUserIdentifier is called.
        this.userIdentifier = user == null ? null : user.getUserIdentifier();
        view.setPresenter(this);
    }

    @Override
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    @Override
    public void loadPaymentSettings() {
        // Cached settings are shown again with no request unless forceRefresh is set. With nothing
        // cached, as on the first call, the request always goes out.
        if (settings != null && !forceRefresh) {
            showSettings(settings);
        } else {
            view.showProgress();
            disposables.add(coreApi.getAutoPaySettings(userIdentifier)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loaded -> {
                        view.hideProgress();
                        settings = loaded;
                        showSettings(loaded);
                    }, e -> {
                        view.hideProgress();
                        // On failure the whole autopay section is hidden, and settings keeps
                        // whatever it held before.
                        view.hideAutoPayView();
                        view.showMessage("Could not load your payment settings");
                    }));
        }
        // Saved cards load on every call, whether or not the settings came from the cache.
        loadSavedCards();
    }

    /** With an instrument, autopay's card and payments show; without, only the switch (off). */
    private void showSettings(AutoPaySettings loaded) {
        view.showAutoPayView();
        // Enabled alone is not enough. For example, enabled true with a null instrument shows the
        // switch off and hides the method and upcoming payment.
        view.setAutoPayStatus(loaded.isEnabled() && loaded.getInstrument() != null);
        if (loaded.getSummary() != null) view.showPaymentSummary(loaded.getSummary());
        if (loaded.isEnabled() && loaded.getInstrument() != null) {
            view.showPaymentMethod();
            view.showPaymentInstrument(loaded.getInstrument());
        } else {
            view.hidePaymentMethod();
            view.hideUpcomingPayment();
        }
    }

    private void loadSavedCards() {
        // Cancelling the previous call first means only the newest response reaches the view.
        if (savedCardsCall != null) savedCardsCall.cancel();
        savedCardsCall = AccountApiClient.AuthApi.getService().getSavedCards(null);
        savedCardsCall.enqueue(new Callback<List<SavedCard>>() {
            @Override
            public void onResponse(Call<List<SavedCard>> call, Response<List<SavedCard>> response) {
                // An error status or a null body shows an empty list, not an error.
                view.showSavedCards(response.isSuccessful() && response.body() != null ? response.body() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<List<SavedCard>> call, Throwable t) {
                // A cancelled call, from a reload or from unsubscribe, is reported as a failure.
                // Returning here keeps it from blanking the list.
                if (call.isCanceled()) return;
                view.showSavedCards(new ArrayList<>());
            }
        });
    }

    @Override
    public void loadOutstanding() {
        disposables.add(coreApi.getInvoice(userIdentifier)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showOutstanding, e -> Log.d(TAG, "Outstanding failed: " + e)));
    }

    @Override
    public void cancelAutoPay(String userIdentifier, String instrumentType, String instrumentId) {
        view.showProgress();
        disposables.add(coreApi.cancelAutoPay(userIdentifier, instrumentType, instrumentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    view.hideProgress();
                    view.showMessage("Auto Pay is turned off");
                    // Forces the reload past the cached settings, which still show autopay on.
                    forceRefresh = true;
                    loadPaymentSettings();
                }, e -> {
                    view.hideProgress();
                    // Puts the switch back on, because the cancel did not go through.
                    view.setAutoPayStatus(true);
                    view.showMessage("Could not turn off Auto Pay");
                }));
    }

    @Override
    public void deleteCard(SavedCard card) {
        view.showProgress();
        // Deletes by the card reference, falling back to the token when the reference is null.
        disposables.add(coreApi.deleteSavedCard(userIdentifier, card.getCardReference() != null ? card.getCardReference() : card.getCardToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    view.hideProgress();
                    view.showMessage("Card deleted");
                    // Reloads the list from the server instead of removing the card locally.
                    loadSavedCards();
                }, e -> {
                    view.hideProgress();
                    view.showMessage("Could not delete the card");
                }));
    }

    @Override
    public void unsubscribe() {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // load can subscribe again.
        disposables.clear();
        if (savedCardsCall != null) {
            savedCardsCall.cancel();
            savedCardsCall = null;
        }
    }
}
