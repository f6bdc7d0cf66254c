/*
 * Carries the last and the upcoming autopay payment as parsed by Gson. Dates stay as the server's
 * strings.
 */
package com.brabevex.android.paymentsetting.model;

import com.google.gson.annotations.SerializedName;

/**
 * The autopay summary: the last payment made and the next one due.
 */
public class PaymentSummary {
    /**
     * Amounts and days are boxed Double, so a field missing from the JSON reads as null, not 0.
     * Unbox them only after a null check.
     */
    @SerializedName("last_payment_amount")
    private Double lastPaymentAmount;
    @SerializedName("last_payment_date")
    private String lastPaymentDate;
    @SerializedName("upcoming_payment_amount")
    private Double upcomingPaymentAmount;
    @SerializedName("upcoming_payment_date")
    private String upcomingPaymentDate;
    @SerializedName("days_until_due")
    private Double daysUntilDue;

    public Double getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public Double getUpcomingPaymentAmount() {
        return upcomingPaymentAmount;
    }

    public String getUpcomingPaymentDate() {
        return upcomingPaymentDate;
    }

    public Double getDaysUntilDue() {
        return daysUntilDue;
    }
}
