package com.brabevex.android.ordertracking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model for a package of ordered items. The list and each of its elements may be null.
 */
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
            // The Parcel holds a list flag, then the size, then for each element a flag followed
            // by the OrdItem body.
            ArrayList<OrdItem> arrayList;
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                ArrayList<OrdItem> arrayList2 = new ArrayList<>(readInt);
                // Counts down from the stored size, so a size of 0 gives an empty list rather than
                // null. With size 2 the loop adds two entries.
                while (true) {
                    int i = readInt;
                    readInt = i - 1;
                    if (i == 0) {
                        break;
                    }
                    // An element flag of 0 restores a null entry, so list positions are kept.
                    arrayList2.add(parcel.readInt() != 0 ? (OrdItem) OrdItem.CREATOR.createFromParcel(parcel) : null);
                }
                arrayList = arrayList2;
            } else {
                arrayList = null;
            }
            // Arguments evaluate left to right, matching the write order after the list:
            // packageName, flagged pendingItems, flagged subscriptionPackageId, imageUrl.
            return new PackageX(arrayList, parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new PackageX[i];
        }
    }

    /**
     * Parameter order follows the Parcel layout, not field declaration order, and imageUrl comes
     * last.
     */
    public PackageX(List<OrdItem> list, String str, Integer num, Integer num2, String str2) {
        this.items = list;
        this.packageName = str;
        this.pendingItems = num;
        this.subscriptionPackageId = num2;
        this.imageUrl = str2;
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

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Nullable values (and each list element) are preceded by a 1/0 presence flag.
        List<OrdItem> list = this.items;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (OrdItem ordItem : list) {
                if (ordItem != null) {
                    parcel.writeInt(1);
                    // Each element writes its fields inline, so any change to OrdItem's layout
                    // shifts everything written after the list.
                    ordItem.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.packageName);
        Integer num = this.pendingItems;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        num = this.subscriptionPackageId;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.imageUrl);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PackageX) {
                PackageX packageX = (PackageX) obj;
                // List equality compares elements in order, so the same items in a different order
                // are not equal.
                if (Intrinsics.areEqual(this.items, packageX.items) && Intrinsics.areEqual(this.packageName, packageX.packageName) && Intrinsics.areEqual(this.pendingItems, packageX.pendingItems) && Intrinsics.areEqual(this.subscriptionPackageId, packageX.subscriptionPackageId) && Intrinsics.areEqual(this.imageUrl, packageX.imageUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        List list = this.items;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        String str = this.packageName;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Integer num = this.pendingItems;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.subscriptionPackageId;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        str = this.imageUrl;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        return "PackageX(items=" + this.items + ", packageName=" + this.packageName + ", pendingItems=" + this.pendingItems + ", subscriptionPackageId=" + this.subscriptionPackageId + ", imageUrl=" + this.imageUrl + ")";
    }
}
