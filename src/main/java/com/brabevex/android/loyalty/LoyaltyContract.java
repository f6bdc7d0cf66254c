package com.brabevex.android.loyalty;

import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.loyalty.data.LoyaltyPackageGroup;

/** The loyalty screen (fCash account and store) and its presenter. */
public interface LoyaltyContract {

    interface LoyaltyView {
        void setPresenter(LoyaltyPresenter presenter);

        void showLoyaltyAccount(LoyaltyAccount loyaltyAccount);

        /** The cash the fCash balance can be redeemed for now. */
        void showCashBalance(double balance);

        void hideContent();

        void showProgress();

        void hideProgress();

        void refreshFragment();

        void showPackageFragment(LoyaltyPackageGroup loyaltyPackageGroup, boolean addToBackStack);
    }

    interface LoyaltyPresenter {
        void loadLoyaltyAccount();

        void loadCashBalance();

        /** The store's packages: those fCash can buy (fcash true) or all. */
        void loadPackages(boolean fcash);
    }
}
