/*
 * Holds a badge's raw value, display text and background colour string, all nullable, read by Gson
 * from matching JSON keys and passed as a Parcelable. writeToParcel and createFromParcel handle
 * the three strings in the same order.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatusBadgeDto(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("displayValue")
    val displayValue: String? = null,
    @SerializedName("bgColor")
    val bgColor: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(displayValue)
        parcel.writeString(bgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusBadgeDto> {
        /**
         * The three reads map by position to value, displayValue and bgColor; a mismatch with the
         * write order would put a string in the wrong field without any error.
         */
        override fun createFromParcel(parcel: Parcel): StatusBadgeDto {
            return StatusBadgeDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StatusBadgeDto?> {
            return arrayOfNulls(size)
        }
    }
}
