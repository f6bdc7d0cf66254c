/*
 * Holds a label and its display value, both nullable, mapped by Gson from matching JSON keys and
 * passed as a Parcelable.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RightTextDto(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("displayValue")
    val displayValue: String? = null,
) : Parcelable {
    /**
     * Null strings are written as they are, so an empty DTO round-trips with both fields null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(displayValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RightTextDto> {
        /**
         * Reads label and then displayValue, matching the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): RightTextDto {
            return RightTextDto(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RightTextDto?> {
            return arrayOfNulls(size)
        }
    }
}
