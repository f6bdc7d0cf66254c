/*
 * Describes one rentable package from JSON, with its name, tags, rental amounts, variant,
 * thumbnail, URL and two delivery texts, plus a local site-wide-offer flag that callers set after
 * parsing. Gson fills the annotated fields, and Parcelable lets the object be passed in Intents or
 * Bundles. writeToParcel and the Parcel constructor must keep the same field order and the same
 * write/read method for each field, because a Parcel is read back strictly in sequence. Nullable
 * boxed fields use writeValue and readValue so that null survives the round trip.
 */
package com.brabevex.android.model.CI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Package implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("tags")
    @Expose
    private List<String> tags;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("visible_on_plp")
    @Expose
    private Boolean visibleOnPlp;
    @SerializedName("monthly_rental")
    @Expose
    private Integer monthlyRental;
    @SerializedName("max_monthly_rental")
    @Expose
    private Integer maxMonthlyRental;
    @SerializedName("variant")
    @Expose
    private String variant;
    @SerializedName("thumbnails")
    @Expose
    private String thumbnails;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("delivery_estimate")
    @Expose
    private String deliveryEstimate;
    /**
     * The JSON key "estimated_delivery_date" is kept apart from "delivery_estimate"; callers pick
     * whichever text they show.
     */
    @SerializedName("estimated_delivery_date")
    @Expose
    private String betterDeliveryEstimate;

    /**
     * Has no JSON annotation and starts false, so only setHasSiteWideOffer or a Parcel read
     * changes it.
     */
    private Boolean hasSiteWideOffer = false;

    public String getName() {
        return name;
    }

    /**
     * Boxed return, so it may be null when the key was absent; unboxing a null without a check
     * throws NullPointerException.
     */
    public Boolean getVisibleOnPlp() {
        return visibleOnPlp;
    }

    public Integer getMonthlyRental() {
        return monthlyRental;
    }

    public Integer getMaxMonthlyRental() {
        return maxMonthlyRental;
    }

    public String getVariant() {
        return variant;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    /**
     * Lets callers replace the thumbnail after parsing, and the new value is what writeToParcel
     * sends.
     */
    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getUrl() {
        return url;
    }

    public String getDeliveryEstimate() {
        return deliveryEstimate;
    }

    public String getBetterDeliveryEstimate() {
        return betterDeliveryEstimate;
    }

    public Boolean getHasSiteWideOffer() {
        return hasSiteWideOffer;
    }

    public void setHasSiteWideOffer(Boolean hasSiteWideOffer) {
        this.hasSiteWideOffer = hasSiteWideOffer;
    }

    public static final Creator<Package> CREATOR = new Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel in) {
            return new Package(in);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each boxed value with its type, so a null Integer or Boolean is written
        // as null and read back as null, unlike writeInt.
        parcel.writeValue(id);
        parcel.writeString(name);
        parcel.writeValue(visibleOnPlp);
        parcel.writeValue(monthlyRental);
        parcel.writeValue(maxMonthlyRental);
        parcel.writeString(variant);
        parcel.writeString(thumbnails);
        parcel.writeString(url);
        parcel.writeString(deliveryEstimate);
        // The nullable flag is written last, so it must also be the last value read in the Parcel
        // constructor.
        parcel.writeString(betterDeliveryEstimate);
        parcel.writeValue(hasSiteWideOffer);
    }

    public Package() {}

    protected Package(Parcel in) {
        // Reads must follow the write order exactly: id, name, visibleOnPlp, monthlyRental,
        // maxMonthlyRental, then the five strings, then hasSiteWideOffer.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        visibleOnPlp = (Boolean) in.readValue(Boolean.class.getClassLoader());
        monthlyRental = (Integer) in.readValue(Integer.class.getClassLoader());
        maxMonthlyRental = (Integer) in.readValue(Integer.class.getClassLoader());
        variant = in.readString();
        thumbnails = in.readString();
        url = in.readString();
        deliveryEstimate = in.readString();
        betterDeliveryEstimate = in.readString();
        // The cast is needed because readValue returns Object; if a null was written, the field
        // becomes null rather than the default false.
        hasSiteWideOffer = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
