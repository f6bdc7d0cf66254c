/*
 * Pairs an optional month range with an optional integer percentage, mapped from JSON by Gson and
 * carried across Android components as a Parcelable. Each field is written as a presence flag
 * followed by its data, and createFromParcel must read them in the same order.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceConfigurationItemDto(
    @SerializedName("timeRangeInMonths")
    val timeRangeInMonths: TimeRangeInMonthsDto? = null,
    @SerializedName("pricePercentage")
    val pricePercentage: Int? = null
): Parcelable {
    companion object CREATOR: Parcelable.Creator<PriceConfigurationItemDto> {
        override fun createFromParcel(parcel: Parcel): PriceConfigurationItemDto {
            return PriceConfigurationItemDto(
                timeRangeInMonths = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The nested range is read inline from the same parcel, with no class name, so
                    // its fields must match exactly what its writeToParcel emitted at this
                    // position.
                    TimeRangeInMonthsDto.CREATOR.createFromParcel(parcel)
                },
                pricePercentage = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<PriceConfigurationItemDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timeRangeInMonths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeRangeInMonths.writeToParcel(parcel, flags)
        }
        if (pricePercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pricePercentage)
        }
    }
}
