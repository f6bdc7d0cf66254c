/*
 * Holds a saved payment address entry with an optional downtime, and parcels its fields in the
 * same order for writing and reading.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class SavedVpa(
    val iconUrl: String? = null,
    val userName: String? = null,
    val vpa: String? = null,
    val downTime: SavedVpaDownTime? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else SavedVpaDownTime.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(userName)
        parcel.writeString(vpa)
        // downTime is written inline after a presence flag rather than through writeParcelable, so
        // the reader must call the nested CREATOR directly, not readParcelable.
        downTime.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SavedVpa> {
        override fun createFromParcel(parcel: Parcel): SavedVpa = SavedVpa(parcel)

        override fun newArray(size: Int): Array<SavedVpa?> = arrayOfNulls(size)
    }
}
