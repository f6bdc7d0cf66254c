/*
 * Pairs a string filled by Gson from the "ctaText" key with an optional nested Data block, and
 * flattens both into one Parcel. The nested Data writes its own fields into the same Parcel, so
 * the reader must consume them right after the presence flag.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HowItWorksInfoOverlay(
    @SerializedName("ctaText") val highlightedText: String? = null,
    @SerializedName("data") val data: Data? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(highlightedText)
        // A flag marks whether the nested data follows
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HowItWorksInfoOverlay> {
        override fun createFromParcel(parcel: Parcel): HowItWorksInfoOverlay {
            return HowItWorksInfoOverlay(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HowItWorksInfoOverlay?> {
            return arrayOfNulls(size)
        }
    }
}
