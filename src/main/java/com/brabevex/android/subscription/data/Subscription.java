/*
 * Holds a customer subscription with its status, KYC flag and list of packages, mapped from JSON
 * by Gson and passed between components as a Parcelable. Unlike the package and item classes, it
 * parcels its nullable Integer fields by hand as a presence byte followed by an int, while the
 * strings, the cycle list and the package list use the standard Parcel helpers. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and the nested packages are
 * written and read by SubscriptionPackage's own parcel code.
 */
package com.brabevex.android.subscription.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Subscription implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer recordId;

    @Expose
    @SerializedName("user_id")
    private Integer userId;

    @Expose
    @SerializedName("city_id")
    private Integer cityId;

    @Expose
    @SerializedName("kyc_completed")
    private String kycCompleted;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("delivery_address_id")
    private Integer deliveryAddressId;

    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("end_date")
    private String endDate;

    @Expose
    @SerializedName("subscription_identifier")
    private String subscriptionIdentifier;

    /**
     * Starts empty for default construction; a null list written to a parcel comes back as null.
     */
    @Expose
    @SerializedName("current_cycle")
    private List<String> currentCycle = new ArrayList<>();

    @Expose
    @SerializedName("tenure")
    private String tenure;

    @Expose
    @SerializedName("packages")
    private List<SubscriptionPackage> packages = new ArrayList<>();

    public Integer getRecordId() { return recordId; }

    public String getStatus() {
        return status;
    }

    public void setSubscriptionIdentifier(String subscriptionIdentifier) {
        this.subscriptionIdentifier = subscriptionIdentifier;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this subscription and in
     * anything parcelled from it afterwards.
     */
    public List<SubscriptionPackage> getPackages() {
        return packages;
    }

    /**
     * Replaces the list outright; null is accepted and is then parcelled as a null list.
     */
    public void setPackages(List<SubscriptionPackage> packages) {
        this.packages = packages;
    }

    public String getKycCompleted() {
        return kycCompleted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is a flag byte, 0 for null or 1 followed by the int: recordId 42
        // is stored as 1 then 42, and a null recordId as a lone 0, so the reader must test the
        // flag before reading an int.
        if (recordId == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(recordId);
        }

        if (userId == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(userId);
        }

        if (cityId == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(cityId);
        }

        dest.writeString(kycCompleted);
        dest.writeString(status);

        if (deliveryAddressId == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(deliveryAddressId);
        }

        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(subscriptionIdentifier);
        dest.writeStringList(currentCycle);
        dest.writeString(tenure);
        dest.writeTypedList(packages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Subscription(Parcel in) {
        // Each flag decides whether an int follows, mirroring writeToParcel; reading an int
        // without checking the flag would misalign every later field.
        if (in.readByte() == 0) recordId = null;
        else recordId = in.readInt();

        if (in.readByte() == 0) userId = null;
        else userId = in.readInt();

        if (in.readByte() == 0) cityId = null;
        else cityId = in.readInt();

        kycCompleted = in.readString();
        status = in.readString();

        if (in.readByte() == 0) deliveryAddressId = null;
        else deliveryAddressId = in.readInt();

        startDate = in.readString();
        endDate = in.readString();
        subscriptionIdentifier = in.readString();
        currentCycle = in.createStringArrayList();
        tenure = in.readString();

        // Uses SubscriptionPackage.CREATOR to match the writeTypedList call that wrote the list.
        packages = in.createTypedArrayList(SubscriptionPackage.CREATOR);
    }

    public Subscription() {
    }

    public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel source) {
            return new Subscription(source);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };
}
