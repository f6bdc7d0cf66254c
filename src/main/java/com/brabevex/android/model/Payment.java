/*
 * Holds payment details from JSON (id, shortlink, amount, currency, billing contact and redirect
 * URL), mapped through Gson field annotations, with plain getters and setters and no parceling.
 */
package com.brabevex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    /**
     * The JSON key id maps to paymentId; as a primitive int, it stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("id")
    private int paymentId;
    @Expose
    @SerializedName("shortlink")
    private String shortLink ;
    /**
     * The amount is kept as text, so nothing here converts or rounds it; callers that compute with
     * it must parse it.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("currency")
    private String currency ;
    @Expose
    @SerializedName("billing_email")
    private String billingEmail;
    @Expose
    @SerializedName("billing_telephone_number")
    private String billingTelephoneNumber ;
    @Expose
    @SerializedName("redirect_url")
    private String redirectUrl ;


    public int getPaymentId() {
        return paymentId;
    }


    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }


    /**
     * Gson maps the annotated field directly, so the accessor name (Shortlink, against the field
     * shortLink) has no effect on the JSON key shortlink.
     */
    public String getShortlink() {
        return shortLink;
    }


    public void setShortlink(String shortlink) {
        this.shortLink = shortlink;
    }


    public String getAmount() {
        return amount;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }


    public String getCurrency() {
        return currency;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }


    public String getBillingEmail() {
        return billingEmail;
    }


    public void setBillingEmail(String billingEmail) {
        this.billingEmail = billingEmail;
    }


    public String getBillingTelephoneNumber() {
        return billingTelephoneNumber;
    }


    public void setBillingTelephoneNumber(String billingTelephoneNumber) {
        this.billingTelephoneNumber = billingTelephoneNumber;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }


    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
