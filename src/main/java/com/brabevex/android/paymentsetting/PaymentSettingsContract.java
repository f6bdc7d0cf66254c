/*
 * Declares the two sides of the autopay settings screen. The presenter loads and changes settings
 * and pushes each result to the view through its show, hide and set calls. The view gets its
 * presenter through setPresenter, which the presenter's constructor calls.
 */
package com.brabevex.android.paymentsetting;

import com.brabevex.android.invoice.data.InvoiceData;
import com.brabevex.android.model.SavedCard;
import com.brabevex.android.paymentsetting.model.PaymentFlowListener;
import com.brabevex.android.paymentsetting.model.PaymentSummary;

import java.util.List;

/**
 * The autopay settings screen (PaymentSettingsFragment) and its presenter.
 */
public interface PaymentSettingsContract {

    interface PaymentSettingsView {
        void setAutoPayStatus(boolean enabled);

        void showPaymentInstrument(PaymentFlowListener paymentInstrument);

        void showOutstanding(InvoiceData invoiceData);

        void showPaymentSummary(PaymentSummary paymentSummary);

        void showPaymentMethod();

        void hidePaymentMethod();

        void hideUpcomingPayment();

        void showSavedCards(List<SavedCard> cards);

        void showAutoPayView();

        void hideAutoPayView();

        void setPresenter(PaymentSettingsPresenter presenter);

        void showProgress();

        void hideProgress();

        void showMessage(String message);

        void onPaymentCleared();
    }

    interface PaymentSettingsPresenter {
        /** true: reload even what was loaded before. */
        void setForceRefresh(boolean forceRefresh);

        /**
         * Replaces the identifier taken from the user at construction; later loads and deletes use
         * it.
         */
        void setUserIdentifier(String userIdentifier);

        /** Autopay status, instrument and summary, and the saved cards. */
        void loadPaymentSettings();

        /** The outstanding bill, after autopay charges failed. */
        void loadOutstanding();

        /**
         * Takes the instrument's type and id as PaymentFlowListener carries them. On success the
         * presenter reloads the settings.
         */
        void cancelAutoPay(String userIdentifier, String instrumentType, String instrumentId);

        void deleteCard(SavedCard card);

        void unsubscribe();
    }
}
