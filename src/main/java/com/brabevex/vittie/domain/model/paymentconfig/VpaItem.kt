/*
 * Wraps an optional list of nullable SavedVpa entries as a Parcelable. writeToParcel and the
 * Parcel constructor, reached through CREATOR, share a nested layout in which each non-null
 * SavedVpa writes and reads its own fields through SavedVpa's methods. The outer flags stay
 * aligned only if those two SavedVpa methods match each other.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class VpaItem(
    val vpas: List<SavedVpa?>? = null
) : Parcelable {
    // List presence flag, then size, then each element with its own presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // An empty list writes 1 then 0 and reads back as an empty list, which stays distinct
            // from a null list.
            val size = parcel.readInt()
            val list = ArrayList<SavedVpa?>(size)
            repeat(size) {
                list.add(if (parcel.readInt() == 0) null else SavedVpa.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast it for the branch below.
        val vpas = vpas
        if (vpas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: the list [a, null] writes 1, 2, 1, then a's own fields, then 0.
            parcel.writeInt(vpas.size)
            for (vpa in vpas) {
                if (vpa == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    vpa.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VpaItem> {
        override fun createFromParcel(parcel: Parcel): VpaItem {
            return VpaItem(parcel)
        }

        override fun newArray(size: Int): Array<VpaItem?> {
            return arrayOfNulls(size)
        }
    }
}
