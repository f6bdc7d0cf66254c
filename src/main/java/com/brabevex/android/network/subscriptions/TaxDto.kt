/*
 * Holds a tax total and its itemised breakup, read from JSON by Gson and passed between Android
 * components as a Parcelable. Serialization writes a presence flag for the list, then its size,
 * then a flag before each BreakupItemDto, and finally the total. createFromParcel reads these back
 * in exactly that order.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaxDto(@SerializedName("breakup")
val breakup: List<BreakupItemDto?>? = null, @SerializedName("total")
val total: String? = null) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			if (breakup == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// For example, a two-item list whose second entry is null writes 1, 2, 1, the
				// first item, then 0.
				writeInt(breakup.size)
				breakup.forEach { breakupItemDto ->
					if (breakupItemDto == null) {
						writeInt(0)
					} else {
						writeInt(1)
						breakupItemDto.writeToParcel(dest, flags)
					}
				}
			}
			writeString(total)
		}
	}
	
	companion object CREATOR : Parcelable.Creator<TaxDto> {
		override fun createFromParcel(parcel: Parcel) = TaxDto(
			breakup = if (parcel.readInt() == 0) null else {
				val size: Int = parcel.readInt()
				val array = ArrayList<BreakupItemDto?>(size)
				repeat(size) {
					array.add(
						if (parcel.readInt() == 0)
							null
						else BreakupItemDto.CREATOR.createFromParcel(parcel)
					)
				}
				array
			}, total = parcel.readString())
		
		override fun newArray(size: Int): Array<TaxDto?> {
			return arrayOfNulls(size)
		}
	}
}
