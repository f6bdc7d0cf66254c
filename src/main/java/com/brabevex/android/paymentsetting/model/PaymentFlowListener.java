/*
 * Models the instrument that autopay charges, as parsed from JSON by Gson. It holds the
 * instrument's type and id, the count of failed charges, and a nested payment_method object whose
 * card carries the display details. Fields stay null when absent from the JSON, except the count,
 * which defaults to 0.
 */
package com.brabevex.android.paymentsetting.model;

import com.google.gson.annotations.SerializedName;

/**
 * The payment instrument autopay charges (despite its name, a model): its type and id, the card
 * behind it and how many autopay charges have failed on it.
 */
public class PaymentFlowListener {
    @SerializedName("instrument_type")
    private String instrumentType;
    @SerializedName("instrument_id")
    private String instrumentId;
    @SerializedName("failed_attempt_count")
    private int failedAttemptCount;
    @SerializedName("payment_method")
    private Method paymentMethod;

    /**
     * Together with getInstrumentId, this is what cancelAutoPay takes to name the instrument.
     */
    public String getInstrumentType() {
        return instrumentType;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public int getFailedAttemptCount() {
        return failedAttemptCount;
    }

    public Method getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Keeps the JSON nesting payment_method.card. getCard is null when the instrument has no card
     * object.
     */
    public static class Method {
        @SerializedName("card")
        private Card card;

        public Card getCard() {
            return card;
        }
    }

    public static class Card {
        @SerializedName("last_four_digits")
        private String lastFourDigits;
        /**
         * Expiry month and year arrive as strings, not numbers.
         */
        @SerializedName("expiry_month")
        private String expiryMonth;
        @SerializedName("expiry_year")
        private String expiryYear;
        @SerializedName("card_brand")
        private String cardBrand;
        @SerializedName("bank_code")
        private String bankCode;

        public String getLastFourDigits() {
            return lastFourDigits;
        }

        public String getExpiryMonth() {
            return expiryMonth;
        }

        public String getExpiryYear() {
            return expiryYear;
        }

        public String getCardBrand() {
            return cardBrand;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}
