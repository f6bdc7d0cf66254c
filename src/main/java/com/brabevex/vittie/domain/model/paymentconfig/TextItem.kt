/*
 * Pairs an optional string value with optional Stylings and parcels them in order: a presence int,
 * the nested Stylings fields when present, then the value string.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class TextItem(
    val stylings: Stylings? = null,
    val value: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextItem> = object : Parcelable.Creator<TextItem> {
            override fun createFromParcel(source: Parcel): TextItem = TextItem(
                source.readInt().takeIf { it != 0 }?.let { Stylings.CREATOR.createFromParcel(source) },
                source.readString(),
            )

            override fun newArray(size: Int): Array<TextItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            if (stylings == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                stylings.writeToParcel(it, flags)
            }
        }
        dest.writeString(value)
    }
}
