/*
 * Carries three nullable strings, cta, subtitle and title, and copies them to and from a Parcel in
 * that order.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class SelectionWidget(
    val cta: String? = null, val subtitle: String? = null, val title: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * This must match the Parcel constructor's order, since strings carry no field names and a
     * swap would silently exchange values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cta)
        parcel.writeString(subtitle)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelectionWidget> {
        override fun createFromParcel(parcel: Parcel): SelectionWidget = SelectionWidget(parcel)

        override fun newArray(size: Int): Array<SelectionWidget?> = arrayOfNulls(size)
    }
}
