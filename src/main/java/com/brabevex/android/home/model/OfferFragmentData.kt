/*
 * Parcelable holder for two optional offer lists. writeToParcel and readOffers share one layout
 * per list: a presence int (0 for null, 1 for present), then the size, then each element as a
 * Parcelable. list is written and read before bankOffers, and both sides must keep that order.
 */
package com.brabevex.android.home.model

import android.os.Parcel
import android.os.Parcelable
import com.brabevex.android.network.home.OfferV2Dto

class OfferFragmentData(
    val list: List<OfferV2Dto>?,
    val bankOffers: List<OfferV2Dto>? = null
) : Parcelable {
    /**
     * Reads list first and bankOffers second, the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        readOffers(parcel),
        readOffers(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Two offers write 1, 2, then two parcelables. An empty list writes 1, 0 and reads back as
        // empty, not as null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (element in list) {
                parcel.writeParcelable(element, flags)
            }
        }
        if (bankOffers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bankOffers.size)
            for (element in bankOffers) {
                parcel.writeParcelable(element, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferFragmentData> {
        override fun createFromParcel(parcel: Parcel): OfferFragmentData {
            return OfferFragmentData(parcel)
        }

        override fun newArray(size: Int): Array<OfferFragmentData?> {
            return arrayOfNulls(size)
        }

        // Reads a presence flag, then the size and the elements of one list.
        private fun readOffers(parcel: Parcel): List<OfferV2Dto>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // Capacity is preset to the stored size, and elements are read with this class's class
            // loader so OfferV2Dto can be resolved.
            val result = ArrayList<OfferV2Dto?>(size)
            for (i in 0 until size) {
                result.add(parcel.readParcelable(OfferFragmentData::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return result as List<OfferV2Dto>
        }
    }
}
