/*
 * Holds one subscription renewal record that Gson fills from JSON keys of the same names, and
 * carries it through an Android Parcel by hand. writeToParcel and the Parcel constructor must stay
 * in lockstep. Strings are written as they are. The nullable ints and the list are each preceded
 * by a 0/1 presence flag. List items are written and read by ValueAddedServicesItemDto's own
 * writer and creator.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LastRenewalDto(

	@field:SerializedName("applicableOn")
	val applicableOn: String? = null,

	@field:SerializedName("renewalStartDate")
	val renewalStartDate: String? = null,

	@field:SerializedName("renewalEndDate")
	val renewalEndDate: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("tenureInMonths")
	val tenureInMonths: Int? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("valueAddedServices")
	val valueAddedServices: List<ValueAddedServicesItemDto?>? = null
) : Parcelable {
	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so adding or reordering a
	 * property means changing both, or every later read shifts. For id = 5 the writer put 1 then
	 * 5, so the flag check returns 5; a lone 0 yields null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		// Presence flag, then size, then a presence flag before each item
		if (parcel.readInt() == 0) null else {
			val size = parcel.readInt()
			val list = ArrayList<ValueAddedServicesItemDto?>(size)
			for (i in 0 until size) {
				// The per-item flag is read before the item creator is called, matching the
				// writer, so null entries in the list survive the round trip.
				list.add(if (parcel.readInt() == 0) null else ValueAddedServicesItemDto.createFromParcel(parcel))
			}
			list
		}
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(applicableOn)
		parcel.writeString(renewalStartDate)
		parcel.writeString(renewalEndDate)
		// The local copy lets the null check smart-cast the property for writeInt.
		val id = id
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		val tenureInMonths = tenureInMonths
		if (tenureInMonths == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(tenureInMonths)
		}
		parcel.writeString(type)
		val valueAddedServices = valueAddedServices
		if (valueAddedServices == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(valueAddedServices.size)
			for (item in valueAddedServices) {
				if (item == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					item.writeToParcel(parcel, flags)
				}
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Named CREATOR so the Android framework finds it when unparceling; createFromParcel only
	 * delegates to the Parcel constructor.
	 */
	companion object CREATOR : Parcelable.Creator<LastRenewalDto> {
		override fun createFromParcel(parcel: Parcel): LastRenewalDto {
			return LastRenewalDto(parcel)
		}

		override fun newArray(size: Int): Array<LastRenewalDto?> {
			return arrayOfNulls(size)
		}
	}
}
