/*
 * Holds a call-to-action text, a title and an optional list of description items, all parcelled
 * field by field with the list between the two strings.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SelectedState(
    val ctaText: String? = null, val description: List<DescriptionItem?>? = null, val title: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null
            else List(parcel.readInt()) {
                if (parcel.readInt() == 0) null else parcelableCreator<DescriptionItem>().createFromParcel(parcel)
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ctaText)
        // The list is written as a presence flag, then the size, then a flag per element followed
        // by its fields: listOf(a, null) writes 1, 2, then 1 plus a's fields, then 0.
        description.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (item in it) {
                    if (item == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelectedState> {
        override fun createFromParcel(parcel: Parcel): SelectedState = SelectedState(parcel)

        override fun newArray(size: Int): Array<SelectedState?> = arrayOfNulls(size)
    }
}
