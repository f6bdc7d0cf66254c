package com.brabevex.android.invoice.data;

import com.google.gson.annotations.SerializedName;

/**
 * One payment the user made: its id, amount (rupees), date, how it was paid and its status.
 */
public class PaymentItem {
    @SerializedName("id")
    private String id;
    @SerializedName("amount")
    private Double amount;
    @SerializedName("date")
    private String date;
    @SerializedName("mode")
    private String mode;
    @SerializedName("status")
    private String status;
    @SerializedName("description")
    private String description;

    public String getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getMode() {
        return mode;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
