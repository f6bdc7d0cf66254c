/*
 * Holds stock, delivery and rental figures keyed by item_id and city_id; Gson fills them from
 * JSON, and they pass between Android components as a Parcelable. writeToParcel and the protected
 * Parcel constructor handle the seven fields in the same order. Nullable numbers travel as a
 * presence byte plus value, and the Boolean travels as a single three-state byte. CREATOR hands
 * parcel reads to that constructor.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemInventory implements Parcelable {

    @Expose
    @SerializedName("item_id")
    private Integer itemId;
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


    public Integer getItemId() {
        return this.itemId;
    }


    public void setItemId(Integer itemId) {
        this.itemId = itemId;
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


    /**
     * Must mirror writeToParcel field by field. A 0 presence byte gives null and skips the value
     * read; any other byte reads the int or float that follows.
     */
    protected ItemInventory(Parcel in) {
        this.itemId = in.readByte() == 0 ? null : Integer.valueOf(in.readInt());
        this.deliveryTier = in.readString();
        // 2 = null, 1 = true, 0 = false
        byte activeByte = in.readByte();
        this.active = activeByte == 2 ? null : Boolean.valueOf(activeByte != 0);
        this.cityId = in.readByte() == 0 ? null : Integer.valueOf(in.readInt());
        this.monthlyRental = in.readByte() == 0 ? null : Float.valueOf(in.readFloat());
        // The test is written the other way round here but means the same thing: a non-zero byte
        // reads the int, and zero leaves null.
        this.quantityInStock = in.readByte() != 0 ? Integer.valueOf(in.readInt()) : null;
        this.deliveryEstimate = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte 1 followed by the int, or a lone 0 for null; for an itemId of 42 the
        // parcel gets 1 and then 42.
        if (this.itemId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.itemId.intValue());
        }

        dest.writeString(this.deliveryTier);
        // Boolean byte: null becomes 2, true becomes 1 and false becomes 0. On reading, 2 gives
        // null and any other byte gives activeByte != 0, so 1 restores TRUE and 0 restores FALSE.
        // Inventory uses 0 for null, so the two layouts are not interchangeable.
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

        if (this.monthlyRental == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.monthlyRental.floatValue());
        }

        if (this.quantityInStock == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.quantityInStock.intValue());
        }

        dest.writeString(this.deliveryEstimate);
    }


    /**
     * This static CREATOR lets Parcel rebuild instances and arrays of this type through the
     * protected constructor.
     */
    public static final Creator<ItemInventory> CREATOR = new Creator<ItemInventory>() {
        @Override
        public ItemInventory createFromParcel(Parcel in) {
            return new ItemInventory(in);
        }


        @Override
        public ItemInventory[] newArray(int size) {
            return new ItemInventory[size];
        }
    };
}
