/*
 * Maps a payment gateway JSON object through Gson and parcels it by hand. writeToParcel and the
 * parcel constructor work as a pair: fields are written and read back in one fixed order. Strings
 * go in directly, and every other nullable field goes behind an int flag, 0 for null and 1 for
 * present. Changing a field on only one side shifts every later read.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PaymentGatewayDto(
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("id")
	val id: Int? = null,
	@SerializedName("config")
	val config: ConfigDto? = null,
	@SerializedName("gateway")
	val gateway: String? = null,
	@SerializedName("order")
	val order: OrderDto? = null,
	@SerializedName("customer")
	val customer: CustomerDto? = null
) : Parcelable {
	/**
	 * For id, the first readInt is the flag and the second is the value, so an id of 7 is written
	 * as 1 then 7.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		if(parcel.readInt() == 0) null else parcel.readInt(),
		if(parcel.readInt() == 0) null else parcelableCreator<ConfigDto>().createFromParcel(parcel),
		parcel.readString(),
		if(parcel.readInt() == 0) null else OrderDto.CREATOR.createFromParcel(parcel),
		if(parcel.readInt() == 0) null else CustomerDto.CREATOR.createFromParcel(parcel)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		if(id == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(id)}
		if(config == null) parcel.writeInt(0) else {parcel.writeInt(1); config.writeToParcel(parcel, flags)}
		parcel.writeString(gateway)
		if(order == null) parcel.writeInt(0) else {parcel.writeInt(1); order.writeToParcel(parcel, flags)}
		if(customer == null) parcel.writeInt(0) else {parcel.writeInt(1); customer.writeToParcel(parcel, flags)}
	}

	override fun describeContents(): Int {
	return 0
	}

	companion object CREATOR : Parcelable.Creator<PaymentGatewayDto> {
		override fun createFromParcel(parcel: Parcel): PaymentGatewayDto {
			return PaymentGatewayDto(parcel)
		}

		override fun newArray(size: Int): Array<PaymentGatewayDto?> {
			return arrayOfNulls(size)
		}
	}
}
