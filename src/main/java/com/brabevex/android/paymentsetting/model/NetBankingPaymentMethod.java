package com.brabevex.android.paymentsetting.model;

/**
 * Paying by net banking through the bank of this code (e.g. NB_HDFC).
 */
public class NetBankingPaymentMethod implements PaymentMethod {
    private String bankCode;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
