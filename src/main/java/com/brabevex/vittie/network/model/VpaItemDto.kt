/*
 * Carries a Gson-mapped list of saved VPAs and moves it through a Parcel. Nullable items are
 * allowed inside a nullable list, and each item is written by SavedVpaDto's own writeToParcel.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VpaItemDto(

	@field:SerializedName("vpas")
	val vpas: List<SavedVpaDto?>? = null
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// a leading 0 marks a null value, 1 a present one; the list is written as its size followed by the items
		if (vpas == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			// Each item also gets its own marker, so the list [a, null] is written as 1, 2, 1, a's
			// fields, 0.
			out.writeInt(vpas.size)
			for (vpa in vpas) {
				if (vpa == null) {
					out.writeInt(0)
				}
				else {
					out.writeInt(1)
					vpa.writeToParcel(out, flags)
				}
		}
	}
	}
	class Creator : Parcelable.Creator<VpaItemDto> {
		override fun createFromParcel(parcel: Parcel): VpaItemDto {
			val dto: VpaItemDto
			dto = VpaItemDto(
				vpas = if (parcel.readInt() == 0) null else mutableListOf<SavedVpaDto?>().apply {
		// The size is read before any item so the reads line up with the writes. An empty list
		// writes a size of 0 and reads back as an empty list, not null.
		val count = parcel.readInt()
		repeat(count) {
			val item = if (parcel.readInt() == 0) null else SavedVpaDto.CREATOR.createFromParcel(parcel)
			add(item)
		}
	}
				,
			)
			return dto
		}

		override fun newArray(size: Int): Array<VpaItemDto?> {
			return arrayOfNulls(size)
		}
	}
	companion object{
		@JvmField
		val CREATOR: Parcelable.Creator<VpaItemDto> = Creator()
	}
}
