/*
 * Fetches the package group, the loyalty account and wishlist changes for the package page, sends
 * add-on cart requests, and reports each result or failure to the view. Rx loads run on the io
 * scheduler and deliver on the main thread through onMain, and all of them go into one
 * CompositeDisposable. The cart requests are Retrofit callbacks outside it. After dispose, any
 * subscription added is disposed at once, so the presenter is not reused.
 */
package com.brabevex.android.pdp;

import android.content.Context;

import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.cart.CartService;
import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.loyalty.data.LoyaltyStatus;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.User;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.repository.PackageApi;
import com.brabevex.android.util.UserSession;
import com.brabevex.android.wishlist.WishlistApi;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** Loads the package group for PDPFragment and carries out its wishlist, cart and loyalty actions. */
public class PdpPresenter implements PdpContract.Presenter {
    private final PdpContract.PdpView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PdpPresenter(PdpContract.PdpView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Subscribes upstream on io and delivers downstream on the main thread, so subscribers can
     * touch views.
     */
    private <T> Observable<T> onMain(Observable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadPackage(String permalink, int userId, Context context) {
        disposables.add(onMain(PackageApi.PackageRepositoryProvider.provide(context).getPackageGroup(permalink, userId))
                .subscribe(view::onPackageGroupLoaded, error -> view.showNetworkError()));
    }

    /** The older API lists no user offers for a package page: only a package's own offer is shown. */
    @Override
    public void fetchOffers(int userId) {
    }

    @Override
    public void addToWishlist(CIPackage pkg) {
        // A signed-out user is sent to login and no request is made.
        if (UserSession.getInstance().getUser() == null) {
            view.openLogin();
            return;
        }
        disposables.add(onMain(WishlistApi.WishlistApiHolder.getInstance().addToWishlist(pkg.getId()))
                .subscribe(ids -> {
                    view.showWishlistSnackbar(pkg.getName() + " added to your wishlist");
                    view.refreshToolbar();
                }, error -> view.showNetworkError()));
    }

    /** The package itself goes in through the cart dialog; the chosen add-ons are added here. */
    @Override
    public void onAddToCart(CIPackage pkg, Map<AddOn, Integer> addOns) {
        // Sends one request per add-on, with nothing ordering them. Each failure shows the network
        // error on its own, so two failed add-ons show it twice. An empty map sends nothing.
        for (Map.Entry<AddOn, Integer> entry : addOns.entrySet()) {
            CartService.getInstance().addAddOn(new CartService.AddOnRequest(entry.getKey().getId(), entry.getValue()))
                    .enqueue(new retrofit2.Callback<Object>() {
                        @Override
                        public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                            if (!response.isSuccessful()) {
                                view.showNetworkError();
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                            view.showNetworkError();
                        }
                    });
        }
    }

    @Override
    public void notifyStock(Integer packageId, User user, int userId) {
        // packageId and userId are not used here. Only whether a user is given decides between
        // login and the notify dialog.
        if (user == null) {
            view.openLogin();
        } else {
            view.showNotifyDialog();
        }
    }

    @Override
    public void loadLoyaltyPackageDetails() {
        // execute() blocks, so fromCallable runs it on the io thread. A null body makes
        // fromCallable fail, and that shows the network error.
        disposables.add(onMain(Observable.fromCallable(() -> AccountApiClient.Provider.getService().getLoyaltyAccount().execute().body()))
                .subscribe((LoyaltyAccount account) -> view.onLoyaltyLoaded(new LoyaltyStatus(account)), error -> view.showNetworkError()));
    }

    @Override
    public void onLoyaltyBlocked() {
        view.openHome();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }
}
