package com.brabevex.android.wishlist;

import com.brabevex.android.model.CI.CIPackage;

import java.util.ArrayList;

/**
 * The wishlist screen and its presenter.
 */
public interface WishlistContract {

    interface WishlistView {
        void setPresenter(Presenter presenter);

        void showWishlist(ArrayList<CIPackage> packages);

        void showEmptyState();

        void showProgress();

        void hideProgress();

        void onEmptyAction();
    }

    interface Presenter {
        /** Loads the wishlist from the server and shows it (or the empty state). */
        void start();

        /** Removes the package from the server's wishlist. */
        void removeItem(Integer packageId);
    }
}
