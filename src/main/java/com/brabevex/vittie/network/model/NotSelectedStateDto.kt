/*
 * Maps the state shown while autopay is off from JSON, and makes it parcelable. The three strings
 * are written directly. The nested offer banner goes through the generic parcelable path, which
 * stores its class name ahead of its content. On the way back the reader uses this class's loader
 * to find that class, and gets null if no banner was written.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.brabevex.android.network.cart.OffersWidgetMiniDto
import com.google.gson.annotations.SerializedName

/**
 * The autopay pitch shown while autopay is off: a title, the switch's text, an icon and an
 * optional offer banner.
 */
data class NotSelectedStateDto(
    @SerializedName("text") val text: String? = null,
    @SerializedName("ctaText") val ctaText: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("offersWidget") val offersWidget: OffersWidgetMiniDto? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(ctaText)
        parcel.writeString(icon)
        // writeParcelable records null itself.
        parcel.writeParcelable(offersWidget, flags)
    }

    companion object CREATOR : Parcelable.Creator<NotSelectedStateDto> {
        /**
         * Reads the three strings, then the banner, in the order they were written. readParcelable
         * needs OffersWidgetMiniDto to be reachable from this class's loader.
         */
        override fun createFromParcel(parcel: Parcel): NotSelectedStateDto {
            return NotSelectedStateDto(
                text = parcel.readString(),
                ctaText = parcel.readString(),
                icon = parcel.readString(),
                offersWidget = parcel.readParcelable(NotSelectedStateDto::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<NotSelectedStateDto?> = arrayOfNulls(size)
    }
}
