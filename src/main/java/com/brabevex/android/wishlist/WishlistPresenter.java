package com.brabevex.android.wishlist;

import android.util.Log;

import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.util.WishlistIds;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user's wishlist from the server for the wishlist screen and sends its removals. The
 * API comes from the screen's component (inject).
 */
public class WishlistPresenter implements WishlistContract.Presenter {

    private static final String TAG = "WishlistPresenter";

    @Inject
    WishlistApi wishlistApi;

    private final WishlistContract.WishlistView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public WishlistPresenter(WishlistContract.WishlistView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showProgress();
        disposables.add(wishlistApi.getWishlist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWishlist, this::onError));
    }

    private void onWishlist(List<CIPackage> packages) {
        view.hideProgress();
        for (CIPackage pkg : packages) {
            WishlistIds.addWishlistItem(pkg.getId());
        }
        if (packages.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showWishlist(new ArrayList<>(packages));
        }
    }

    private void onError(Throwable error) {
        Log.d(TAG, "wishlist: " + error);
        view.hideProgress();
        view.showEmptyState();
    }

    @Override
    public void removeItem(Integer packageId) {
        // Kept when the screen is destroyed, so that a removal the user made still reaches the server.
        wishlistApi.deleteFromWishlist(packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> Log.d(TAG, "wishlisted after removal: " + ids),
                        error -> {
                            Log.d(TAG, "removal failed: " + error);
                            if (!disposables.isDisposed()) start();
                        });
    }

    /** Cancels the load still running, once the screen is destroyed. */
    public void dispose() {
        disposables.dispose();
    }
}
