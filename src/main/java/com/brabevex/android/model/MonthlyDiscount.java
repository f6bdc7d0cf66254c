/*
 * Holds a discount and its unit, both kept as strings; Gson fills them from JSON, and the object
 * can be passed as a Parcelable.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthlyDiscount implements Parcelable {
    @Expose
    @SerializedName("discount")
    private String discount;
    @Expose
    @SerializedName("unit")
    private String unit;


    public String getDiscount() {
        return this.discount;
    }


    public void setDiscount(String discount) {
        this.discount = discount;
    }


    public String getUnit() {
        return this.unit;
    }


    public void setUnit(String unit) {
        this.unit = unit;
    }


    /**
     * Writes discount and then unit, and the Parcel constructor reads them in that same order;
     * writeString carries a null string through as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discount);
        dest.writeString(this.unit);
    }


    /**
     * The no-arg constructor leaves both fields null until setters or Gson fill them.
     */
    public MonthlyDiscount() {
    }


    protected MonthlyDiscount(Parcel in) {
        this.discount = in.readString();
        this.unit = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<MonthlyDiscount> CREATOR = new Creator<MonthlyDiscount>() {
        @Override
        public MonthlyDiscount createFromParcel(Parcel in) {
            return new MonthlyDiscount(in);
        }


        @Override
        public MonthlyDiscount[] newArray(int size) {
            return new MonthlyDiscount[size];
        }
    };
}
