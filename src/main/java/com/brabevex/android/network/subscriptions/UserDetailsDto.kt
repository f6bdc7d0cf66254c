/*
 * Carries a user's name, contact details, ids and optional delivery and billing addresses, which
 * Gson fills from JSON and Android components pass around as a Parcelable. The parcel holds only
 * raw values with no keys, so writeToParcel and createFromParcel must handle the fields in exactly
 * the same order.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserDetailsDto(

	@field:SerializedName("deliveryAddress")
	val deliveryAddress: DeliveryAddress? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("emailId")
	val emailId: String? = null,

	@field:SerializedName("billingAddress")
	val billingAddress: BillingAddress? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("displayId")
	val displayId: String? = null,

	@field:SerializedName("contactNo")
	val contactNo: String? = null
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
		if (deliveryAddress == null) {
			writeInt(0)
		} else {
			writeInt(1)
			// The nested address is written inline after its flag with no class name, so the
			// reader must call DeliveryAddress.CREATOR directly rather than readParcelable.
			deliveryAddress.writeToParcel(this, flags)
		}
		// writeString accepts null and readString returns it, so strings need no separate presence
		// flag.
		writeString(name)
		writeString(emailId)
		if (billingAddress == null) {
			writeInt(0)
		} else {
			writeInt(1)
			billingAddress.writeToParcel(this, flags)
		}
		if (id == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(id)
		}
		writeString(displayId)
		writeString(contactNo)
	}

	companion object CREATOR : Parcelable.Creator<UserDetailsDto> {
		override fun createFromParcel(parcel: Parcel) = UserDetailsDto(
			parcel.run { if (readInt() == 0) null else DeliveryAddress.CREATOR.createFromParcel(this) },
			parcel.readString(),
			parcel.readString(),
			parcel.run { if (readInt() == 0) null else BillingAddress.CREATOR.createFromParcel(this) },
			parcel.run { if (readInt() == 0) null else readInt() },
			parcel.readString(),
			parcel.readString()
		)

		override fun newArray(size: Int): Array<UserDetailsDto?> = arrayOfNulls(size)
	}
}
