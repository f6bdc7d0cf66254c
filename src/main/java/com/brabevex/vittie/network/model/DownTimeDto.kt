/*
 * Carries a downtime severity string from JSON through Gson, and passes it between components as a
 * Parcelable that writes and reads that single string.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DownTimeDto(
    @field:SerializedName("severity")
    val severity: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownTimeDto> = Creator()
    }

    class Creator : Parcelable.Creator<DownTimeDto> {
        /**
         * Reads the one string written by writeToParcel. A null severity written by writeString
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): DownTimeDto {
            return DownTimeDto(
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<DownTimeDto?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(severity)
    }
}
