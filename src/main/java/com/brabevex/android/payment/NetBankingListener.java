package com.brabevex.android.payment;

import com.brabevex.android.paymentsetting.model.PaymentOption;

/**
 * A bank was picked in a net-banking list (BankListAdapter, NetBankingFragment).
 */
public interface NetBankingListener {
    void onPaymentMethodSelected(PaymentOption paymentOption, Boolean isForAllBanks, Boolean isForPopularBanks, int position, boolean isInitiatedFromSavedMethodsAdapter);
}
