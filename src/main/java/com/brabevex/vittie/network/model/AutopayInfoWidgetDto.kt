/*
 * Holds the optional not-selected and selected states of an autopay info widget, filled by Gson
 * from the annotated JSON keys, and moves them through an Android Parcel by hand. Each state is
 * written as an int presence flag, followed by its own data when the flag is 1, and CREATOR reads
 * them back in the same order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AutopayInfoWidgetDto(
    @SerializedName("notSelectedState")
    val notSelectedState: NotSelectedStateDto? = null,
    @SerializedName("selectedState")
    val selectedState: SelectedStateDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (notSelectedState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            notSelectedState.writeToParcel(dest, flags)
        }
        if (selectedState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedState.writeToParcel(dest, flags)
        }
    }
    companion object CREATOR : Parcelable.Creator<AutopayInfoWidgetDto> {
        override fun createFromParcel(parcel: Parcel): AutopayInfoWidgetDto {
            // Arguments are read in write order, so a state with flag 0 skips its nested read.
            return AutopayInfoWidgetDto(
                if (parcel.readInt() == 0) null else NotSelectedStateDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SelectedStateDto.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<AutopayInfoWidgetDto?> = arrayOfNulls(size)
    }
}
