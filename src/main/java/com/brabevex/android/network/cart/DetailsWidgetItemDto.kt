/*
 * Holds an icon and a text string read from JSON by Gson, and lets them travel in an Android
 * Parcel, written and read back in the same field order.
 */
package com.brabevex.android.network.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * JSON DTO for DetailsWidgetItemDto
 */
data class DetailsWidgetItemDto(
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("text")
    val text: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<DetailsWidgetItemDto> {
        override fun createFromParcel(parcel: Parcel): DetailsWidgetItemDto {
            // Reads icon and then text, the order writeToParcel writes them; reordering only one
            // side would swap the two fields.
            return DetailsWidgetItemDto(
                icon = parcel.readString(),
                text = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DetailsWidgetItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
