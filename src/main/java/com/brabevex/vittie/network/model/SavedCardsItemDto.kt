/*
 * Holds one saved payment card that Gson fills from the JSON keys named in the annotations, and it
 * can be flattened into an Android Parcel and rebuilt from one. A Parcel is read by position, so
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order. The
 * strings are written directly. Each of the two nullable expiry ints is preceded by a presence
 * flag.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SavedCardsItemDto(
    @SerializedName("nameOnCard") val nameOnCard: String? = null,
    @SerializedName("expiryMonth") val expiryMonth: Int? = null,
    @SerializedName("expiryYear") val expiryYear: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("maskedCardNumber") val maskedCardNumber: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("brandIcon") val brandIcon: String? = null,
    @SerializedName("issuer") val issuer: String? = null,
    @SerializedName("token") val token: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        // Returns zero because no special objects such as file descriptors are written.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nameOnCard)
        // Nullable ints are written as a presence flag (0 = null) followed by the value
        if (expiryMonth == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The flag always comes before the value. For example, month 7 is written as 1 then 7,
            // while a null month is written as a single 0, so the reader takes a second int only
            // after seeing 1.
            parcel.writeInt(expiryMonth)
        }
        if (expiryYear == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(expiryYear)
        }
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(maskedCardNumber)
        parcel.writeString(brand)
        parcel.writeString(brandIcon)
        parcel.writeString(issuer)
        parcel.writeString(token)
    }

    /**
     * The companion is named CREATOR so that Android finds it as the static Parcelable creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<SavedCardsItemDto> {
        override fun createFromParcel(parcel: Parcel): SavedCardsItemDto {
            // Named arguments are evaluated in the order they are written. Each readString or
            // readInt therefore consumes the next slot in write order, and reordering these lines
            // would shift every later field.
            return SavedCardsItemDto(
                nameOnCard = parcel.readString(),
                expiryMonth = if (parcel.readInt() == 0) null else parcel.readInt(),
                expiryYear = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = parcel.readString(),
                title = parcel.readString(),
                maskedCardNumber = parcel.readString(),
                brand = parcel.readString(),
                brandIcon = parcel.readString(),
                issuer = parcel.readString(),
                token = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SavedCardsItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
