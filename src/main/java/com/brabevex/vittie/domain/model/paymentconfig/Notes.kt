/*
 * Wraps one nullable string in a parcelable so that a Customer can carry it. writeToParcel and
 * createFromParcel move that single string and nothing else, and a null survives the round trip as
 * null.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class Notes(
    val panemIdentifier: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(panemIdentifier)
    }

    companion object CREATOR : Parcelable.Creator<Notes> {
        override fun createFromParcel(parcel: Parcel): Notes = Notes(parcel.readString())

        override fun newArray(size: Int): Array<Notes?> = arrayOfNulls(size)
    }
}
