/*
 * Bundles the optional additional info, header and scratch card details for a post-scratch screen.
 * Gson fills it from JSON, and it passes between Android components as a Parcel. Each field is
 * written as an int flag followed, when the flag is 1, by the child's own parcel data. The Parcel
 * constructor reads the flags and children in that same order.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PostScratchScreenInfoDto(

	@field:SerializedName("additionalInfo")
	val additionalInfo: AdditionalInfoDto? = null,

	@field:SerializedName("header")
	val header: HeaderDto? = null,

	@field:SerializedName("scratchCardDetails")
	val scratchCardDetails: ScratchCardDetails? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else AdditionalInfoDto.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else HeaderDto.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcelableCreator<ScratchCardDetails>().createFromParcel(parcel)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (additionalInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			additionalInfo.writeToParcel(parcel, flags)
		}
		if (header == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			header.writeToParcel(parcel, flags)
		}
		if (scratchCardDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			scratchCardDetails.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PostScratchScreenInfoDto> {
		override fun createFromParcel(parcel: Parcel): PostScratchScreenInfoDto {
			return PostScratchScreenInfoDto(parcel)
		}

		override fun newArray(size: Int): Array<PostScratchScreenInfoDto?> {
			return arrayOfNulls(size)
		}
	}
}
