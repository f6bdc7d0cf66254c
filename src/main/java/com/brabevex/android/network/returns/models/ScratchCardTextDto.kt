/*
 * Holds the text parts of a scratch card, which Gson fills from the JSON keys named in
 * SerializedName. It also flattens them into an Android Parcel so they can pass between
 * components. writeToParcel and Creator.createFromParcel must use the same field order: footer,
 * the additional info list, discount, header.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ScratchCardTextDto(
    @SerializedName("footer") val footer: String? = null,
    @SerializedName("additionalInfo") val additionalInfo: List<String>? = null,
    @SerializedName("discount") val discount: String? = null,
    @SerializedName("header") val header: String? = null
): Parcelable {
    override fun describeContents() = 0
    /**
     * No presence flags are needed here because writeString and writeStringList record a null
     * value themselves.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(footer)
        out.writeStringList(additionalInfo)
        out.writeString(discount)
        out.writeString(header)

    }
    class Creator : Parcelable.Creator<ScratchCardTextDto> {
        override fun createFromParcel(parcel: Parcel): ScratchCardTextDto =
            ScratchCardTextDto(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString())

       override fun newArray(size: Int): Array<ScratchCardTextDto?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScratchCardTextDto> = Creator()
    }
}
