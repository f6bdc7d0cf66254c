/*
 * Holds one cart line as seven immutable values (quantity, package name, GST, base rent, total
 * rent, a display URL and an integer total payable) and carries it between Android components as a
 * Parcelable. writeToParcel and CartItemCreator.createFromParcel must handle the fields in the
 * same order, because a Parcel carries no field names. equals, hashCode and toString cover all
 * seven fields, so two items built from the same values compare equal and hash alike.
 */
package com.brabevex.android.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FlatCartItem implements Parcelable {

    private final float quantity;

    private final String packageName;

    private final float gst;

    private final float baseRent;

    private final float totalRent;

    private final String packageDisplayUrl;

    private final int totalPayable;

    /**
     * Android needs a public static field named CREATOR to rebuild items from a Parcel, so this
     * field must keep its name.
     */
    public static final Parcelable.Creator CREATOR = new CartItemCreator();

    /**
     * Stores the values as given, with no checks. Either string may be null.
     */
    public FlatCartItem(float quantity, String packageName, float gst, float baseRent, float totalRent, String packageDisplayUrl, int totalPayable) {
        this.quantity = quantity;
        this.packageName = packageName;
        this.gst = gst;
        this.baseRent = baseRent;
        this.totalRent = totalRent;
        this.packageDisplayUrl = packageDisplayUrl;
        this.totalPayable = totalPayable;
    }

    public final float getQuantity() {
        return quantity;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final float getGst() {
        return gst;
    }

    public final float getBaseRent() {
        return baseRent;
    }

    public final float getTotalRent() {
        return totalRent;
    }

    public final String getPackageDisplayUrl() {
        return packageDisplayUrl;
    }

    public final int getTotalPayable() {
        return totalPayable;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FlatCartItem) {
            FlatCartItem flatCartItem = (FlatCartItem)obj;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, so an
            // item with -0.0f quantity is not equal to one with 0.0f. This matches the
            // floatToIntBits values that hashCode uses.
            if (Float.compare(quantity, flatCartItem.quantity) != 0) return false;
            if (!Intrinsics.areEqual(packageName, flatCartItem.packageName)) return false;
            if (Float.compare(gst, flatCartItem.gst) != 0) return false;
            if (Float.compare(baseRent, flatCartItem.baseRent) != 0) return false;
            if (Float.compare(totalRent, flatCartItem.totalRent) != 0) return false;
            if (!Intrinsics.areEqual(packageDisplayUrl, flatCartItem.packageDisplayUrl)) return false;
            if (totalPayable != flatCartItem.totalPayable) return false;
            return true;
        }
        return false;

    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, using the usual multiply-by-31 scheme. A
        // null string adds 0, so hashing never fails on null strings.
        int result = Float.floatToIntBits(quantity);
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + Float.floatToIntBits(gst);
        result = 31 * result + Float.floatToIntBits(baseRent);
        result = 31 * result + Float.floatToIntBits(totalRent);
        result = 31 * result + (packageDisplayUrl != null ? packageDisplayUrl.hashCode() : 0);
        result = 31 * result + totalPayable;
        return result;
    }

    @Override
    public String toString() {
        return "FlatCartItem(quantity=" + quantity + ", packageName=" + packageName + ", gst=" + gst + ", baseRent=" + baseRent + ", totalRent=" + totalRent + ", packageDisplayUrl=" + packageDisplayUrl + ", totalPayable=" + totalPayable + ")";
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // Returns 0 because the item holds only floats, strings and an int, with no file
        // descriptors.
        return 0;
    }


    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel Parcel in which the object should be written.
     * @param i      Additional flags about how the object should be written.
     *               May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Writes quantity, packageName, gst, baseRent, totalRent, packageDisplayUrl, totalPayable
        // in that order. Reordering or adding a field here needs the same change in
        // createFromParcel, or every later field is read from the wrong bytes.
        parcel.writeFloat(quantity);
        parcel.writeString(packageName);
        parcel.writeFloat(gst);
        parcel.writeFloat(baseRent);
        parcel.writeFloat(totalRent);
        parcel.writeString(packageDisplayUrl);
        parcel.writeInt(totalPayable);
    }

    public static final class CartItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads the values in the order writeToParcel wrote them, so each read lines up with
            // one constructor parameter.
            return new FlatCartItem(in.readFloat(),
                    in.readString(), in.readFloat(), in.readFloat(),
                    in.readFloat(), in.readString(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new FlatCartItem[size];
        }
    }
}
