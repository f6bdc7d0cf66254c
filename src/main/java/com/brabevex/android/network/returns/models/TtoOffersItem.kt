/*
 * Describes one offer from JSON: its texts, image, code, dates, a list of terms and a numeric id.
 * It is carried through an Android Parcel. writeToParcel lays out eight strings, the terms list,
 * three more strings, and then the flagged id. The Creator reads them back in the same positions,
 * so adding or moving a field means changing both methods together. Because almost every field is
 * a string, two swapped positions would still load, but into the wrong fields, with no error.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TtoOffersItem(
    @SerializedName("longDescription") val longDescription: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("nonEligibilityReason") val nonEligibilityReason: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("whereToApply") val whereToApply: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("termsAndConditions") val termsAndConditions: List<String>? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("expiryText") val expiryText: String? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("id") val id: Int? = null
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(longDescription)
        out.writeString(image)
        out.writeString(nonEligibilityReason)
        out.writeString(code)
        out.writeString(endDate)
        out.writeString(whereToApply)
        out.writeString(description)
        out.writeString(type)
        // The terms list is written as one unit, and a null list comes back as null through
        // createStringArrayList.
        out.writeStringList(termsAndConditions)
        out.writeString(cta)
        out.writeString(expiryText)
        out.writeString(header)
        // Presence flag for the nullable id (0 = null, 1 = value follows)
        if(id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
    }
    class Creator : Parcelable.Creator<TtoOffersItem> {
        /**
         * Values are read in constructor parameter order. The last argument reads the id flag
         * before the id: flag 1 followed by 42 gives id 42, while flag 0 gives null and reads
         * nothing more.
         */
        override fun createFromParcel(parcel: Parcel): TtoOffersItem =
            TtoOffersItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt())

       override fun newArray(size: Int): Array<TtoOffersItem?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TtoOffersItem> = Creator()
    }
}
