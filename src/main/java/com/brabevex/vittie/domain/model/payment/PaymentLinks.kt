/*
 * Bundles optional web, mobile and iframe link strings and makes them parcelable so they can
 * travel in Intents or Bundles.
 */
package com.brabevex.vittie.domain.model.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentLinks(
    val web: String? = null,
    val mobile: String? = null,
    val iframe: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must mirror createFromParcel; writeString records null, so a missing link
        // reads back as null.
        parcel.writeString(web)
        parcel.writeString(mobile)
        parcel.writeString(iframe)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentLinks> {
        override fun createFromParcel(parcel: Parcel): PaymentLinks {
            return PaymentLinks(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<PaymentLinks?> {
            return arrayOfNulls(size)
        }
    }
}
