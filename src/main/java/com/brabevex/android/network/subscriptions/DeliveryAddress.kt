/*
 * Carries a delivery address's name, city and address, read from JSON by Gson and passed as a
 * Parcelable; createFromParcel rebuilds it from the three strings in the order writeToParcel wrote
 * them, with nulls kept.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryAddress(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("city")
	val city: String? = null,

	@field:SerializedName("address")
	val address: String? = null
) : Parcelable {
	/**
	 * No file descriptors or other special objects are written, so the flags are 0.
	 */
	override fun describeContents() = 0

	/**
	 * Field order here must match the constructor arguments read in createFromParcel.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
		writeString(name)
		writeString(city)
		writeString(address)
	}

	companion object CREATOR : Parcelable.Creator<DeliveryAddress> {
		override fun createFromParcel(parcel: Parcel) = DeliveryAddress(
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
		)

		override fun newArray(size: Int): Array<DeliveryAddress?> = arrayOfNulls(size)
	}
}
