/*
 * Carries a Gson-mapped VPA check result (name, verify flag and nested autopay details) and moves
 * it through a Parcel. Fields are written and read in the same fixed order: autoPay, then name,
 * then verify.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyVpaDto(

	@field:SerializedName("autoPay")
	val autoPay: VerifyVpaAutopayDto? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("verify")
	val verify: Boolean? = null
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// a leading 0 marks a null value, 1 a present one
		if (autoPay == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			// The nested object is written inline after its marker. createFromParcel reads that
			// marker, then passes the same parcel to VerifyVpaAutopayDto.CREATOR, which reads
			// exactly the ints and string written here.
			autoPay.writeToParcel(out, flags)
		}
		out.writeString(name)
		if (verify == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			out.writeInt(if (verify == true) 1 else 0)
		}
	}
	class Creator : Parcelable.Creator<VerifyVpaDto> {
		override fun createFromParcel(parcel: Parcel): VerifyVpaDto {
			val dto: VerifyVpaDto
			dto = VerifyVpaDto(
				autoPay = if(parcel.readInt()==0) null else VerifyVpaAutopayDto.CREATOR.createFromParcel(parcel),
				name = parcel.readString(),
				verify = if(parcel.readInt()==0) null else parcel.readInt()!=0,
			)
			return dto
		}

		override fun newArray(size: Int): Array<VerifyVpaDto?> {
			return arrayOfNulls(size)
		}
	}
	companion object{
		@JvmField
		val CREATOR: Parcelable.Creator<VerifyVpaDto> = Creator()
	}
}
