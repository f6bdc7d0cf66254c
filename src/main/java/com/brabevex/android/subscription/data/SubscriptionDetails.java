/*
 * Maps the subscription details answer through Gson into nested read-only objects. Termination
 * groups a Summary, a Breakup and two dates, and BankDetails holds the account saved for a refund.
 * There are no setters, so Gson fills the private fields. A key missing from the JSON leaves its
 * object or wrapper null, while primitives default to false or zero. TerminationPresenter treats a
 * null termination as no data.
 */
package com.brabevex.android.subscription.data;

import com.google.gson.annotations.SerializedName;

/**
 * The subscription's termination, once one is requested: its summary (a refund or dues), the
 * breakup of the amount, the pickup and stop dates; and the bank account saved for a refund.
 */
public class SubscriptionDetails {

    @SerializedName("termination")
    private Termination termination;
    /**
     * A primitive int, so an absent key reads as 0 rather than null.
     */
    @SerializedName("bank_details_count")
    private int bankDetailsCount;
    /**
     * Separate from bankDetailsCount; neither is checked against the other here.
     */
    @SerializedName("bank_details")
    private BankDetails bankDetails;

    /** Null while no termination is requested. */
    public Termination getTermination() {
        return termination;
    }

    public int getBankDetailsCount() {
        return bankDetailsCount;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }

    public static class Termination {
        @SerializedName("summary")
        private Summary summary;
        @SerializedName("breakup")
        private Breakup breakup;
        /**
         * Dates stay raw strings as sent; no parsing happens in this class.
         */
        @SerializedName("pickup_date")
        private String pickupDate;
        @SerializedName("stopped_date")
        private String stoppedDate;

        public Summary getSummary() {
            return summary;
        }

        public Breakup getBreakup() {
            return breakup;
        }

        public String getPickupDate() {
            return pickupDate;
        }

        public String getStoppedDate() {
            return stoppedDate;
        }
    }

    public static class Summary {
        /**
         * Primitive: an absent is_refund reads as false, so such a summary reads as dues rather
         * than a refund.
         */
        @SerializedName("is_refund")
        private boolean refund;
        /**
         * Boxed Doubles stay null when the key is missing, so callers must null-check before
         * unboxing.
         */
        @SerializedName("refund_amount")
        private Double refundAmount;
        @SerializedName("outstanding_amount")
        private Double outstandingAmount;

        public boolean isRefund() {
            return refund;
        }

        public Double getRefundAmount() {
            return refundAmount;
        }

        public Double getOutstandingAmount() {
            return outstandingAmount;
        }
    }

    /**
     * Holds the amounts as separate server-sent fields; nothing here sums them into
     * totalOutstanding or totalRefund, which arrive as their own keys.
     */
    public static class Breakup {
        @SerializedName("credit_wallet_amount")
        private Double creditWalletAmount;
        @SerializedName("refundable_amount")
        private Double refundableAmount;
        @SerializedName("extra_refund_amount")
        private Double extraRefundAmount;
        @SerializedName("forfeit_amount")
        private Double forfeitAmount;
        @SerializedName("upcoming_amount")
        private Double upcomingAmount;
        @SerializedName("billed_amount_to_refund")
        private Double billedAmountToRefund;
        /**
         * Same key name as Summary.outstandingAmount but a separate field; the two are read
         * independently.
         */
        @SerializedName("outstanding_amount")
        private Double outstandingAmount;
        @SerializedName("total_outstanding")
        private Double totalOutstanding;
        @SerializedName("total_refund")
        private Double totalRefund;

        public Double getCreditWalletAmount() {
            return creditWalletAmount;
        }

        public Double getRefundableAmount() {
            return refundableAmount;
        }

        public Double getExtraRefundAmount() {
            return extraRefundAmount;
        }

        public Double getForfeitAmount() {
            return forfeitAmount;
        }

        public Double getUpcomingAmount() {
            return upcomingAmount;
        }

        public Double getBilledAmountToRefund() {
            return billedAmountToRefund;
        }

        public Double getOutstandingAmount() {
            return outstandingAmount;
        }

        public Double getTotalOutstanding() {
            return totalOutstanding;
        }

        public Double getTotalRefund() {
            return totalRefund;
        }
    }

    /**
     * The key is bank_address here, while BankAccountRequest sends branch_address, so the read and
     * write sides use different names.
     */
    public static class BankDetails {
        @SerializedName("bank_name")
        private String bankName;
        @SerializedName("account_number")
        private String accountNumber;
        @SerializedName("bank_address")
        private String bankAddress;

        public String getBankName() {
            return bankName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getBankAddress() {
            return bankAddress;
        }
    }
}
