/*
 * Holds one saved card's display details and token, and copies them into and out of an Android
 * Parcel so it can travel in Bundles or Intents. writeToParcel writes the fields in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The two must change together, or every later field shifts.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class SavedCardsItem(
    val nameOnCard: String? = null,
    val expiryMonth: Int? = null,
    val expiryYear: Int? = null,
    val type: String? = null,
    val title: String? = null,
    val maskedCardNumber: String? = null,
    val brand: String? = null,
    val brandIcon: String? = null,
    val issuer: String? = null,
    val token: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nameOnCard)
        // A nullable Int can't go through writeInt alone, so a flag precedes it: null writes just
        // 0, while 12 writes 1 then 12.
        expiryMonth.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        expiryYear.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(maskedCardNumber)
        parcel.writeString(brand)
        parcel.writeString(brandIcon)
        parcel.writeString(issuer)
        parcel.writeString(token)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SavedCardsItem> {
        override fun createFromParcel(parcel: Parcel): SavedCardsItem = SavedCardsItem(parcel)

        override fun newArray(size: Int): Array<SavedCardsItem?> = arrayOfNulls(size)
    }
}
