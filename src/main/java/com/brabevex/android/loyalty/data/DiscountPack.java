/*
 * Holds one discount pack parsed from JSON by Gson and passes it between Android components as a
 * Parcelable. Six fields map to JSON keys; getters expose four of them. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: three Integers, then three Strings.
 */
package com.brabevex.android.loyalty.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountPack implements Parcelable {

    /**
     * The JSON key "id" fills discountId.
     */
    @SerializedName("id")
    @Expose
    private Integer discountId;
    @SerializedName("cash")
    @Expose
    private Integer cash;
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("title")
    @Expose
    private String title;

    public Integer getDiscountId() {
        return discountId;
    }

    public Integer getCash() {
        return cash;
    }

    public Integer getPoints() {
        return points;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The Parcel constructor removes the implicit default, so this no-argument constructor is
     * needed; Gson uses it when it exists.
     */
    public DiscountPack() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue is used for the Integers because it records a type tag, so null survives the
        // trip, which writeInt cannot do.
        parcel.writeValue(discountId);
        parcel.writeValue(cash);
        parcel.writeValue(points);
        parcel.writeString(createdAt);
        parcel.writeString(description);
        parcel.writeString(title);
    }

    /**
     * Parcelable requires this static field to be named CREATOR; Android uses it to rebuild
     * instances and arrays.
     */
    public static final Creator<DiscountPack> CREATOR = new Creator<DiscountPack>() {
        @Override
        public DiscountPack createFromParcel(Parcel parcel) {
            return new DiscountPack(parcel);
        }

        @Override
        public DiscountPack[] newArray(int i) {
            return new DiscountPack[i];
        }
    };

    /**
     * The read order must match writeToParcel exactly. Swapping any two reads silently shifts
     * every later field.
     */
    protected DiscountPack(Parcel parcel) {
        discountId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        cash = (Integer) parcel.readValue(Integer.class.getClassLoader());
        points = (Integer) parcel.readValue(Integer.class.getClassLoader());
        createdAt = parcel.readString();
        description = parcel.readString();
        title = parcel.readString();
    }
}
