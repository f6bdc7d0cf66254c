package com.brabevex.android.paymentsetting.model;

/**
 * A bank of the net-banking lists: its display name and its method id (the bank code, e.g. NB_HDFC).
 */
public interface NetBankingOption extends PaymentOption {
    String getPaymentMethodId();

    String getDescription();
}
