/*
 * Carries a bank offer's id, message and message type as nullable strings filled by Gson, and
 * copies them through an Android Parcel in a fixed order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ApplicableBankOfferDto(
    @SerializedName("offerId")
    val offerId: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("messageType")
    val messageType: String? = null
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(offerId)
            writeString(message)
            writeString(messageType)
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApplicableBankOfferDto> {
            // Reads the three strings in the order writeToParcel wrote them. Swapping the order on
            // either side would put the message text into offerId.
            override fun createFromParcel(p: Parcel) = ApplicableBankOfferDto(p.readString(),
                p.readString(),
                p.readString())
            override fun newArray(size: Int) = arrayOfNulls<ApplicableBankOfferDto?>(size)
        }
    }
}
