/*
 * Bundles a required keyId with an optional apiHost, apiKey and merchantId, and parcels all four
 * as strings in the order they are declared.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class Config(
	val keyId: String,
	val apiHost: String?,
	val apiKey: String?,
	val merchantId: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyId)
        parcel.writeString(apiHost)
        parcel.writeString(apiKey)
        parcel.writeString(merchantId)
	}
}
