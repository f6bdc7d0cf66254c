package com.brabevex.android.payment;

import com.brabevex.android.model.SavedCard;
import com.brabevex.android.model.VPA;
import com.brabevex.android.paymentsetting.model.CardDetails;
import com.brabevex.android.paymentsetting.model.NetBankingPaymentMethod;
import com.brabevex.android.paymentsetting.model.PaymentMethod;

import in.dortarix.ec.sdk.api.core.CardPayment;
import in.dortarix.ec.sdk.api.core.NetbankingPayment;
import in.dortarix.ec.sdk.api.core.SavedCardPayment;
import in.dortarix.ec.sdk.api.core.UPIPayment;

/**
 * Builds the payment gateway's payment object for the method the user chose. Each create call
 * expects the matching kind of method (see PaymentActivity.createPaymentFor).
 */
public class PaymentFactory {

    private PaymentMethod paymentMethod;

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /** A new card: number, expiry (two-digit month and year), CVV, name and whether to save it. */
    public CardPayment createCardPayment() {
        CardDetails card = (CardDetails) paymentMethod;
        CardPayment payment = new CardPayment();
        payment.setCardNumber(card.getCardNumber());
        payment.setCardExpMonth(String.format(java.util.Locale.ENGLISH, "%02d", card.getExpiryMonth()));
        payment.setCardExpYear(String.format(java.util.Locale.ENGLISH, "%02d", card.getExpiryYear()));
        payment.setCardSecurityCode(card.getCvv());
        payment.setNameOnCard(card.getNameOnCard());
        payment.setSaveToLocker(card.isSaveCard());
        return payment;
    }

    public NetbankingPayment createNetBankingPayment() {
        NetbankingPayment payment = new NetbankingPayment();
        payment.setPaymentMethod(((NetBankingPaymentMethod) paymentMethod).getBankCode());
        return payment;
    }

    /** A saved card by its vault token, with the CVV the user entered. */
    public SavedCardPayment createSavedCardPayment() {
        SavedCard card = (SavedCard) paymentMethod;
        SavedCardPayment payment = new SavedCardPayment();
        payment.setCardToken(card.getCardToken() != null ? card.getCardToken() : card.getCardReference());
        payment.setCardSecurityCode(card.getCvv());
        return payment;
    }

    public UPIPayment createUpiPayment() {
        UPIPayment payment = new UPIPayment();
        payment.setVpa(((VPA) paymentMethod).getVpa());
        return payment;
    }
}
