/*
 * Carries one offer of a payment option as a parcelable value between screens. The fields cross
 * the parcel one at a time in declaration order, which is the only thing tying the reader to the
 * writer. The nested amount is written in place by its own writeToParcel, so the layout of Amount
 * is part of this class's layout too. Editing one side of the parcel code without the other shifts
 * every field after the change.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class OfferItem(
    val code: String? = null,
    val cta: String? = null,
    val description: String? = null,
    val expiryText: String? = null,
    val header: String? = null,
    val id: Int? = null,
    val image: String? = null,
    val longDescription: String? = null,
    val nonEligibilityReason: String? = null,
    val termCondition: List<String>? = null,
    val whereToApply: String? = null,
    val amount: Amount? = null,
    val endDate: String? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the same fields in the same order; id and amount sit behind a 0/1
     * presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(cta)
        parcel.writeString(description)
        parcel.writeString(expiryText)
        parcel.writeString(header)
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(image)
        parcel.writeString(longDescription)
        parcel.writeString(nonEligibilityReason)
        // writeStringList records a null list as length -1, and createStringArrayList reads that
        // back as null. An absent list stays absent instead of becoming empty.
        parcel.writeStringList(termCondition)
        parcel.writeString(whereToApply)
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The amount is written inline, so the reader must call Amount.CREATOR straight after
            // the flag. Switching this one side to writeParcelable would put a class name where
            // the reader expects the amount's fields.
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(endDate)
    }

    companion object CREATOR : Parcelable.Creator<OfferItem> {
        override fun createFromParcel(parcel: Parcel): OfferItem {
            // Each read consumes the next value. For id 7 the reader sees flag 1 and then 7; for a
            // null id it sees 0 and reads nothing more for that field.
            return OfferItem(
                code = parcel.readString(),
                cta = parcel.readString(),
                description = parcel.readString(),
                expiryText = parcel.readString(),
                header = parcel.readString(),
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                image = parcel.readString(),
                longDescription = parcel.readString(),
                nonEligibilityReason = parcel.readString(),
                termCondition = parcel.createStringArrayList(),
                whereToApply = parcel.readString(),
                amount = if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                endDate = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OfferItem?> = arrayOfNulls(size)
    }
}
