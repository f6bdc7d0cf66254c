/*
 * Wraps a single nullable severity string as a Parcelable. SavedVpa writes it inline within its
 * own parcel, so any field added here must be written and read in the same order.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class SavedVpaDownTime(
    val severity: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(severity)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SavedVpaDownTime> {
        override fun createFromParcel(parcel: Parcel): SavedVpaDownTime = SavedVpaDownTime(parcel)

        override fun newArray(size: Int): Array<SavedVpaDownTime?> = arrayOfNulls(size)
    }
}
