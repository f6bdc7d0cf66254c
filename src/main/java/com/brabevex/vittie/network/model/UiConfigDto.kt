/*
 * Carries a label and a list of summary strings from JSON and writes them to a Parcel as a string
 * followed by a string list, read back in the same order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class representing UI configuration information.
 */
data class UiConfigDto(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("summary")
    val summary: List<String>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UiConfigDto> {
        override fun createFromParcel(parcel: Parcel): UiConfigDto {
            return UiConfigDto(parcel)
        }

        override fun newArray(size: Int): Array<UiConfigDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * createStringArrayList pairs with writeStringList, so a null summary comes back as null
     * rather than an empty list.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeStringList(summary)
    }

    override fun describeContents(): Int {
        return 0
    }
}
