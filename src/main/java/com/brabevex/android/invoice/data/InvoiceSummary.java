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

    /** The invoice of the running month (the older home's subscription card). */
    @SerializedName("current_invoice")
    private CurrentInvoice currentInvoice;

    public CurrentInvoice getCurrentInvoice() {
        return currentInvoice;
    }

    public static class CurrentInvoice {
        @SerializedName("amount")
        private double amount;
        /** Epoch milliseconds. */
        @SerializedName("due_date")
        private long dueDate;

        public double getAmount() {
            return amount;
        }

        public long getDueDate() {
            return dueDate;
        }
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
