/*
 * Holds a mandate amount as an optional number plus an optional text form, filled by Gson from the
 * JSON keys "value" and "displayValue" and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MaxMandateAmountDto(
    @SerializedName("value")
    val value: Double? = null,
    @SerializedName("displayValue")
    val displayValue: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flags whether the nullable value follows
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        parcel.writeString(displayValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaxMandateAmountDto> {
        override fun createFromParcel(parcel: Parcel): MaxMandateAmountDto {
            // Reads the marker int first, so a 0 rebuilds value as null without consuming a
            // double; for example, 1 followed by 12.5 gives value 12.5.
            return MaxMandateAmountDto(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MaxMandateAmountDto?> {
            return arrayOfNulls(size)
        }
    }
}
