/*
 * Holds one loyalty configuration row from JSON, linking a package id to a tenure in months and a
 * points value. It is passed between components as a Parcelable. Its four nullable Integers are
 * written and read back in the same order.
 */
package com.brabevex.android.loyalty.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyConfig implements Parcelable {

    /**
     * configId is parsed and parcelled but has no getter.
     */
    @SerializedName("id")
    @Expose
    private Integer configId;
    @SerializedName("package_id")
    @Expose
    private Integer packageId;
    @SerializedName("tenure_in_months")
    @Expose
    private Integer tenureInMonths;
    @SerializedName("loyalty_points")
    @Expose
    private Integer loyaltyPoints;

    public Integer getPackageId() {
        return packageId;
    }

    public Integer getTenureInMonths() {
        return tenureInMonths;
    }

    public Integer getLoyaltyPoints() {
        return loyaltyPoints;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default; Gson uses it
     * when it exists.
     */
    public LoyaltyConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue keeps nulls intact. The order here defines the order the Parcel constructor
        // must read.
        parcel.writeValue(configId);
        parcel.writeValue(packageId);
        parcel.writeValue(tenureInMonths);
        parcel.writeValue(loyaltyPoints);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<LoyaltyConfig> CREATOR = new Creator<LoyaltyConfig>() {
        @Override
        public LoyaltyConfig createFromParcel(Parcel parcel) {
            return new LoyaltyConfig(parcel);
        }

        @Override
        public LoyaltyConfig[] newArray(int i) {
            return new LoyaltyConfig[i];
        }
    };

    /**
     * Reads follow the write order: configId, packageId, tenureInMonths, loyaltyPoints.
     */
    protected LoyaltyConfig(Parcel parcel) {
        configId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        packageId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        tenureInMonths = (Integer) parcel.readValue(Integer.class.getClassLoader());
        loyaltyPoints = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }
}
