/*
 * Holds the content of a pitch screen, which Gson fills from JSON through the serialized names,
 * and flattens it into an Android Parcel and back. writeToParcel writes each nullable child object
 * behind an int flag, 0 for absent and 1 for present, and writes the banner URL as a plain string.
 * The Parcel constructor reads the same slots in the same order, so the two must change together.
 * Android rebuilds instances through the CREATOR companion.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class NewPitchScreenContent(

	@field:SerializedName("offers")
	val offers: Offers? = null,

	@field:SerializedName("howItWorksInfoOverlay")
	val howItWorksInfoOverlay: HowItWorksInfoOverlay? = null,

	@field:SerializedName("heading")
	val heading: Heading? = null,

	@field:SerializedName("bannerImageURL")
	val bannerImageURL: String? = null,

	@field:SerializedName("productListing")
	val productListing: ProductListing? = null,

	@field:SerializedName("ctaOverText")
	val ctaOverText: CtaOverText? = null
) : Parcelable {
	/**
	 * The argument order must mirror writeToParcel. For example, with offers null and heading
	 * present, the Parcel starts with int 0, then the overlay's flag and data, then 1 followed by
	 * the heading's own fields.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else Offers.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else HowItWorksInfoOverlay.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else Heading.CREATOR.createFromParcel(parcel),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcelableCreator<ProductListing>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else CtaOverText.CREATOR.createFromParcel(parcel)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (offers == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			offers.writeToParcel(parcel, flags)
		}
		if (howItWorksInfoOverlay == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			howItWorksInfoOverlay.writeToParcel(parcel, flags)
		}
		if (heading == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			heading.writeToParcel(parcel, flags)
		}
		// Parcel.writeString accepts null and readString returns it, so this field needs no
		// presence flag.
		parcel.writeString(bannerImageURL)
		if (productListing == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			productListing.writeToParcel(parcel, flags)
		}
		if (ctaOverText == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			ctaOverText.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<NewPitchScreenContent> {
		override fun createFromParcel(parcel: Parcel): NewPitchScreenContent {
			return NewPitchScreenContent(parcel)
		}

		override fun newArray(size: Int): Array<NewPitchScreenContent?> {
			return arrayOfNulls(size)
		}
	}
}
