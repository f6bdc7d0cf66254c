/*
 * Holds three optional integer policy values mapped from JSON by Gson and carried between Android
 * components as a Parcelable. writeToParcel emits each field as an int presence flag, then the
 * value if present, and createFromParcel reads that sequence back in the same field order, so both
 * methods must change together.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PolicyDto(
    @SerializedName("cliffMonth")
    val cliffMonth: Int? = null,
    @SerializedName("tenure")
    val tenure: Int? = null,
    @SerializedName("maxWaiverAmount")
    val maxWaiverAmount: Int? = null
): Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static field that Parcel looks up when
     * unmarshalling.
     */
    companion object CREATOR: Parcelable.Creator<PolicyDto> {
        override fun createFromParcel(parcel: Parcel): PolicyDto {
            return PolicyDto(
                cliffMonth = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                tenure = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                maxWaiverAmount = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<PolicyDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cliffMonth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cliffMonth)
        }
        if (tenure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tenure)
        }
        if (maxWaiverAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxWaiverAmount)
        }
    }
}
