/*
 * Holds a fallback image URL and a list of offer items. It is parcelled as a string, then a
 * flagged and sized list in which each item carries its own null flag.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Offers(

	@field:SerializedName("fallbackImageURL")
	val fallbackImageURL: String? = null,

	@field:SerializedName("applicableOffers")
	val ttoOffers: List<TtoOffersItem?>? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		// presence flag, then size, then a null flag before each item
		if (parcel.readInt() == 0) null else List(parcel.readInt()) {
			if (parcel.readInt() == 0) null else TtoOffersItem.CREATOR.createFromParcel(parcel)
		}
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(fallbackImageURL)
		if (ttoOffers == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// For example, the list [a, null] is written as 1, 2, 1, a's fields, 0. The
			// constructor reads this back as a two-item list whose last item is null.
			parcel.writeInt(ttoOffers.size)
			ttoOffers.forEach {
				if (it == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Offers> {
		override fun createFromParcel(parcel: Parcel): Offers {
			return Offers(parcel)
		}

		override fun newArray(size: Int): Array<Offers?> {
			return arrayOfNulls(size)
		}
	}
}
