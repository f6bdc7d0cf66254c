/*
 * Holds an icon and a text value and moves them as a Parcelable by writing and reading two strings
 * in the same order.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class DetailsWidgetItem(

        val icon: String? = null,

        val text: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(icon)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailsWidgetItem> {
        override fun createFromParcel(parcel: Parcel): DetailsWidgetItem {
            // The arguments are read in the order they were written, icon then text, and either
            // may come back null.
            return DetailsWidgetItem(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<DetailsWidgetItem?> {
            return arrayOfNulls(size)
        }
    }

}
