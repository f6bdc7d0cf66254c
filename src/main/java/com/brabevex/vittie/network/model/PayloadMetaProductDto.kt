/*
 * Describes one product entry, with an optional id, selection flag and type, for Gson JSON mapping
 * and Parcel transport. The nullable id and isSelected each get a presence int before their value,
 * while type relies on writeString carrying null itself. The Parcel constructor reads them in the
 * same order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayloadMetaProductDto(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("isSelected")
    val isSelected: Boolean? = null,

    @SerializedName("type")
    val type: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so true is written as 1 and false as 0. The
            // constructor maps any nonzero value back to true.
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        parcel.writeString(type)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayloadMetaProductDto> {
        override fun createFromParcel(parcel: Parcel): PayloadMetaProductDto {
            return PayloadMetaProductDto(parcel)
        }

        override fun newArray(size: Int): Array<PayloadMetaProductDto?> {
            return arrayOfNulls(size)
        }
    }
}
