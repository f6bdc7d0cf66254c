package com.brabevex.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * The payment gateway's order for a payment shortlink: the order id the gateway charges, the amount
 * and the URL the gateway returns to when it is done.
 */
public class DortaRixOrder {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("return_url")
    private String returnUrl;

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
