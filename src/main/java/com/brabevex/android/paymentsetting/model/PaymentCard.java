package com.brabevex.android.paymentsetting.model;

/**
 * A card the autopay settings can register: a new card (CardDetails) or a saved card.
 */
public interface PaymentCard extends PaymentMethod {
}
