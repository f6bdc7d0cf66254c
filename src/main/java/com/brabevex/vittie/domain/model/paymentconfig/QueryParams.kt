/*
 * Carries two optional lists of nullable integer ids and flattens them into an Android Parcel and
 * back. writeToParcel and CREATOR.createFromParcel must write and read the same sequence of ints
 * in the same order. Each list gets a presence flag, then its size, then a flag per element
 * followed by the value when it is present.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class QueryParams(
    val compositeItemIds: List<Int?>? = null,
    val itemIds: List<Int?>? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a single 0 with no size, while an empty list writes 1 then a
        // size of 0, so the two stay distinct after reading back.
        if (compositeItemIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(compositeItemIds.size)
            // For example, [5, null] is written as 1, 5, 0 after the list's 1 and size 2.
            for (element in compositeItemIds) {
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(element)
                }
            }
        }
        if (itemIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemIds.size)
            for (element in itemIds) {
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(element)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryParams> = object : Parcelable.Creator<QueryParams> {
            // Arguments are read in order, so compositeItemIds is rebuilt first, and the size read
            // here sets how many flag/value pairs are consumed before itemIds begins.
            override fun createFromParcel(parcel: Parcel) = QueryParams(
                if (parcel.readInt() == 0) null else {
                    parcel.readInt().let { count ->
                        ArrayList<Int?>(count).apply {
                            repeat(count) { add(if (parcel.readInt() == 0) null else parcel.readInt()) }
                        }
                    }
                }, if (parcel.readInt() == 0) null else {
                    parcel.readInt().let { count ->
                        ArrayList<Int?>(count).apply {
                            repeat(count) { add(if (parcel.readInt() == 0) null else parcel.readInt()) }
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<QueryParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
