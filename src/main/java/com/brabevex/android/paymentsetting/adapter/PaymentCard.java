package com.brabevex.android.paymentsetting.adapter;

/**
 * The saved-card list's name for paymentsetting.model.PaymentCard.
 */
public interface PaymentCard extends com.brabevex.android.paymentsetting.model.PaymentCard {
}
