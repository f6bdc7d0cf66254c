/*
 * Holds the web, mobile and iframe payment link strings from JSON and parcels them as three
 * strings, written and read in the same order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentLinksDto(
	@SerializedName("web")
	val web: String? = null,
	@SerializedName("mobile")
	val mobile: String? = null,
	@SerializedName("iframe")
	val iframe: String? = null,
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)

	/**
	 * The order must match the parcel constructor. writeString accepts null, so these fields need
	 * no presence flags.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(web)
		parcel.writeString(mobile)
		parcel.writeString(iframe)
	}

	override fun describeContents(): Int {
	return 0
	}

	companion object CREATOR : Parcelable.Creator<PaymentLinksDto> {
		override fun createFromParcel(parcel: Parcel): PaymentLinksDto {
			return PaymentLinksDto(parcel)
		}

		override fun newArray(size: Int): Array<PaymentLinksDto?> {
			return arrayOfNulls(size)
		}
	}
}
