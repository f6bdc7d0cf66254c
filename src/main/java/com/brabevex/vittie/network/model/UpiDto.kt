/*
 * Holds saved VPA strings, an optional ParamsDto and an optional collect flag from JSON, and
 * parcels them in that order. params and collect are each preceded by a presence int so the reader
 * can tell null apart from a value.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpiDto(
    @SerializedName("savedVPAs")
    val savedVPAs: List<String>? = null,
    @SerializedName("params")
    val params: ParamsDto? = null,
    @SerializedName("collect")
    val collect: Boolean? = null
) : Parcelable {

    /**
     * Reads must follow writeToParcel exactly. For collect, a presence of 1 followed by 1 gives
     * true, 1 then 0 gives false, and 0 alone gives null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else ParamsDto.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(savedVPAs)
        parcel.writeInt(if (params == null) 0 else 1)
        params?.writeToParcel(parcel, flags)
        if (collect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (collect) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpiDto> {
        override fun createFromParcel(parcel: Parcel): UpiDto {
            return UpiDto(parcel)
        }

        override fun newArray(size: Int): Array<UpiDto?> {
            return arrayOfNulls(size)
        }
    }
}
