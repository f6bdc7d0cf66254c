/*
 * Carries a payment id, a product list and an applied coupon as a Gson-mapped order body that can
 * also travel in a Parcel. writeToParcel and the Parcel constructor share one layout: a presence
 * int before each field, then a size and per-item flags for the list. Nested products and the
 * coupon delegate to their own parcel code. Both sides must keep the same order, or every later
 * read is misaligned.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TtoOrderBody(
    @SerializedName("paymentId")
    val paymentId: Int? = null,
    @SerializedName("products")
    val products: List<PayloadMetaProduct?>? = null,
    @SerializedName("appliedCoupon")
    val appliedCoupon: AppliedCoupon? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            // The size comes before the per-row flags; for example, two products with the second
            // one null are written as 1, 2, 1, <product data>, 0.
            List(parcel.readInt()) {
                val hasRow = parcel.readInt() != 0
                if (hasRow) PayloadMetaProduct.CREATOR.createFromParcel(parcel) else null
            }
        } else {
            null
        },
        parcel.takeIf { it.readInt() != 0 }?.let {
            AppliedCoupon.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
            parcel.writeInt(products.size)
            for (product in products) {
                if (product == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    product.writeToParcel(parcel, flags)
                }
            }
        }
        if (appliedCoupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appliedCoupon.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TtoOrderBody> {
        override fun createFromParcel(parcel: Parcel): TtoOrderBody {
            return TtoOrderBody(parcel)
        }

        override fun newArray(size: Int): Array<TtoOrderBody?> {
            return arrayOfNulls(size)
        }
    }
}
