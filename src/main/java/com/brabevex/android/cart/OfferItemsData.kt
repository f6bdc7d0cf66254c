/*
 * Groups cart offers into four lists. Each list is parcelled as its size followed by its OfferData
 * entries written inline, and the lists are rebuilt in the same order.
 */
package com.brabevex.android.cart

import android.os.Parcel
import android.os.Parcelable

data class OfferItemsData(
    val applicableOffers: List<OfferData>,
    val bankOffers: List<OfferData>,
    val ncEmiOffers: List<OfferData>,
    val nonApplicableOffers: List<OfferData>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Calls OfferData.writeToParcel directly, so no class name comes before each offer; the reader
     * must therefore use OfferData.createFromParcel, not a generic readParcelable. For two
     * applicable offers and three empty lists, the parcel holds 2, the fields of both offers, then
     * 0, 0 and 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(applicableOffers.size)
        applicableOffers.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(bankOffers.size)
        bankOffers.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(ncEmiOffers.size)
        ncEmiOffers.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(nonApplicableOffers.size)
        nonApplicableOffers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }


    companion object CREATOR : Parcelable.Creator<OfferItemsData> {
        override fun createFromParcel(parcel: Parcel): OfferItemsData {
            // The count must be read before the offers. List calls its initializer from index 0
            // upward, so offers come out in parcel order, and a count of 0 gives an empty list.
            val applicableOffersSize = parcel.readInt()
            val applicableOffers: List<OfferData> = List(applicableOffersSize) {
                OfferData.createFromParcel(parcel)
            }

            val bankOffersSize = parcel.readInt()
            val bankOffers: List<OfferData> = List(bankOffersSize) {
                OfferData.createFromParcel(parcel)
            }

            val ncEmiOffersSize = parcel.readInt()
            val ncEmiOffers: List<OfferData> = List(ncEmiOffersSize) {
                OfferData.createFromParcel(parcel)
            }

            val nonApplicableOffersSize = parcel.readInt()
            val nonApplicableOffers: List<OfferData> = List(nonApplicableOffersSize) {
                OfferData.createFromParcel(parcel)
            }
            return OfferItemsData(
                applicableOffers = applicableOffers,
                bankOffers = bankOffers,
                ncEmiOffers = ncEmiOffers,
                nonApplicableOffers = nonApplicableOffers,
            )
        }

        override fun newArray(size: Int): Array<OfferItemsData?> {
            return arrayOfNulls(size)
        }
    }
}
