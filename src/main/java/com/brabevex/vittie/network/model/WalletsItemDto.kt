/*
 * Carries one Gson-mapped wallet entry: five strings plus optional nested params. writeToParcel
 * and Creator.createFromParcel must keep these six fields in the same order, because a Parcel is
 * read purely by position.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WalletsItemDto(

	@field:SerializedName("code")
	val code: String? = null,

	@field:SerializedName("gatewayCode")
	val gatewayCode: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("iconURL")
	val iconURL: String? = null,

	@field:SerializedName("subText")
	val subText: String? = null,

	@field:SerializedName("params")
	val params: ParamsDto? = null
): Parcelable {
override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// Strings need no marker, because Parcel.writeString records null itself and readString
		// returns it as null.
		out.writeString(code)
		out.writeString(gatewayCode)
		out.writeString(name)
		out.writeString(iconURL)
		out.writeString(subText)
		// a leading 0 marks a null value, 1 a present one
		if (params == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			// ParamsDto writes its own fields inline here, and ParamsDto.CREATOR reads them back.
			// Any change to ParamsDto's layout shifts every read that follows it.
			params.writeToParcel(out, flags)
		}
	}
	class Creator : Parcelable.Creator<WalletsItemDto> {
		override fun createFromParcel(parcel: Parcel): WalletsItemDto {
			val dto: WalletsItemDto
			dto = WalletsItemDto(
				code = parcel.readString(),
				gatewayCode = parcel.readString(),
				name = parcel.readString(),
				iconURL = parcel.readString(),
				subText = parcel.readString(),
				params = if(parcel.readInt()==0) null else ParamsDto.CREATOR.createFromParcel(parcel),
			)
			return dto
		}

		override fun newArray(size: Int): Array<WalletsItemDto?> {
			return arrayOfNulls(size)
		}
	}
	companion object{
		@JvmField
		val CREATOR: Parcelable.Creator<WalletsItemDto> = Creator()
	}
}
