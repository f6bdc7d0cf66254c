/*
 * Maps the payment info response, including two lists of payment methods, through Gson and parcels
 * it by hand. writeToParcel and the parcel constructor must use the same sequence: a presence flag
 * for each nullable field, and for each list its size followed by a presence flag per element.
 * Nested objects are written by their own writeToParcel and read by their own CREATOR.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PaymentInfoDto(
	@SerializedName("paymentMethods")
	val details: List<DetailsItemDto?>? = null,
	@SerializedName("autopayPaymentMethods")
	val autopayDetails: List<DetailsItemDto?>? = null,
	@SerializedName("payment")
	val payment: PaymentDetailsDto? = null,
	@SerializedName("paymentSummary")
	val paymentSummary: PaymentSummaryDto? = null,
	@SerializedName("uiConfigurations")
	val uiConfigurations: UiConfigurationsDto? = null
) : Parcelable {
	/**
	 * Each list is rebuilt from its flag, its size and one flag per element, with the ArrayList
	 * presized to that size. Null elements keep their position, so [a, null] comes back as [a,
	 * null].
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt().let { ArrayList<DetailsItemDto?>(it).apply { repeat(it) {if(parcel.readInt() == 0) add(null) else add(
			DetailsItemDto.CREATOR.createFromParcel(parcel))} } },
		if (parcel.readInt() == 0) null else parcel.readInt().let { ArrayList<DetailsItemDto?>(it).apply { repeat(it) {if(parcel.readInt() == 0) add(null) else add(
			DetailsItemDto.CREATOR.createFromParcel(parcel))} } },
		if(parcel.readInt() == 0) null else PaymentDetailsDto.CREATOR.createFromParcel(parcel),
		if(parcel.readInt() == 0) null else PaymentSummaryDto.CREATOR.createFromParcel(parcel),
		if(parcel.readInt() == 0) null else UiConfigurationsDto.CREATOR.createFromParcel(parcel)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A list [a, null] writes 1, 2, 1, then a's fields, then 0. An empty list writes 1, 0, so
		// empty and null lists stay distinct after unparceling.
		if(details == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(details.size); details.forEach {if(it == null) parcel.writeInt(0) else {parcel.writeInt(1); it.writeToParcel(parcel, flags)}}}
		if(autopayDetails == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(autopayDetails.size); autopayDetails.forEach {if(it == null) parcel.writeInt(0) else {parcel.writeInt(1); it.writeToParcel(parcel, flags)}}}
		if(payment == null) parcel.writeInt(0) else {parcel.writeInt(1); payment.writeToParcel(parcel, flags)}
		if(paymentSummary == null) parcel.writeInt(0) else {parcel.writeInt(1); paymentSummary.writeToParcel(parcel, flags)}
		if(uiConfigurations == null) parcel.writeInt(0) else {parcel.writeInt(1); uiConfigurations.writeToParcel(parcel, flags)}
	}

	override fun describeContents(): Int {
	return 0
	}

	companion object CREATOR : Parcelable.Creator<PaymentInfoDto> {
		override fun createFromParcel(parcel: Parcel): PaymentInfoDto {
			return PaymentInfoDto(parcel)
		}

		override fun newArray(size: Int): Array<PaymentInfoDto?> {
			return arrayOfNulls(size)
		}
	}
}
