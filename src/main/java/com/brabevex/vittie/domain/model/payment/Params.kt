/*
 * Carries three optional payment strings and makes them parcelable, so Upi can write them inline
 * inside its own Parcel.
 */
package com.brabevex.vittie.domain.model.payment

import android.os.Parcel
import android.os.Parcelable

data class Params(
    val paymentMethodType: String? = null,
    val paymentMethod: String? = null,
    val transactionType: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in declaration order; createFromParcel reads them in the same order,
        // so reordering either side would swap values.
        parcel.writeString(paymentMethodType)
        parcel.writeString(paymentMethod)
        parcel.writeString(transactionType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Params> {
        override fun createFromParcel(parcel: Parcel): Params {
            return Params(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Params?> {
            return arrayOfNulls(size)
        }
    }
}
