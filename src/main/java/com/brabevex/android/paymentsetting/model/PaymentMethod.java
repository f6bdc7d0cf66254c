package com.brabevex.android.paymentsetting.model;

/**
 * Anything the checkout can charge: a new card (CardDetails), a saved card, a net-banking bank
 * (NetBankingPaymentMethod) or a UPI address (VPA).
 */
public interface PaymentMethod {
}
