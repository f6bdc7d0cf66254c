/*
 * Holds a payment amount as an optional display string and an optional numeric value, and writes
 * both to an Android Parcel. The creator reads them back in the same order that writeToParcel
 * writes them.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class Amount(
    val displayValue : String? = null,
    val value        : Double? = null
): Parcelable {

    companion object CREATOR : Parcelable.Creator<Amount> {
        /**
         * The string comes first, then the flag, and the double is read only when the flag is
         * nonzero. A null value therefore costs a single int.
         */
        override fun createFromParcel(parcel: Parcel): Amount {
            return Amount(
                parcel.readString(),
                // A leading 0 marks a null value
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayValue)
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
