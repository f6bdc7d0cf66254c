/*
 * Splits the older package page into a view and a presenter. The presenter fetches data and
 * performs actions, then answers through the view's callbacks, including openLogin when a
 * signed-out user tries an action that needs sign-in.
 */
package com.brabevex.android.pdp;

import android.content.Context;

import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.invoice.data.InvoiceSummary;
import com.brabevex.android.loyalty.data.LoyaltyStatus;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.CIPackageGroup;
import com.brabevex.android.model.User;

import java.util.Map;

/** The older package page: PDPFragment is the view, PdpPresenter loads and acts for it. */
public interface PdpContract {

    interface PdpView {
        /**
         * Called by PdpPresenter's constructor, so the view is paired with its presenter as soon
         * as the presenter exists.
         */
        void setPresenter(Presenter presenter);
        void onPackageGroupLoaded(CIPackageGroup packageGroup);
        void showNetworkError();
        void showNotifyDialog();
        void showAutoOffer(String text, String code);
        void showWishlistSnackbar(String msg);
        void refreshToolbar();
        void onLoyaltyLoaded(LoyaltyStatus loyaltyStatus);
        void showDefaulterState(LoyaltyStatus loyaltyStatus, boolean isUnlockDatePending, InvoiceSummary invoiceSummary, boolean isFeatureDisabled);
        void openLogin();
        void openHome();
    }

    interface Presenter {
        /**
         * Load failures reach the view as showNetworkError, not as an exception.
         */
        void loadPackage(String permalink, int userId, Context context);
        void fetchOffers(int userId);
        void addToWishlist(CIPackage pkg);
        void onAddToCart(CIPackage pkg, Map<AddOn, Integer> addOns);
        void notifyStock(Integer packageId, User user, int userId);
        void loadLoyaltyPackageDetails();
        void onLoyaltyBlocked();
        void dispose();
    }
}
