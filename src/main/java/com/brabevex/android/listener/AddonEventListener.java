package com.brabevex.android.listener;

import com.brabevex.android.model.SavedCard;
import com.brabevex.android.payment.NetBankingListener;
import com.brabevex.android.paymentsetting.model.CardDetails;
import com.brabevex.android.paymentsetting.model.NetBankingOption;
import com.brabevex.android.paymentsetting.model.NetBankingPaymentMethod;
import com.brabevex.android.paymentsetting.model.PaymentCard;
import com.brabevex.android.paymentsetting.model.PaymentMethod;
import com.brabevex.android.paymentsetting.model.PaymentOption;

/**
 * What the payment screens report to the activity hosting them: a payment method was chosen
 * (method, whether the card is verified for autopay, whether autopay is ticked, the payment mode,
 * whether to pay now). The card, saved-card and bank screens call it under their own names; each
 * leads to startPayment, which the checkout (PaymentActivity) handles, or to
 * onPaymentOptionSelected, which the autopay settings (PaymentSettingsActivity) handle: a host
 * overrides one of the two. callback.AddonEventListener is this interface.
 */
public interface AddonEventListener extends NetBankingListener {

    default void startPayment(PaymentMethod method, Boolean isCardVerified, Boolean autoPayChecked, int paymentMode, boolean isPaymentPending) {
        onPaymentOptionSelected((PaymentCard) method, isCardVerified, autoPayChecked, paymentMode, isPaymentPending);
    }

    default void onPaymentOptionSelected(PaymentCard card, Boolean isCardVerified, Boolean autoPayChecked, int option, boolean isPaymentPending) {
        startPayment(card, isCardVerified, autoPayChecked, option, isPaymentPending);
    }

    default void onCardDetailsEntered(CardDetails card, Boolean isCardVerified, Boolean autoPayChecked, int paymentMode, boolean isPaymentPending) {
        startPayment(card, isCardVerified, autoPayChecked, paymentMode, isPaymentPending);
    }

    default void onPaymentSubmitted(CardDetails card, Boolean isCardVerified, Boolean autoPayChecked, int paymentMode, boolean isPaymentPending) {
        startPayment(card, isCardVerified, autoPayChecked, paymentMode, isPaymentPending);
    }

    default void onSavedCardSelected(SavedCard card, Boolean isCardVerified, Boolean autoPayChecked, int paymentMode, boolean isPaymentPending) {
        startPayment(card, isCardVerified, autoPayChecked, paymentMode, isPaymentPending);
    }

    /** A bank picked in the net-banking list: paid by net banking with that bank's code. */
    @Override
    default void onPaymentMethodSelected(PaymentOption option, Boolean isForAllBanks, Boolean isForPopularBanks, int paymentMode, boolean isPaymentPending) {
        NetBankingPaymentMethod method = new NetBankingPaymentMethod();
        if (option instanceof NetBankingOption) {
            method.setBankCode(((NetBankingOption) option).getPaymentMethodId());
        }
        startPayment(method, false, false, paymentMode, isPaymentPending);
    }
}
