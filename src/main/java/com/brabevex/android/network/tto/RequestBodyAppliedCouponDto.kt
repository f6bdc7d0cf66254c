/*
 * Holds an applied coupon's id and code for a request body, serialized by Gson and parcelable for
 * Android.
 */
package com.brabevex.android.network.tto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RequestBodyAppliedCouponDto (
    @SerializedName("id") val id: Int? = null,
    @SerializedName("code") val code: String? = null
) : Parcelable {
    /**
     * Reads the id as a presence flag plus value, then the code, matching writeToParcel's order so
     * that no value is misaligned.
     */
    constructor(parcel: Parcel): this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An id of 0 is written as 1,0 and restored as 0, not as null.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<RequestBodyAppliedCouponDto> {
        override fun createFromParcel(parcel: Parcel): RequestBodyAppliedCouponDto {
            return RequestBodyAppliedCouponDto(parcel)
        }

        override fun newArray(size: Int): Array<RequestBodyAppliedCouponDto?> {
            return arrayOfNulls(size)
        }
    }
}
