/*
 * Holds an optional start and end month count that Gson fills from JSON and that Android
 * components pass around as a Parcelable; each field is written as a 0/1 presence flag, followed
 * by its value only when the flag is 1.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimeRangeInMonthsDto(

	@field:SerializedName("start")
	val start: Int? = null,

	@field:SerializedName("end")
	val end: Int? = null
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
		if (start == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(start)
		}
		if (end == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(end)
		}
	}

	companion object CREATOR : Parcelable.Creator<TimeRangeInMonthsDto> {
		/**
		 * Kotlin evaluates arguments left to right, so the reads follow the write order: start=3,
		 * end=null is written as 1, 3, 0 and read back the same.
		 */
		override fun createFromParcel(parcel: Parcel) = TimeRangeInMonthsDto(
			parcel.run { if (readInt() == 0) null else readInt() },
			parcel.run { if (readInt() == 0) null else readInt() }
		)

		override fun newArray(size: Int): Array<TimeRangeInMonthsDto?> = arrayOfNulls(size)
	}
}
