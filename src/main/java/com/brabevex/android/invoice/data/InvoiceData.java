package com.brabevex.android.invoice.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bill: the summary (what is outstanding and when it is due), its breakdown and the
 * payments made.
 */
public class InvoiceData {
    @SerializedName("summary")
    private Summary summary;
    @SerializedName("breakdown")
    private BreakDown breakDown;
    @SerializedName("payments")
    private List<PaymentItem> payments;

    public Summary getSummary() {
        return summary;
    }

    public BreakDown getBreakDown() {
        return breakDown;
    }

    public List<PaymentItem> getPayments() {
        return payments == null ? new ArrayList<>() : payments;
    }

    public static class Summary {
        /** What is due now (rupees). */
        @SerializedName("outstanding_amount")
        private Double outstandingAmount;
        /** Everything unpaid, including what is not yet due (rupees). */
        @SerializedName("total_outstanding")
        private Double totalOutstanding;
        /** The due date, in milliseconds since the epoch. */
        @SerializedName("due_date")
        private Long dueDate;
        /** The payment that settles the outstanding amount, when there is one. */
        @SerializedName("payment_shortlink")
        private String paymentShortlink;
        @SerializedName("payment_id")
        private Integer paymentId;

        public Double getOutstandingAmount() {
            return outstandingAmount;
        }

        public Double getTotalOutstanding() {
            return totalOutstanding;
        }

        public Long getDueDate() {
            return dueDate;
        }

        public String getPaymentShortlink() {
            return paymentShortlink;
        }

        public Integer getPaymentId() {
            return paymentId;
        }
    }
}
