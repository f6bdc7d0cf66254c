/*
 * Holds one package within a subscription: price, status strings, display text, loyalty flags, its
 * included items and optional loyalty and fCash details, mapped from JSON by Gson and parcelled
 * for passing between components. Packages sort through compareTo by record id, in descending
 * order. Parcelling nests: included items go through IncludedItem's own parcel code, and the
 * loyalty attributes and fCash offer through theirs by way of writeParcelable, so each nested
 * class must stay Parcelable with its own CREATOR. Fields must be written and read in the same
 * order.
 */
package com.brabevex.android.subscription.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPackage implements Parcelable, Comparable {

    @Expose
    @SerializedName("id")
    private Integer recordId;

    @Expose
    @SerializedName("package_id")
    private Integer packageId;

    @Expose
    @SerializedName("package_name")
    private String packageName;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("delivery_status")
    private String deliveryStatus;

    @Expose
    @SerializedName("pickup_status")
    private String pickupStatus;

    @Expose
    @SerializedName("eta")
    private String eta;

    /**
     * Boolean fields stay nullable, because a value missing from the JSON leaves them null and
     * writeValue keeps that null across a parcel, so callers of the Boolean getters must check for
     * null before unboxing.
     */
    @Expose
    @SerializedName("is_addon")
    private Boolean isAddon;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("includedItems")
    private List<IncludedItem> includedItems = new ArrayList<>();

    @Expose
    @SerializedName("displayStatus")
    private String displayStatus;

    @Expose
    @SerializedName("displayDate")
    private String displayDate;

    @Expose
    @SerializedName("displayMessage")
    private String displayMessage;

    @Expose
    @SerializedName("is_loyalty_package")
    private Boolean isLoyaltyPackage;

    @Expose
    @SerializedName("loyalty_billing_enabled")
    private Boolean loyaltyBillingEnabled;

    @SerializedName("loyaltyAttributes")
    private LoyaltyAttributes loyaltyAttributes;
    @SerializedName("fcash_offer")
    private FcashOffer fcashOffer;

    public String getPackageName() {
        return packageName;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public List<IncludedItem> getIncludedItems() {
        return includedItems;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public Boolean getIsLoyaltyPackage() {
        return isLoyaltyPackage;
    }

    public Boolean getLoyaltyBillingEnabled() {
        return loyaltyBillingEnabled;
    }

    public LoyaltyAttributes getLoyaltyAttributes() {
        return loyaltyAttributes;
    }

    /** The fCash offer of a loyalty package (renew, return or keep it at the end of its free tenure). */
    public FcashOffer getFcashOffer() {
        return fcashOffer;
    }

    /**
     * Negates Integer.compareTo to give descending order by recordId: for ids 7 and 3,
     * 7.compareTo(3) is 1, negated to -1, so 7 sorts first. Integer.compareTo returns only -1, 0
     * or 1, so negating it cannot overflow; a null recordId on either side throws
     * NullPointerException.
     */
    public int compareRecordId(SubscriptionPackage obj) {
        return -1 * recordId.compareTo(obj.recordId);
    }

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a SubscriptionPackage fails the cast with ClassCastException.
        return compareRecordId((SubscriptionPackage) o);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(recordId);
        dest.writeValue(packageId);
        dest.writeString(packageName);
        dest.writeString(price);
        dest.writeString(status);
        dest.writeString(deliveryStatus);
        dest.writeString(pickupStatus);
        dest.writeString(eta);
        dest.writeValue(isAddon);
        dest.writeString(createdAt);
        dest.writeTypedList(includedItems);
        dest.writeString(displayStatus);
        dest.writeString(displayDate);
        dest.writeString(displayMessage);
        dest.writeValue(isLoyaltyPackage);
        dest.writeValue(loyaltyBillingEnabled);
        // writeParcelable stores the object's class name before its data and writes a null marker
        // for a null field, so a package without loyalty attributes or an offer round-trips with
        // them null.
        dest.writeParcelable(loyaltyAttributes, flags);
        dest.writeParcelable(fcashOffer, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected SubscriptionPackage(Parcel in) {
        recordId = (Integer) in.readValue(Integer.class.getClassLoader());
        packageId = (Integer) in.readValue(Integer.class.getClassLoader());
        packageName = in.readString();
        price = in.readString();
        status = in.readString();
        deliveryStatus = in.readString();
        pickupStatus = in.readString();
        eta = in.readString();
        isAddon = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createdAt = in.readString();
        includedItems = in.createTypedArrayList(IncludedItem.CREATOR);
        displayStatus = in.readString();
        displayDate = in.readString();
        displayMessage = in.readString();
        isLoyaltyPackage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        loyaltyBillingEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The class loader given here is used to find each nested class by the name stored in the
        // parcel, and that class's CREATOR then builds the object.
        loyaltyAttributes = in.readParcelable(LoyaltyAttributes.class.getClassLoader());
        fcashOffer = in.readParcelable(FcashOffer.class.getClassLoader());
    }

    public SubscriptionPackage() {
    }

    public static final Parcelable.Creator<SubscriptionPackage> CREATOR = new Parcelable.Creator<SubscriptionPackage>() {
        @Override
        public SubscriptionPackage createFromParcel(Parcel source) {
            return new SubscriptionPackage(source);
        }

        @Override
        public SubscriptionPackage[] newArray(int size) {
            return new SubscriptionPackage[size];
        }
    };
}
