/*
 * Holds discount amounts under total, viaOffers and viaCatalog as strings, read by Gson from JSON
 * and copied through a Parcel in field order.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DiscountsDto(
    @SerializedName("total")
    val total: String? = null,
    @SerializedName("viaOffers")
    val viaOffers: String? = null,
    @SerializedName("viaCatalog")
    val viaCatalog: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DiscountsDto> {
        override fun createFromParcel(parcel: Parcel) = DiscountsDto(
            total = parcel.readString(),
            viaOffers = parcel.readString(),
            viaCatalog = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<DiscountsDto?>(size)
    }

    /**
     * Zero because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The order total, viaOffers, viaCatalog must match createFromParcel, and writeString carries
     * null values without a separate flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(total)
        out.writeString(viaOffers)
        out.writeString(viaCatalog)
    }
}
