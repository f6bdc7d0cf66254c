/*
 * Holds one fCash offer read from JSON by Gson and passed between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so a change to one needs the same change to the other.
 */
package com.brabevex.android.subscription.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A loyalty package's fCash offer: its id, the months it covers, its fCash price and its end date. */
public class FcashOffer implements Parcelable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("duration")
    private Integer duration;
    @SerializedName("fcash_amount")
    private Double fcashAmount;
    @SerializedName("end_date")
    private String endDate;

    public FcashOffer() {
    }

    protected FcashOffer(Parcel in) {
        // readValue and writeValue keep boxed nulls, so a missing id, duration or amount survives
        // the round trip as null instead of zero.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        fcashAmount = (Double) in.readValue(Double.class.getClassLoader());
        endDate = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public Integer getDuration() {
        return duration;
    }

    public Double getFcashAmount() {
        return fcashAmount;
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(duration);
        dest.writeValue(fcashAmount);
        dest.writeString(endDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild offers and arrays of them.
     */
    public static final Creator<FcashOffer> CREATOR = new Creator<FcashOffer>() {
        @Override
        public FcashOffer createFromParcel(Parcel in) {
            return new FcashOffer(in);
        }

        @Override
        public FcashOffer[] newArray(int size) {
            return new FcashOffer[size];
        }
    };
}
