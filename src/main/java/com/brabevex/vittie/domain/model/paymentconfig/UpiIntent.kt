/*
 * Wraps one optional Boolean as a Parcelable; writeToParcel and the Parcel constructor, reached
 * through CREATOR, share a matching flag-then-value int layout.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class UpiIntent(
    val enableUpiIntent: Boolean? = null
) : Parcelable {
    // A presence flag precedes the value, which is stored as an int (0 = false)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (enableUpiIntent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The reader treats any nonzero value as true, so null costs one int while true or
            // false cost two.
            parcel.writeInt(if (enableUpiIntent) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpiIntent> {
        override fun createFromParcel(parcel: Parcel): UpiIntent {
            return UpiIntent(parcel)
        }

        override fun newArray(size: Int): Array<UpiIntent?> {
            return arrayOfNulls(size)
        }
    }
}
