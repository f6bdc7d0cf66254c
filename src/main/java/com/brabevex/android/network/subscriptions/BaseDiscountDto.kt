/*
 * Holds a discount's percentage and value as strings, filled by Gson from JSON, and passes them
 * through a Parcel.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BaseDiscountDto(
    @SerializedName("percentage")
    val percentage: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BaseDiscountDto> {
        override fun createFromParcel(parcel: Parcel) = BaseDiscountDto(
            percentage = parcel.readString(),
            value = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BaseDiscountDto?>(size)
    }

    override fun describeContents() = 0

    /**
     * Parcel.writeString accepts null, so no presence flags are needed here; createFromParcel must
     * read the fields in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(percentage)
        out.writeString(value)
    }
}
