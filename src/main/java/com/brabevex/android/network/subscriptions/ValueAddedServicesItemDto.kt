/*
 * Describes one value-added service attached to a subscription: its catalog id, dates, state, type
 * and nested payment, pricing and policy details, which Gson reads from JSON and Android
 * components pass around as a Parcelable. Every nullable Int and nested object is preceded by a
 * 0/1 presence flag, while strings go through writeString, which handles null itself. The field
 * order in writeToParcel is the layout that createFromParcel reads back.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ValueAddedServicesItemDto(

	@field:SerializedName("catalogValueAddedServiceId")
	val catalogValueAddedServiceId: Int? = null,

	@field:SerializedName("hsnCode")
	val hsnCode: String? = null,

	@field:SerializedName("endDate")
	val endDate: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("state")
	val state: String? = null,

	@field:SerializedName("paymentDetails")
	val paymentDetails: PaymentDetailsDto? = null,

	@field:SerializedName("pricingDetails")
	val pricingDetails: PricingDetailsDto? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("startDate")
	val startDate: String? = null,

	@field:SerializedName("policy")
	val policy: PolicyDto? = null
) : Parcelable {
	override fun describeContents() = 0

	/**
	 * Adding or reordering a field here needs the same change in createFromParcel, or every later
	 * read picks up the wrong values.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
		if (catalogValueAddedServiceId == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(catalogValueAddedServiceId)
		}
		writeString(hsnCode)
		writeString(endDate)
		writeString(name)
		if (id == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(id)
		}
		writeString(state)
		if (paymentDetails == null) {
			writeInt(0)
		} else {
			writeInt(1)
			paymentDetails.writeToParcel(this, flags)
		}
		if (pricingDetails == null) {
			writeInt(0)
		} else {
			writeInt(1)
			pricingDetails.writeToParcel(this, flags)
		}
		writeString(type)
		writeString(startDate)
		if (policy == null) {
			writeInt(0)
		} else {
			writeInt(1)
			policy.writeToParcel(this, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<ValueAddedServicesItemDto> {
		/**
		 * paymentDetails is built through the parcelableCreator lookup from kotlinx.parcelize
		 * instead of a CREATOR reference, and policy tests its flag with != 0. Both still read the
		 * same flag-then-inline-body layout that the writer produced.
		 */
		override fun createFromParcel(parcel: Parcel) = ValueAddedServicesItemDto(
			parcel.run { if (readInt() == 0) null else readInt() },
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.run { if (readInt() == 0) null else readInt() },
			parcel.readString(),
			parcel.run { if (readInt() == 0) null else parcelableCreator<PaymentDetailsDto>().createFromParcel(this) },
			parcel.run { if (readInt() == 0) null else PricingDetailsDto.CREATOR.createFromParcel(this) },
			parcel.readString(),
			parcel.readString(),
			parcel.run { if (readInt() != 0) PolicyDto.CREATOR.createFromParcel(this) else null }
		)

		override fun newArray(size: Int): Array<ValueAddedServicesItemDto?> = arrayOfNulls(size)
	}
}
