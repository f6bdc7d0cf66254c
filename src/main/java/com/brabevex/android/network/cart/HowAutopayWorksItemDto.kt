/*
 * Carries one icon and text pair from JSON through Gson and packs it into an Android Parcel.
 * HowAutopayWorksWidgetDto writes and reads each of its list items through these methods.
 */
package com.brabevex.android.network.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * JSON DTO for HowAutopayWorksItemDto
 */
data class HowAutopayWorksItemDto(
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

    companion object CREATOR : Parcelable.Creator<HowAutopayWorksItemDto> {
        override fun createFromParcel(parcel: Parcel): HowAutopayWorksItemDto {
            // Either string may come back null, because writeString and readString both carry
            // nulls.
            return HowAutopayWorksItemDto(
                icon = parcel.readString(),
                text = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HowAutopayWorksItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
