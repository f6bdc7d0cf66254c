package com.brabevex.android.payment;

import com.brabevex.android.model.PaymentMethod;

import java.util.List;

/**
 * The banks of a payment's options, posted sticky once loaded (NetBankingFragment lists them).
 */
public final class PaymentMethodsEvent {

    private PaymentMethodsEvent() {
    }

    public static class Loaded {
        private final List<PaymentMethod> paymentMethods;

        public Loaded(List<PaymentMethod> paymentMethods) {
            this.paymentMethods = paymentMethods;
        }

        public List<PaymentMethod> getPaymentMethods() {
            return paymentMethods;
        }
    }
}
