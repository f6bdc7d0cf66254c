/*
 * Pairs an optional city id with an optional pin code and parcels both as strings, cityId first,
 * so the two reads by position in createFromParcel land on the matching fields.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class CheckoutOptions(
    val cityId: String? = null,
	val pinCode: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CheckoutOptions> {
        override fun createFromParcel(parcel: Parcel): CheckoutOptions {
            return CheckoutOptions(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckoutOptions?> {
            return arrayOfNulls(size)
        }
    }

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityId)
        parcel.writeString(pinCode)
	}
}
