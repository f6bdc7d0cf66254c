/*
 * Holds a warranty policy snapshot that Gson reads from JSON under the annotated keys, and lets it
 * pass through an Android Parcel. writeToParcel and the Parcel constructor share one layout: for
 * each of the three fields, in declared order, an int presence flag (0 for null, 1 for present)
 * and then the value only when present.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WarrantyPolicySnapshotDto (
    @SerializedName("isDamageCovered") val isDamageCovered: Boolean? = null,
    @SerializedName("periodInMonths") val periodInMonths: Int? = null,
    @SerializedName("isApplicable") val isApplicable: Boolean? = null
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; flags 1,0 restore isDamageCovered as false,
     * while a lone 0 restores null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0 ) null else parcel.readInt() != 0
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isDamageCovered == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDamageCovered) 1 else 0)
        }
        if (periodInMonths == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(periodInMonths)
        }
        if (isApplicable == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isApplicable) 1 else 0)
        }

    }

    companion object CREATOR : Parcelable.Creator<WarrantyPolicySnapshotDto> {
        override fun createFromParcel(parcel: Parcel): WarrantyPolicySnapshotDto {
            return WarrantyPolicySnapshotDto(parcel)
        }

        override fun newArray(size: Int): Array<WarrantyPolicySnapshotDto?> {
            return arrayOfNulls(size)
        }
    }
}
