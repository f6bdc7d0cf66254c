/*
 * Holds a title and a nullable list of nullable HowAutopayWorksItemDto entries from JSON, and
 * flattens them into a Parcel with int markers so that the list and each item can come back null.
 * The write and read sides must use the same sequence: list marker, size, one marker per item
 * followed by that item, then the title.
 */
package com.brabevex.android.network.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * JSON DTO for HowAutopayWorksWidgetDto
 */
data class HowAutopayWorksWidgetDto(
    @SerializedName("detailsWidget")
    val detailsWidget: List<HowAutopayWorksItemDto?>? = null,
    @SerializedName("title")
    val title: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks a null list or a null item, 1 a present one
        if (detailsWidget == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size tells createFromParcel how many item markers to read.
            out.writeInt(detailsWidget.size)
            detailsWidget.forEach { item ->
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<HowAutopayWorksWidgetDto> {
        override fun createFromParcel(parcel: Parcel): HowAutopayWorksWidgetDto {
            return HowAutopayWorksWidgetDto(
                detailsWidget = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    List(size) {
                        // For example, the list [itemA, null] is written as the ints 1, 2, 1, then
                        // itemA's two strings, then 0, so the second item marker reads 0 and
                        // yields null.
                        if (parcel.readInt() == 0) null else HowAutopayWorksItemDto.CREATOR.createFromParcel(parcel)
                    }
                },
                title = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HowAutopayWorksWidgetDto?> {
            return arrayOfNulls(size)
        }
    }
}
