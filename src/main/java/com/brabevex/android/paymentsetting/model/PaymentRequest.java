package com.brabevex.android.paymentsetting.model;

import com.google.gson.annotations.SerializedName;

/**
 * An autopay registration the server prepared: the amount to charge (rupees), the gateway customer,
 * the payer's contact, the payment it settles and where the registration result returns to.
 */
public class PaymentRequest {
    @SerializedName("amount")
    private double amount;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("email")
    private String email;
    @SerializedName("contact")
    private String contact;
    @SerializedName("payment_id")
    private String paymentId;
    @SerializedName("callback_url")
    private String callbackUrl;
    @SerializedName("return_url")
    private String returnUrl;

    public double getAmount() {
        return amount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getContact() {
        return contact;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
