/*
 * Wraps one optional string filled from the JSON "text" key and passes it through a Parcel as a
 * single string, which readString gives back as null when null was written.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CtaOverText(
    @SerializedName("text") val text: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CtaOverText> {
        override fun createFromParcel(parcel: Parcel): CtaOverText {
            return CtaOverText(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CtaOverText?> {
            return arrayOfNulls(size)
        }
    }
}
