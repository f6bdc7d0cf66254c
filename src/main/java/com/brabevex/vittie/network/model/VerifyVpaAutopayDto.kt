/*
 * Carries a Gson-mapped autopay eligibility flag and message, and turns them into an Android
 * Parcel and back. A Parcel holds no field names, so writeToParcel and Creator.createFromParcel
 * must handle the same fields in the same order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyVpaAutopayDto(

	@field:SerializedName("eligible")
	val eligible: Boolean? = null,

	@field:SerializedName("message")
	val message: String? = null
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// a leading 0 marks a null value, 1 a present one
		if (eligible == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			// The Boolean is sent as a second int after its marker, so true is written as 1, 1 and
			// false as 1, 0.
			out.writeInt(if (eligible == true) 1 else 0)
		}
		out.writeString(message)
	}
	class Creator : Parcelable.Creator<VerifyVpaAutopayDto> {
		override fun createFromParcel(parcel: Parcel): VerifyVpaAutopayDto {
			val dto: VerifyVpaAutopayDto
			dto = VerifyVpaAutopayDto(
				eligible = if(parcel.readInt()==0) null else parcel.readInt()!=0,
				message = parcel.readString(),
			)
			return dto
		}

		override fun newArray(size: Int): Array<VerifyVpaAutopayDto?> {
			return arrayOfNulls(size)
		}
	}
	companion object{
		@JvmField
		val CREATOR: Parcelable.Creator<VerifyVpaAutopayDto> = Creator()
	}
}
