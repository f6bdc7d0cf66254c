/*
 * Carries two optional renewal strings from JSON through Gson and across Android components as a
 * Parcelable. It writes nextRenewal then lastRenewal, and createFromParcel reads them in that same
 * order.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RenewalDetailsDto(
    @SerializedName("nextRenewal")
    val nextRenewal: String? = null,
    @SerializedName("lastRenewal")
    val lastRenewal: String? = null
): Parcelable {
    companion object CREATOR: Parcelable.Creator<RenewalDetailsDto> {
        override fun createFromParcel(parcel: Parcel): RenewalDetailsDto {
            return RenewalDetailsDto(
                nextRenewal = parcel.readString(),
                lastRenewal = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RenewalDetailsDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No flags are written because writeString encodes null directly, so a null field reads
        // back as null.
        parcel.writeString(nextRenewal)
        parcel.writeString(lastRenewal)
    }
}
