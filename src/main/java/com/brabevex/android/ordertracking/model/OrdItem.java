/*
 * Holds one order line item, mapped from JSON keys through Gson's @SerializedName, and flattens it
 * into an Android Parcel so it can be passed between components. writeToParcel writes the five
 * fields in a fixed order, and OrdItemCreator.createFromParcel reads them back in exactly that
 * order into the constructor. Boolean and Integer fields can be null, so they travel as a presence
 * int followed by the value, while strings go through writeString, which carries null itself.
 * equals, hashCode and toString all cover every field.
 */
package com.brabevex.android.ordertracking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OrdItem implements Parcelable {
    /**
     * The Parcelable machinery looks up this static CREATOR field to rebuild instances; PackageX
     * also calls it directly for each nested item.
     */
    public static final Creator CREATOR = new OrdItemCreator();
    @SerializedName("image_url")
    private final String imageUrl;
    @SerializedName("is_partial_delivery")
    private final Boolean isPartialDelivery;
    @SerializedName("item_id")
    private final Integer itemId;
    @SerializedName("item_name")
    private final String itemName;
    @SerializedName("subscription_item_id")
    private final Integer subscriptionItemId;

    public static final class OrdItemCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Java evaluates arguments left to right, so the reads follow the write order:
            // imageUrl, flag and value for isPartialDelivery, flag and value for itemId, itemName,
            // flag and value for subscriptionItemId. A flag of 0 gives null and skips the value
            // read, so the ints 1,0 give Boolean.FALSE while a lone 0 gives null.
            return new OrdItem(parcel.readString(), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new OrdItem[size];
        }
    }

    /**
     * No argument is checked, so every field may be null.
     */
    public OrdItem(String imageUrl, Boolean isPartialDelivery, Integer itemId, String itemName, Integer subscriptionItemId) {
        this.imageUrl = imageUrl;
        this.isPartialDelivery = isPartialDelivery;
        this.itemId = itemId;
        this.itemName = itemName;
        this.subscriptionItemId = subscriptionItemId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Boolean isPartialDelivery() {
        return this.isPartialDelivery;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final Integer getSubscriptionItemId() {
        return this.subscriptionItemId;
    }

    /**
     * 0 means the flattened contents hold no file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with createFromParcel, because a Parcel has no field
     * names; adding, removing or reordering a field on only one side shifts every later read.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Nullable values are preceded by a 1/0 presence flag.
        parcel.writeString(this.imageUrl);
        Boolean flag = this.isPartialDelivery;
        if (flag != null) {
            parcel.writeInt(1);
            parcel.writeInt(flag.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        Integer number = this.itemId;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.itemName);
        number = this.subscriptionItemId;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number.intValue());
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null and
     * non-null fields compare consistently.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrdItem) {
                OrdItem ordItem = (OrdItem) other;
                if (Intrinsics.areEqual(this.imageUrl, ordItem.imageUrl) && Intrinsics.areEqual(this.isPartialDelivery, ordItem.isPartialDelivery) && Intrinsics.areEqual(this.itemId, ordItem.itemId) && Intrinsics.areEqual(this.itemName, ordItem.itemName) && Intrinsics.areEqual(this.subscriptionItemId, ordItem.subscriptionItemId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the five field hashes with a multiplier of 31 and uses 0 for null, keeping it
     * consistent with equals; for example only itemId = 5 set gives ((0*31+5)*31)*31 = 4805, and
     * large values simply wrap on int overflow.
     */
    public final int hashCode() {
        String text = this.imageUrl;
        int hashCode = (text != null ? text.hashCode() : 0) * 31;
        Boolean flag = this.isPartialDelivery;
        hashCode = (hashCode + (flag != null ? flag.hashCode() : 0)) * 31;
        Integer number = this.itemId;
        hashCode = (hashCode + (number != null ? number.hashCode() : 0)) * 31;
        text = this.itemName;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        number = this.subscriptionItemId;
        return hashCode + (number != null ? number.hashCode() : 0);
    }

    public final String toString() {
        return "OrdItem(imageUrl=" + this.imageUrl + ", isPartialDelivery=" + this.isPartialDelivery + ", itemId=" + this.itemId + ", itemName=" + this.itemName + ", subscriptionItemId=" + this.subscriptionItemId + ")";
    }
}
