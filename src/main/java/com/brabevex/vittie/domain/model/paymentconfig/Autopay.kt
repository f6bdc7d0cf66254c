/*
 * Holds autopay settings for a list of bundle ids and writes them to a Parcel field by field.
 * writeToParcel and createFromParcel follow one fixed field order. If a field is added, removed or
 * moved on one side only, every later read shifts. Both isAutopaySelected and isSelected are
 * written, so both survive a round trip.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class Autopay(
    val bundleIds             : List<Int?>? = null,
    @Deprecated("Use isSelected")
    val isAutopaySelected     : Boolean?      = null,
    val isSelected            : Boolean?      = null,
    val isEligible            : Boolean?      = null,
    val maxMandateAmount      : Double?       = null,
    val uiFlow                : String?       = null,
    val isOfferAvailable      : Boolean?      = null,
    val offerDescription      : String?       = null
):Parcelable {

    // Nullable values are written as a 0/1 presence flag followed by the value
    companion object CREATOR : Parcelable.Creator<Autopay> {
        /**
         * Constructor arguments are evaluated top to bottom, and that keeps each read aligned with
         * the writes. For example, bundleIds [5, null] is written as 1, 2, 1, 5, 0 and is rebuilt
         * as [5, null].
         */
        override fun createFromParcel(parcel: Parcel): Autopay {
            return Autopay(
                if(parcel.readInt()==0) null else ArrayList<Int?>().apply { repeat(parcel.readInt()) { add(if (parcel.readInt() == 0) null else parcel.readInt()) } },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Autopay?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag. An empty list writes 1 and then a size of 0, so the
        // two cases stay distinct after reading.
        if(bundleIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bundleIds.size)
            // Each element gets its own presence flag because the list may hold null ids.
            bundleIds.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
        }
        if (isAutopaySelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints, 1 for true and 0 for false. The reader treats any nonzero
            // int as true.
            parcel.writeInt(if (isAutopaySelected) 1 else 0)
        }
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        if (isEligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEligible) 1 else 0)
        }
        if (maxMandateAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxMandateAmount)
        }
        // Strings need no flag here because writeString and readString carry null themselves.
        parcel.writeString(uiFlow)
        if (isOfferAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOfferAvailable) 1 else 0)
        }
        parcel.writeString(offerDescription)
    }

    override fun describeContents(): Int {
        return 0
    }
}
