/*
 * Maps one bank offer from the JSON response and lets it travel between screens as a parcelable.
 * It has the same fields as the domain OfferItem. The differences are that the term list here is
 * called termsAndConditions and may hold null entries, and that the amount is called savings. The
 * nested savings is written inline by AmountDto's own writeToParcel and read back by its creator.
 * This ties the parcel layout of AmountDto into this one.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One bank offer of a payment option. Every field may be missing from the JSON.
 */
data class OfferItemDto(
    @SerializedName("code") val code: String? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("expiryText") val expiryText: String? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("longDescription") val longDescription: String? = null,
    @SerializedName("nonEligibilityReason") val nonEligibilityReason: String? = null,
    @SerializedName("termsAndConditions") val termsAndConditions: List<String?>? = null,
    @SerializedName("whereToApply") val whereToApply: String? = null,
    @SerializedName("savings") val savings: AmountDto? = null,
    @SerializedName("endDate") val endDate: String? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the same fields in the same order; id and savings sit behind a 0/1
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
        // Each entry is written one by one, so null entries come back as null entries. A null list
        // is recorded as length -1 and reads back as null rather than empty.
        parcel.writeStringList(termsAndConditions)
        parcel.writeString(whereToApply)
        if (savings == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The savings are written inline, so the reader must call AmountDto.CREATOR straight
            // after the flag, with no class name in between.
            savings.writeToParcel(parcel, flags)
        }
        parcel.writeString(endDate)
    }

    companion object CREATOR : Parcelable.Creator<OfferItemDto> {
        override fun createFromParcel(parcel: Parcel): OfferItemDto {
            // For example, with id null and savings present the parcel holds five strings, a 0,
            // three strings, the list, a string, a 1, the savings fields, then endDate. The reader
            // consumes them in exactly that sequence.
            return OfferItemDto(
                code = parcel.readString(),
                cta = parcel.readString(),
                description = parcel.readString(),
                expiryText = parcel.readString(),
                header = parcel.readString(),
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                image = parcel.readString(),
                longDescription = parcel.readString(),
                nonEligibilityReason = parcel.readString(),
                termsAndConditions = parcel.createStringArrayList(),
                whereToApply = parcel.readString(),
                savings = if (parcel.readInt() == 0) null else AmountDto.CREATOR.createFromParcel(parcel),
                endDate = parcel.readString()
            )
        }

        /**
         * Gives the framework a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<OfferItemDto?> = arrayOfNulls(size)
    }
}
