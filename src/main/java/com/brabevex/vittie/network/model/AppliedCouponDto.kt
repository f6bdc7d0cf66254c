/*
 * Describes an applied coupon by a nullable numeric id and a code, filled by Gson. writeToParcel
 * and CREATOR parcel it by hand and share one field order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppliedCouponDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("code")
    val code: String? = null
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            // An Int slot cannot hold null, so a presence flag comes first. An id of 7 writes 1
            // and then 7, while a missing id writes only 0.
            when (id) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(id)
                }
            }
            writeString(code)
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppliedCouponDto> {
            // Reads the flag first, and only a nonzero flag consumes a second int for the id.
            override fun createFromParcel(p: Parcel) =
                AppliedCouponDto(
                    if (p.readInt() == 0) null else p.readInt(),
                    p.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<AppliedCouponDto?>(size)
        }
    }
}
