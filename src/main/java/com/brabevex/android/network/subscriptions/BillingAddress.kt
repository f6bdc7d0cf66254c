/*
 * A name, city and address that Gson fills from JSON and that travels between Android components
 * as a Parcelable; the three strings are written and read back in one fixed order, and a null
 * field comes back as null.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BillingAddress(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("city")
	val city: String? = null,

	@field:SerializedName("address")
	val address: String? = null
) : Parcelable {
	override fun describeContents() = 0

	/**
	 * Field order here must match the constructor arguments read in createFromParcel.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
		writeString(name)
		writeString(city)
		writeString(address)
	}

	companion object CREATOR : Parcelable.Creator<BillingAddress> {
		override fun createFromParcel(parcel: Parcel) = BillingAddress(
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
		)

		/**
		 * Every slot starts null for the framework to fill.
		 */
		override fun newArray(size: Int): Array<BillingAddress?> = arrayOfNulls(size)
	}
}
