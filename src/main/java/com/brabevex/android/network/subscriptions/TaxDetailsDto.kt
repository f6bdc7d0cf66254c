/*
 * Holds the IGST, CGST and SGST percentages as strings, read from JSON by Gson and passed between
 * Android components as a Parcelable. The three strings are written and read in the same fixed
 * order. Parcel's writeString and readString carry nulls through, so no presence flags are needed
 * here.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaxDetailsDto(@SerializedName("igstPercentage")
val igstPercentage: String? = null, @SerializedName("cgstPercentage")
val cgstPercentage: String? = null, @SerializedName("sgstPercentage")
val sgstPercentage: String? = null) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(igstPercentage)
		dest.writeString(cgstPercentage)
		dest.writeString(sgstPercentage)
	}
	
	companion object CREATOR : Parcelable.Creator<TaxDetailsDto> {
		override fun createFromParcel(parcel: Parcel) = TaxDetailsDto(
			igstPercentage = parcel.readString(),
			cgstPercentage = parcel.readString(),
			sgstPercentage = parcel.readString())
		
		override fun newArray(size: Int): Array<TaxDetailsDto?> {
			return arrayOfNulls(size)
		}
	}
}
