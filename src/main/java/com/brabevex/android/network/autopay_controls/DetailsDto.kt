/*
 * Wraps a single optional id from JSON and parcels it as a presence flag followed by the int,
 * because Parcel.writeInt takes only a non-null int.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DetailsDto(
    @SerializedName("id")
    val id: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailsDto> {
        override fun createFromParcel(parcel: Parcel): DetailsDto {
            return DetailsDto(
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DetailsDto?> {
            return arrayOfNulls(size)
        }
    }
}
