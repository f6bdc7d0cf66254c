package com.brabevex.android.invoice.data;

import com.google.gson.annotations.SerializedName;

/**
 * The user's invoice summary: the payment now due.
 */
public class InvoiceSummary {
    @SerializedName("payment")
    private Payment payment;

    public Payment getPayment() {
        return payment;
    }

    public static class Payment {
        /** What is due now (rupees). */
        @SerializedName("due_amount")
        private double dueAmount;

        public double getDueAmount() {
            return dueAmount;
        }
    }
}
