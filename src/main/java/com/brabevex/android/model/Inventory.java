/*
 * Holds stock, delivery and rental figures keyed by package_id and city_id; Gson fills them from
 * JSON, and they pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must walk the nine fields in the same order. Each nullable Integer or Float goes out
 * as a presence byte (0 for null, 1 for present), followed by its value only when present. Strings
 * are written directly, and the Boolean uses its own three-state byte.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Inventory implements Parcelable {

    @Expose
    @SerializedName("package_id")
    private Integer packageId;
    @Expose
    @SerializedName("delivery_tier")
    private String deliveryTier;
    @Expose
    @SerializedName("active")
    private Boolean active;
    @Expose
    @SerializedName("city_id")
    private Integer cityId;
    @Expose
    @SerializedName("monthly_rental")
    private Float monthlyRental;
    @Expose
    @SerializedName("quantity_in_stock")
    private Integer quantityInStock;
    @Expose
    @SerializedName("delivery_estimate")
    private String deliveryEstimate;
    @Expose
    @SerializedName("max_monthly_rental")
    private Float  maxMonthlyRental;
    /**
     * This class has no setter for minTenure, so it is filled by Gson or by the Parcel
     * constructor; it still travels through the parcel as the last field.
     */
    @Expose
    @SerializedName("min_tenure")
    private Integer minTenure;

    /**
     * Parcel unmarshalling uses this static field to rebuild single instances and typed arrays
     * through the protected constructor.
     */
    public static final Creator<Inventory> CREATOR = new Creator<Inventory>() {
        @Override
        public Inventory createFromParcel(Parcel in) {
            return new Inventory(in);
        }

        @Override
        public Inventory[] newArray(int size) {
            return new Inventory[size];
        }
    };

    public Integer getPackageId() {
        return this.packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public String getDeliveryTier() {
        return this.deliveryTier;
    }

    public void setDeliveryTier(String deliveryTier) {
        this.deliveryTier = deliveryTier;
    }

    public Boolean getActive() {
        return this.active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getCityId() {
        return this.cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Float getMonthlyRental() {
        return this.monthlyRental;
    }

    public void setMonthlyRental(Float monthlyRental) {
        this.monthlyRental = monthlyRental;
    }

    public Integer getQuantityInStock() {
        return this.quantityInStock;
    }

    public void setQuantityInStock(Integer quantityInStock) {
        this.quantityInStock = quantityInStock;
    }

    public String getDeliveryEstimate() {
        return this.deliveryEstimate;
    }

    public void setDeliveryEstimate(String deliveryEstimate) {
        this.deliveryEstimate = deliveryEstimate;
    }

    public Float getMaxMonthlyRental() {
        return maxMonthlyRental;
    }

    public void setMaxMonthlyRental(Float maxMonthlyRental) {
        this.maxMonthlyRental = maxMonthlyRental;
    }

    /**
     * Reads in exactly the order writeToParcel writes. For each nullable number, a 0 byte means
     * null and nothing more is read; otherwise the value follows. Skipping or reordering a single
     * read shifts every later field.
     */
    protected Inventory(Parcel in) {
        if (in.readByte() == 0) {
            packageId = null;
        } else {
            packageId = in.readInt();
        }
        deliveryTier = in.readString();
        // 0 = null, 1 = true, anything else = false
        byte tmpActive = in.readByte();
        active = tmpActive == 0 ? null : tmpActive == 1;
        if (in.readByte() == 0) {
            cityId = null;
        } else {
            cityId = in.readInt();
        }
        if (in.readByte() == 0) {
            monthlyRental = null;
        } else {
            monthlyRental = in.readFloat();
        }
        if (in.readByte() == 0) {
            quantityInStock = null;
        } else {
            quantityInStock = in.readInt();
        }
        deliveryEstimate = in.readString();
        if (in.readByte() == 0) {
            maxMonthlyRental = null;
        } else {
            maxMonthlyRental = in.readFloat();
        }
        if (in.readByte() == 0) {
            minTenure = null;
        } else {
            minTenure = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (packageId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(packageId);
        }
        dest.writeString(deliveryTier);
        // Three-state encoding: null becomes 0, true becomes 1 and false becomes 2, which fits the
        // reader's rule that any non-zero byte other than 1 means false. ItemInventory and
        // PackageInventory use 2 for null and 0 for false instead, so the bytes are not
        // interchangeable between these classes.
        dest.writeByte((byte) (active == null ? 0 : active ? 1 : 2));
        if (cityId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(cityId);
        }
        if (monthlyRental == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(monthlyRental);
        }
        if (quantityInStock == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(quantityInStock);
        }
        dest.writeString(deliveryEstimate);
        // maxMonthlyRental and then minTenure are written after deliveryEstimate, which is the
        // position the constructor reads them from.
        if (maxMonthlyRental == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(maxMonthlyRental);
        }
        if (minTenure == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(minTenure);
        }
    }

    public Integer getMinTenure() {
        return minTenure;
    }
}
