/*
 * Holds optional EMI eligibility data (eligibility flag, bank list, minimum amount, terms) and
 * lets it cross component boundaries as a Parcelable. Each nullable scalar is written as a
 * presence flag followed by its value, so null survives the round trip as null rather than a
 * default.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class EmiMeta(
    val isEligible: Boolean? = null,
    val listOfBanks: List<String>? = null,
    val minTransactionAmount: Int? = null,
    val termsAndCondition: List<String>? = null
) : Parcelable {
    /**
     * A leading int of 0 means null and nothing else follows. Otherwise the next int is the value.
     * For example, isEligible = false is written as 1, 0 and reads back as false, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            parcel.readInt() != 0
        },
        parcel.createStringArrayList(),
        parcel.readInt().takeIf { it != 0 }?.let {
            parcel.readInt()
        }, parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isEligible == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEligible) 1 else 0)
        }

        // A null list written here comes back as null from createStringArrayList, not as an empty
        // list.
        parcel.writeStringList(listOfBanks)

        if (minTransactionAmount == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // For example, minTransactionAmount = 500 is written as 1, then 500.
            parcel.writeInt(minTransactionAmount)
        }

        parcel.writeStringList(termsAndCondition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmiMeta> {
        override fun createFromParcel(parcel: Parcel): EmiMeta {
            return EmiMeta(parcel)
        }

        override fun newArray(size: Int): Array<EmiMeta?> {
            return arrayOfNulls(size)
        }
    }
}
