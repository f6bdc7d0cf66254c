/*
 * Holds three optional strings for a widget and copies them into a Parcel and back in the fixed
 * order rightIcon, leftIcon, text. The CREATOR reads them by position, so reordering either side
 * would swap the values.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class RegulationWidget(
    val rightIcon: String? = null,
    val leftIcon: String? = null,
    val text: String? = null,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rightIcon)
        parcel.writeString(leftIcon)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegulationWidget> = object : Parcelable.Creator<RegulationWidget> {
            // Where writeString wrote null, readString returns null, so absent fields survive the
            // round trip.
            override fun createFromParcel(parcel: Parcel) = RegulationWidget(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<RegulationWidget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
