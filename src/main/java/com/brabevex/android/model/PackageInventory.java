/*
 * Holds stock and delivery details keyed by package_id and city_id, with a stock_tier string and
 * no rental figures; Gson fills them, and they move between Android components as a Parcelable.
 * The parcel layout follows the same pattern as ItemInventory: a presence byte plus value for each
 * nullable number, a three-state byte for active, and strings written directly, all in one fixed
 * order shared by writer and reader.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageInventory implements Parcelable {

    @Expose
    @SerializedName("package_id")
    private Integer packageId;
    @Expose
    @SerializedName("stock_tier")
    private String stockTier;
    @Expose
    @SerializedName("active")
    private Boolean active;
    @Expose
    @SerializedName("city_id")
    private Integer cityId;
    @Expose
    @SerializedName("quantity_in_stock")
    private Integer quantityInStock;
    @Expose
    @SerializedName("delivery_estimate")
    private String deliveryEstimate;

    public Integer getPackageId() {
        return this.packageId;
    }


    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }


    public String getStockTier() {
        return this.stockTier;
    }


    public void setStockTier(String stockTier) {
        this.stockTier = stockTier;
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


    /**
     * Reads packageId, stockTier, active, cityId, quantityInStock and deliveryEstimate in the
     * order writeToParcel writes them; any mismatch shifts every later field.
     */
    protected PackageInventory(Parcel in) {
        this.packageId = in.readByte() == 0 ? null : Integer.valueOf(in.readInt());
        this.stockTier = in.readString();
        // 2 = null, 1 = true, 0 = false
        byte activeByte = in.readByte();
        this.active = activeByte == 2 ? null : Boolean.valueOf(activeByte != 0);
        this.cityId = in.readByte() == 0 ? null : Integer.valueOf(in.readInt());
        this.quantityInStock = in.readByte() != 0 ? Integer.valueOf(in.readInt()) : null;
        this.deliveryEstimate = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.packageId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.packageId.intValue());
        }

        dest.writeString(this.stockTier);
        // Null is written as 2 so it can be told apart from false (0). For example, active = false
        // writes 0 and reads back as Boolean.FALSE, while null writes 2 and reads back as null.
        if (this.active == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.active.booleanValue() ? 1 : 0));
        }

        if (this.cityId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.cityId.intValue());
        }

        // A null quantity writes only the 0 byte, so the reader must not read an int after it,
        // which the ternary in the constructor ensures.
        if (this.quantityInStock == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.quantityInStock.intValue());
        }

        dest.writeString(this.deliveryEstimate);
    }


    /**
     * Parcel uses this static field to rebuild instances and arrays through the protected
     * constructor.
     */
    public static final Creator<PackageInventory> CREATOR = new Creator<PackageInventory>() {
        @Override
        public PackageInventory createFromParcel(Parcel in) {
            return new PackageInventory(in);
        }


        @Override
        public PackageInventory[] newArray(int size) {
            return new PackageInventory[size];
        }
    };
}
