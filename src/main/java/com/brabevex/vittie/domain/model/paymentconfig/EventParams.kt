/*
 * Wraps an optional list of selected service pack names for parcelling. writeStringList writes a
 * -1 length for a null list, and createStringArrayList turns that back into null, so null and
 * empty lists both survive a round trip unchanged.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class EventParams(
    val selectedServicePacks: List<String>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.createStringArrayList())

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(selectedServicePacks)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventParams> =
            object : Parcelable.Creator<EventParams> {
                override fun createFromParcel(parcel: Parcel): EventParams = EventParams(parcel)

                override fun newArray(size: Int): Array<EventParams?> = arrayOfNulls(size)
            }
    }
}
