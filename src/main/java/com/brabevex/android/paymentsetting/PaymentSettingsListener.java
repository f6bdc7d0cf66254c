package com.brabevex.android.paymentsetting;

import com.brabevex.android.paymentsetting.model.PaymentRequest;

/**
 * The autopay settings flow, as its screens report to PaymentSettingsActivity: set up (or change)
 * the autopay method, proceed from the method choice, and pay the verified amount.
 */
public interface PaymentSettingsListener {

    /** Opens the choice of a payment method for autopay. */
    void showPaymentMethodSelection();

    /** Registers autopay by charging the verified amount with the chosen method. */
    void onPaymentMethodChosen(PaymentRequest paymentRequest);

    /** Proceeds with the chosen option (isEnabled: a method is chosen; isRecurring: the caller's own flag). */
    void onProceed(boolean isEnabled, boolean isRecurring);

    /** The settings screen's autopay switch or "change method". */
    default void onSetUpAutoPay() {
        showPaymentMethodSelection();
    }

    /** The amount screen's proceed. */
    default void onAmountVerified(PaymentRequest paymentRequest) {
        onPaymentMethodChosen(paymentRequest);
    }
}
