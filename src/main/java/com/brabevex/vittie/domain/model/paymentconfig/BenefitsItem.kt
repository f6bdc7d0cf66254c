/*
 * Carries one benefit entry of three optional strings and copies it into an Android Parcel and
 * back. writeToParcel writes heading, icon and description in that order, and createFromParcel
 * reads them back by position, so the two must change together.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class BenefitsItem(
    val heading: String? = null,
	val icon: String? = null,
	val description: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BenefitsItem> {
        /**
         * The read order here matches writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): BenefitsItem {
            return BenefitsItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BenefitsItem?> {
            return arrayOfNulls(size)
        }
    }

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(heading)
        parcel.writeString(icon)
        parcel.writeString(description)
	}
}
