/*
 * Carries one cart offer's display text, identifiers, terms and optional savings, and flattens it
 * into an Android Parcel and back so it can pass between components. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with matching types,
 * because a Parcel stores no field names.
 */
package com.brabevex.android.cart

import android.os.Parcel
import android.os.Parcelable
import com.brabevex.android.widget.Amount
import java.io.Serializable

data class OfferData(
    val code: String,
    val cta: String,
    val description: String,
    val expiryText: String,
    val header: String,
    val id: Int,
    val imageUrl: String,
    val longDescription: String,
    val nonEligibilityReason: String,
    val termsAndConditions: List<String>,
    val whereToApply: String,
    val savings: Amount?,
    val endDate: String,
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(cta)
        parcel.writeString(description)
        parcel.writeString(expiryText)
        parcel.writeString(header)
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeString(longDescription)
        parcel.writeString(nonEligibilityReason)
        parcel.writeStringList(termsAndConditions)
        parcel.writeString(whereToApply)
        // Amount is written with Java serialization; a null savings value is written as null and
        // read back as null.
        parcel.writeSerializable(savings as Serializable?)
        parcel.writeString(endDate)
    }

    companion object CREATOR : Parcelable.Creator<OfferData> {
        /**
         * Reads values in exactly the order writeToParcel wrote them. The !! assertions hold for
         * parcels written by writeToParcel, since every string field it writes is non-null.
         */
        override fun createFromParcel(parcel: Parcel): OfferData {
            return OfferData(
                code = parcel.readString()!!,
                cta = parcel.readString()!!,
                description = parcel.readString()!!,
                expiryText = parcel.readString()!!,
                header = parcel.readString()!!,
                id = parcel.readInt(),
                imageUrl = parcel.readString()!!,
                longDescription = parcel.readString()!!,
                nonEligibilityReason = parcel.readString()!!,
                termsAndConditions = parcel.createStringArrayList()!!,
                whereToApply = parcel.readString()!!,
                savings = parcel.readSerializable() as Amount?,
                endDate = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<OfferData?> {
            return arrayOfNulls(size)
        }
    }
}
