/*
 * Holds one breakup line's amount, rate and type as strings, mapped by Gson from same-named JSON
 * keys, and parcels them in a fixed order.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BreakupItemDto(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("rate")
    val rate: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BreakupItemDto> {
        override fun createFromParcel(parcel: Parcel) = BreakupItemDto(
            amount = parcel.readString(),
            rate = parcel.readString(),
            type = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BreakupItemDto?>(size)
    }

    override fun describeContents() = 0

    /**
     * Null strings round-trip through writeString and readString, but reordering these lines
     * without changing createFromParcel would swap the fields on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(rate)
        out.writeString(type)
    }
}
