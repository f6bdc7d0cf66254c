/*
 * Holds one EMI option (bank, tenure, amounts, interest, no-cost EMI discount and availability)
 * and lets Android pass it between components through a Parcel. Every field is read-only except
 * bankCode. writeToParcel writes the fields in declaration order, and the secondary constructor
 * reads them back in that same order. Because the two depend on each other, any field added,
 * removed or reordered must be changed in both places.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class EmiItem(
    val paymentAmountPaisa: Int,
    val bankName: String,
    val bankInterest: Double,
    val paymentAmount: Double,
    val payableToBank: Double,
    val originalPaymentAmountPaisa: Int,
    var bankCode: String,
    val ncemiDiscount: Double,
    val emiAmount: Double,
    val originalPaymentAmount: Double,
    val interest: Double,
    val offerId: String,
    val ncemiAvailable: Boolean,
    val tenure: Int
) : Parcelable {
    /**
     * Each read must match the type and position of the matching write in writeToParcel. A string
     * slot that reads back as null, as from a parcel not written by writeToParcel, makes the !!
     * throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paymentAmountPaisa)
        parcel.writeString(bankName)
        parcel.writeDouble(bankInterest)
        parcel.writeDouble(paymentAmount)
        parcel.writeDouble(payableToBank)
        parcel.writeInt(originalPaymentAmountPaisa)
        parcel.writeString(bankCode)
        parcel.writeDouble(ncemiDiscount)
        parcel.writeDouble(emiAmount)
        parcel.writeDouble(originalPaymentAmount)
        parcel.writeDouble(interest)
        parcel.writeString(offerId)
        // A Parcel has no boolean write here, so the flag goes out as int 1 or 0. The constructor
        // treats any nonzero int as true.
        parcel.writeInt(if (ncemiAvailable) 1 else 0)
        parcel.writeInt(tenure)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances. newArray only allocates
     * null slots for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<EmiItem> {
        override fun createFromParcel(parcel: Parcel): EmiItem {
            return EmiItem(parcel)
        }

        override fun newArray(size: Int): Array<EmiItem?> {
            return arrayOfNulls(size)
        }
    }
}
