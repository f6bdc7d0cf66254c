/*
 * Carries two optional lists of integer ids through an Android Parcel, writing and reading them by
 * hand. writeToParcel and createFromParcel must use the same order: item ids first, then composite
 * ids, each as a marker, then a size and the items. A null list and an empty list stay distinct:
 * null writes only 0, while empty writes 1 and then 0.
 */
package com.brabevex.android.tto.model

import android.os.Parcel
import android.os.Parcelable

class TtoOffersFragmentData(
    val itemIds: List<Int>?,
    val compositeItemIds: List<Int>?
) : Parcelable {
    override fun describeContents() = 0

    // Each list is written as a 0 (null) or 1 marker, followed by its size and items when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (itemIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemIds.size)
            itemIds.forEach { parcel.writeInt(it) }
        }

        if (compositeItemIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(compositeItemIds.size)
            compositeItemIds.forEach { parcel.writeInt(it) }
        }
    }

    companion object CREATOR : Parcelable.Creator<TtoOffersFragmentData> {
        override fun createFromParcel(parcel: Parcel): TtoOffersFragmentData {
            // Any nonzero marker counts as present; for example, the ints 1, 2, 5, 9 read back as
            // [5, 9].
            val itemIds: List<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                mutableListOf<Int>().apply { repeat(size) { add(parcel.readInt()) } }
            }

            val compositeItemIds: List<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                mutableListOf<Int>().apply { repeat(size) { add(parcel.readInt()) } }
            }

            return TtoOffersFragmentData(itemIds, compositeItemIds)
        }

        /**
         * Lets the framework allocate arrays of this type; every entry starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<TtoOffersFragmentData>(size)
    }
}
