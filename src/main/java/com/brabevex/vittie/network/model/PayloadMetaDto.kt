/*
 * Carries an optional applied coupon, payment id and product list, which Gson fills from JSON and
 * Android sends through a Parcel. Each nullable field is written as a presence int, 0 or 1, and
 * its value follows only when the flag is 1. The Parcel constructor reads the flags and values in
 * that same order. Coupon and product entries use their own classes' parcel code.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayloadMetaDto(

    @SerializedName("appliedCoupon")
    val appliedCoupon: AppliedCouponDto? = null,

    @SerializedName("paymentId")
    val paymentId: Int? = null,

    @SerializedName("products")
    val products: List<PayloadMetaProductDto?>? = null
) : Parcelable {
    /**
     * Each readInt() == 0 consumes a presence flag before the value it guards. Reordering these
     * reads or the writes below would misalign the Parcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AppliedCouponDto.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.createTypedArrayList(PayloadMetaProductDto)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (appliedCoupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appliedCoupon.writeToParcel(parcel, flags)
        }
        if (paymentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentId)
        }
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as its size, then a 0/1 flag and the entry for each item.
            // createTypedArrayList reads back that same layout, so a null entry returns as null at
            // the same index.
            parcel.writeInt(products.size)
            products.forEach { meta ->
                if (meta == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayloadMetaDto> {
        override fun createFromParcel(parcel: Parcel): PayloadMetaDto {
            return PayloadMetaDto(parcel)
        }

        override fun newArray(size: Int): Array<PayloadMetaDto?> {
            return arrayOfNulls(size)
        }
    }
}
