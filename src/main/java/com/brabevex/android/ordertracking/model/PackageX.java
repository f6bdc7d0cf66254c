/*
 * Describes one package within an order: a list of OrdItem plus a name, a pending count, an id and
 * an image, mapped from JSON keys by Gson. writeToParcel flattens the item list first, delegating
 * each element to OrdItem.writeToParcel, and then writes the scalar fields in the constructor's
 * argument order; PackageXCreator reads the list back through OrdItem.CREATOR and passes the rest
 * straight into the constructor. Every nullable value, including the list and each element,
 * carries a presence int ahead of it, so null and empty stay distinct after a round trip.
 */
package com.brabevex.android.ordertracking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PackageX implements Parcelable {
    public static final Creator CREATOR = new PackageXCreator();
    @SerializedName("image_url")
    private final String imageUrl;
    @SerializedName("items")
    private final List<OrdItem> items;
    @SerializedName("package_name")
    private final String packageName;
    @SerializedName("pending_items")
    private final Integer pendingItems;
    @SerializedName("subscription_package_id")
    private final Integer subscriptionPackageId;

    public static final class PackageXCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            ArrayList<OrdItem> items;
            // An outer flag of 0 means the list itself was null; an empty list is written as 1
            // followed by size 0 and comes back as an empty ArrayList, not null.
            if (parcel.readInt() != 0) {
                int remaining = parcel.readInt();
                ArrayList<OrdItem> readItems = new ArrayList<>(remaining);
                // This is a countdown with post-decrement, so a size of 2 runs the body for count
                // 2 and count 1, then breaks at count 0; exactly size elements are read.
                while (true) {
                    int count = remaining;
                    remaining = count - 1;
                    if (count == 0) {
                        break;
                    }
                    // Each element has its own flag, and a 0 adds a null entry, so the list keeps
                    // its original length and positions; OrdItem.CREATOR consumes exactly the ints
                    // and strings that OrdItem.writeToParcel wrote, leaving the parcel at the next
                    // record.
                    readItems.add(parcel.readInt() != 0 ? (OrdItem) OrdItem.CREATOR.createFromParcel(parcel) : null);
                }
                items = readItems;
            } else {
                items = null;
            }
            // The remaining reads run left to right as packageName, pendingItems,
            // subscriptionPackageId and imageUrl, matching the writes that follow the list.
            return new PackageX(items, parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PackageX[size];
        }
    }

    /**
     * The parameter order differs from the field declaration order, and createFromParcel relies on
     * this order, so reordering parameters would silently swap fields on read.
     */
    public PackageX(List<OrdItem> items, String packageName, Integer pendingItems, Integer subscriptionPackageId, String imageUrl) {
        this.items = items;
        this.packageName = packageName;
        this.pendingItems = pendingItems;
        this.subscriptionPackageId = subscriptionPackageId;
        this.imageUrl = imageUrl;
    }

    public final List<OrdItem> getItems() {
        return this.items;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final Integer getSubscriptionPackageId() {
        return this.subscriptionPackageId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Nullable values (and each list element) are preceded by a 1/0 presence flag.
        List<OrdItem> items = this.items;
        if (items != null) {
            parcel.writeInt(1);
            // The size follows the presence flag so the reader can preallocate the list and knows
            // how many element records come next.
            parcel.writeInt(items.size());
            for (OrdItem ordItem : items) {
                if (ordItem != null) {
                    parcel.writeInt(1);
                    ordItem.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.packageName);
        Integer number = this.pendingItems;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number.intValue());
        } else {
            parcel.writeInt(0);
        }
        number = this.subscriptionPackageId;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.imageUrl);
    }

    /**
     * items are compared with List.equals, which checks length and then each element through
     * OrdItem.equals, so two packages are equal only when their items match in order.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PackageX) {
                PackageX packageX = (PackageX) other;
                if (Intrinsics.areEqual(this.items, packageX.items) && Intrinsics.areEqual(this.packageName, packageX.packageName) && Intrinsics.areEqual(this.pendingItems, packageX.pendingItems) && Intrinsics.areEqual(this.subscriptionPackageId, packageX.subscriptionPackageId) && Intrinsics.areEqual(this.imageUrl, packageX.imageUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * items.hashCode is the standard List hash built from each element's hashCode, so it agrees
     * with the element-wise equals above.
     */
    public final int hashCode() {
        List items = this.items;
        int hashCode = (items != null ? items.hashCode() : 0) * 31;
        String text = this.packageName;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.pendingItems;
        hashCode = (hashCode + (number != null ? number.hashCode() : 0)) * 31;
        number = this.subscriptionPackageId;
        hashCode = (hashCode + (number != null ? number.hashCode() : 0)) * 31;
        text = this.imageUrl;
        return hashCode + (text != null ? text.hashCode() : 0);
    }

    public final String toString() {
        return "PackageX(items=" + this.items + ", packageName=" + this.packageName + ", pendingItems=" + this.pendingItems + ", subscriptionPackageId=" + this.subscriptionPackageId + ", imageUrl=" + this.imageUrl + ")";
    }
}
