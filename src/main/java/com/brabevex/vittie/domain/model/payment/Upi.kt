/*
 * Holds saved VPA strings, optional Params and an optional collect flag, parcelled with presence
 * markers so nulls survive the round trip; Params writes itself into the same Parcel.
 */
package com.brabevex.vittie.domain.model.payment

import android.os.Parcel
import android.os.Parcelable

data class Upi(
    val savedVPAs: List<String>? = null,
    val params: Params? = null,
    val collect: Boolean? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(savedVPAs)
        // Nullable fields are preceded by a 0/1 presence marker
        if (params == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            params.writeToParcel(parcel, flags)
        }
        if (collect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so a present collect flag takes two ints.
            parcel.writeInt(if (collect) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Upi> {
        override fun createFromParcel(parcel: Parcel): Upi {
            return Upi(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else Params.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<Upi?> {
            return arrayOfNulls(size)
        }
    }
}
