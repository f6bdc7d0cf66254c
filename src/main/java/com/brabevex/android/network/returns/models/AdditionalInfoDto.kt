/*
 * Carries a Gson-parsed label and list of text lines, and flattens them into an Android Parcel so
 * they can pass between components, label first and list second.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdditionalInfoDto(
    @SerializedName("label") val label: String? = null,
    @SerializedName("text") val text: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeStringList(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalInfoDto> {
        override fun createFromParcel(parcel: Parcel): AdditionalInfoDto {
            return AdditionalInfoDto(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<AdditionalInfoDto?> {
            return arrayOfNulls(size)
        }
    }
}
