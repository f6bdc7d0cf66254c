package com.brabevex.android.listener;

/**
 * A screen that takes an offer picked from the offer list (OfferCodeListFragment): the list's
 * choice (listeners.CodeSelectionListener) reaches it as onOfferSelected.
 */
public interface CodeSelectionListener extends com.brabevex.android.listeners.CodeSelectionListener {

    void onOfferSelected(String code);

    @Override
    default void onCodeSelected(String code) {
        onOfferSelected(code);
    }
}
