/*
 * Carries an icon, an error heading and description, and a call-to-action label and URL, each
 * nullable, read by Gson from the matching JSON keys and passed as a Parcelable. Fields go into
 * the parcel in declaration order, and CREATOR reads them back by position.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotFoundDetailsDto(
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("errorHeading")
    val errorHeading: String? = null,
    @SerializedName("errorDescription")
    val errorDescription: String? = null,
    @SerializedName("ctaLabel")
    val ctaLabel: String? = null,
    @SerializedName("ctaURL")
    val ctaURL: String? = null,
) : Parcelable {
    /**
     * writeString accepts null, so absent fields survive the round trip without a separate marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(errorHeading)
        parcel.writeString(errorDescription)
        parcel.writeString(ctaLabel)
        parcel.writeString(ctaURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotFoundDetailsDto> {
        override fun createFromParcel(parcel: Parcel): NotFoundDetailsDto {
            // Arguments are positional, so adding or reordering a field needs the same change in
            // writeToParcel.
            return NotFoundDetailsDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotFoundDetailsDto?> {
            return arrayOfNulls(size)
        }
    }
}
