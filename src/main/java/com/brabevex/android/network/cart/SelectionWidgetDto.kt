/*
 * Holds a selection widget's cta, subtitle and title read from JSON, and lets it travel in a
 * Parcel by writing the three strings in one fixed order and reading them back by position.
 */
package com.brabevex.android.network.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SelectionWidgetDto(
    @SerializedName("cta")
    val cta: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("title")
    val title: String? = null
) : Parcelable {
    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order cta, subtitle, title must match the constructor argument order in
     * createFromParcel, or values land in the wrong fields; flags is ignored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cta)
        out.writeString(subtitle)
        out.writeString(title)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<SelectionWidgetDto> {
        override fun createFromParcel(parcel: Parcel): SelectionWidgetDto {
            return SelectionWidgetDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SelectionWidgetDto?> {
            return arrayOfNulls(size)
        }
    }
}
