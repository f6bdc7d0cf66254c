/*
 * Holds an amount as display text plus an optional numeric value, filled by Gson, and passes it
 * through an Android Parcel. writeToParcel and CREATOR must keep the same field order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AmountDto(
    @SerializedName("displayValue")
    val displayValue: String? = null,

    @SerializedName("value")
    val value: Double? = null
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(displayValue)
            // A 0 or 1 flag comes before the double so that null survives the round trip. A null
            // value writes only 0, while 12.5 writes 1 and then 12.5.
            when (value) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeDouble(value)
                }
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AmountDto> {
            override fun createFromParcel(p: Parcel) =
                AmountDto(
                    p.readString(),
                    if (p.readInt() == 0) null else p.readDouble()
                )

            override fun newArray(size: Int) = arrayOfNulls<AmountDto?>(size)
        }
    }
}
