/*
 * Carries optional text styling values and converts them to and from a Parcel in a fixed field
 * order. Strings go through writeString directly, while the nullable Boolean uses two ints so that
 * null, false and true stay distinct.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class Stylings(
    val color: String? = null,
    val backgroundColor: String? = null,
    val striked: Boolean? = null,
    val fontSize: String? = null,
    val fontWeight: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stylings> = object : Parcelable.Creator<Stylings> {
            override fun createFromParcel(source: Parcel): Stylings = Stylings(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
            )

            override fun newArray(size: Int): Array<Stylings?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeString(backgroundColor)
        // Presence marker first, then the value itself
        if (striked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (striked) 1 else 0)
        }
        dest.writeString(fontSize)
        dest.writeString(fontWeight)
    }
}
