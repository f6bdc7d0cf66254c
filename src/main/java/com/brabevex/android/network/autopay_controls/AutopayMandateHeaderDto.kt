/*
 * Holds a header block that Gson fills from JSON by the serialized names, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the five strings in declaration order.
 * CREATOR.createFromParcel reads them back by position in that same order. Adding, removing or
 * reordering a field therefore means changing both methods together.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AutopayMandateHeaderDto(
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("statusBgColor")
    val statusBgColor: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(status)
        parcel.writeString(statusBgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutopayMandateHeaderDto> {
        override fun createFromParcel(parcel: Parcel): AutopayMandateHeaderDto {
            // The arguments are positional, matching the write order; a string written as null
            // reads back as null, so absent fields survive the round trip.
            return AutopayMandateHeaderDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AutopayMandateHeaderDto?> {
            return arrayOfNulls(size)
        }
    }
}
