/*
 * Holds three optional header strings, subtext, footer and main, parsed by Gson and passed through
 * a Parcel.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HeaderDto(
    @SerializedName("subtext") val subtext: String? = null,
    @SerializedName("footer") val footer: String? = null,
    @SerializedName("main") val main: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtext)
        parcel.writeString(footer)
        parcel.writeString(main)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderDto> {
        override fun createFromParcel(parcel: Parcel): HeaderDto {
            // Arguments are read by position, so they must keep the write order subtext, footer,
            // main; because all three are strings, swapping one call would silently move text
            // between fields instead of failing.
            return HeaderDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HeaderDto?> {
            return arrayOfNulls(size)
        }
    }
}
