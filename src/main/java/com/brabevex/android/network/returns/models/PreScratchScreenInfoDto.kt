/*
 * Wraps an optional header for a pre-scratch screen and parcels it as one int flag followed, if
 * the flag is 1, by the header's data.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PreScratchScreenInfoDto(

	@field:SerializedName("header")
	val header: HeaderDto? = null
) : Parcelable {
	/**
	 * A null header round-trips as a single int 0, and the constructor then yields an instance
	 * whose header is null, the same as the default.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else HeaderDto.CREATOR.createFromParcel(parcel)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (header == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			header.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PreScratchScreenInfoDto> {
		override fun createFromParcel(parcel: Parcel): PreScratchScreenInfoDto {
			return PreScratchScreenInfoDto(parcel)
		}

		override fun newArray(size: Int): Array<PreScratchScreenInfoDto?> {
			return arrayOfNulls(size)
		}
	}
}
