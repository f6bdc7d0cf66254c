/*
 * Holds a paid total and its optional payment instruments, filled by Gson. It parcels totalAmount
 * first, then a 0/1 presence flag before the nested PaymentInstrumentsDto.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PaidDto(

	@field:SerializedName("totalAmount")
	val totalAmount: String? = null,

	@field:SerializedName("paymentInstruments")
	val paymentInstruments: PaymentInstrumentsDto? = null
) : Parcelable {
	/**
	 * parcelableCreator from kotlinx.parcelize obtains PaymentInstrumentsDto's creator. That
	 * creator must consume exactly what the nested writeToParcel wrote after the 1 flag.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcelableCreator<PaymentInstrumentsDto>().createFromParcel(parcel)
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(totalAmount)
		val paymentInstruments = paymentInstruments
		if (paymentInstruments == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			paymentInstruments.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PaidDto> {
		override fun createFromParcel(parcel: Parcel): PaidDto {
			return PaidDto(parcel)
		}

		override fun newArray(size: Int): Array<PaidDto?> {
			return arrayOfNulls(size)
		}
	}
}
