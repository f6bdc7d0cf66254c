/*
 * Parcels a single nullable flag, read from the JSON key intent, as a presence int followed by the
 * value int when present.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class representing UPI intent information.
 */
data class UpiIntentDto(
    @SerializedName("intent")
    val enableUpiIntent: Boolean? = null
) : Parcelable {

    /**
     * Example: true is written as 1, 1 and rebuilt as true. null is written as a single 0, so only
     * one int is consumed.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (enableUpiIntent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enableUpiIntent) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpiIntentDto> {
        override fun createFromParcel(parcel: Parcel): UpiIntentDto {
            return UpiIntentDto(parcel)
        }

        override fun newArray(size: Int): Array<UpiIntentDto?> {
            return arrayOfNulls(size)
        }
    }
}
