/*
 * Pairs a text value with optional StylingsDto styling and parcels both, nesting the styling's own
 * parcel data inside this one.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class representing text item information.
 */
data class TextItemDto(
    @SerializedName("stylings")
    val stylings: StylingsDto? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TextItemDto> {
        override fun createFromParcel(parcel: Parcel): TextItemDto {
            return TextItemDto(parcel)
        }

        override fun newArray(size: Int): Array<TextItemDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A leading 0 means no styling was written, so nothing else is read for it. Otherwise
     * StylingsDto.CREATOR consumes its fields before value is read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else StylingsDto.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The presence int must come before the nested data so the constructor knows whether to
        // read it.
        dest.writeInt(if (stylings == null) 0 else 1)
        stylings?.writeToParcel(dest, flags)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}
