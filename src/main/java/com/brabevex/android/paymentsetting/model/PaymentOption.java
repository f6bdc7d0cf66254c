package com.brabevex.android.paymentsetting.model;

/**
 * An entry of a payment-option list (a bank of the net-banking lists).
 */
public interface PaymentOption {
}
