/*
 * Holds the display and identifying details of a stored payment card and passes them through a
 * Parcel field by field. Strings go through writeString and readString directly. The two nullable
 * expiry ints are each written as a 0 flag when absent, or as a 1 flag followed by the value.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class SavedCard(
    val token: String?,
    val maskedCardNumber: String?,
    val expiryMonth: Int?,
    val expiryYear: Int?,
    val nameOnCard: String?,
    val type: String?,
    val brand: String?,
    val brandIcon: String?,
    val issuer: String?,
    val title: String?,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(maskedCardNumber)
        // A month of 7 is written as 1, 7, and a missing month as a lone 0, which the reader
        // checks before deciding whether to read another int.
        if (expiryMonth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expiryMonth)
        }
        if (expiryYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expiryYear)
        }
        parcel.writeString(nameOnCard)
        parcel.writeString(type)
        parcel.writeString(brand)
        parcel.writeString(brandIcon)
        parcel.writeString(issuer)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedCard> = object : Parcelable.Creator<SavedCard> {
            // Arguments are read in constructor order, matching the write sequence, so the two
            // expiry ints sit between maskedCardNumber and nameOnCard.
            override fun createFromParcel(parcel: Parcel) = SavedCard(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<SavedCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
