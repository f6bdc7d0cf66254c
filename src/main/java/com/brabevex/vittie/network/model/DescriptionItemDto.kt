/*
 * Carries a nullable icon, text and subText that Gson maps from JSON, and makes them Parcelable by
 * writing the three strings in a fixed order and reading them back in that same order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DescriptionItemDto(
    @SerializedName("icon"    ) val icon    : String? = null,
    @SerializedName("text"    ) val text    : String? = null,
    @SerializedName("subText" ) val subText : String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flags are needed, since writeString accepts null and readString returns it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(text)
        parcel.writeString(subText)
    }

    companion object CREATOR : Parcelable.Creator<DescriptionItemDto> {
        /**
         * The reads follow the write order; because all three fields are strings, swapping two
         * lines would silently swap their values.
         */
        override fun createFromParcel(parcel: Parcel): DescriptionItemDto {
            return DescriptionItemDto(
                icon = parcel.readString(),
                text = parcel.readString(),
                subText = parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<DescriptionItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
