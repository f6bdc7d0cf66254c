package com.brabevex.android.upfrontpay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model holding the offers and billing details for one subscription. It is parceled with
 * Parcel's value helpers, which record nulls themselves.
 */
public class PaymentOffer implements Parcelable {

    @Expose
    @SerializedName("offers")
    private List<Offer> offers = null;
    @Expose
    @SerializedName("billingInfo")
    private BillingInfo billingInfo;
    @Expose
    @SerializedName("customerIdentifier")
    private String customerIdentifier;
    @Expose
    @SerializedName("subscriptionValue")
    private Double subscriptionValue;
    @Expose
    @SerializedName("subscriptionId")
    private Integer subscriptionId;

    public PaymentOffer() {
    }

    /**
     * Reads in the order writeToParcel writes: billingInfo, customerIdentifier, subscriptionValue,
     * subscriptionId, offers.
     */
    protected PaymentOffer(Parcel in) {
        billingInfo = in.readParcelable(BillingInfo.class.getClassLoader());
        customerIdentifier = in.readString();
        // readValue returns null when a null was written, so the boxed fields round-trip null.
        subscriptionValue = (Double) in.readValue(Double.class.getClassLoader());
        subscriptionId = (Integer) in.readValue(Integer.class.getClassLoader());
        // offers is never null after unparceling, because a list written as null comes back empty.
        offers = new ArrayList<>();
        in.readList(offers, Offer.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaymentOffer> CREATOR = new Parcelable.Creator<PaymentOffer>() {
        @Override
        public PaymentOffer createFromParcel(Parcel in) {
            return new PaymentOffer(in);
        }

        @Override
        public PaymentOffer[] newArray(int size) {
            return new PaymentOffer[size];
        }
    };

    /**
     * Returns the billing info object. May be null.
     *
     * @return the billing info object. May be null.
     */
    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    /**
     * Sets the billing info object.
     *
     * @param billingInfo the billing info object being set
     */
    public void setBillingInfo(BillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }

    /**
     * Sets the customer identifier value.
     * @param customerIdentifier the customer identifier
     */
    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    /**
     * Returns the id of the subscription.
     *
     * @return id of the subscription
     */
    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * Sets the subscription id.
     *
     * @param subscriptionId subscription id being set
     */
    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    /**
     * Returns the list of offers.
     *
     * @return list of offers
     */
    public List<Offer> getOffers() {
        return offers;
    }

    /**
     * Sets the list of offers.
     *
     * @param offers the list of offers being set
     */
    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(billingInfo, flags);
        dest.writeString(customerIdentifier);
        dest.writeValue(subscriptionValue);
        dest.writeValue(subscriptionId);
        // Each Offer is written with its class name, which readList resolves using Offer's class
        // loader.
        dest.writeList(offers);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
