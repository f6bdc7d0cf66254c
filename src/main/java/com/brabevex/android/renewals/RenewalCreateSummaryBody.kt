/*
 * Represents a renewal summary request that Gson serializes by the annotated names and that can
 * also be passed through an Android Parcel. writeToParcel writes the product count, each product,
 * then the coupon and autopay values each behind a presence flag. createFromParcel must read them
 * back in exactly that order, handing products to RenewalCreateSummaryProduct and the coupon to
 * its own CREATOR.
 */
package com.brabevex.android.renewals

import android.os.Parcel
import android.os.Parcelable
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.google.gson.annotations.SerializedName

data class RenewalCreateSummaryBody(
    @SerializedName("products") val products: List<RenewalCreateSummaryProduct>,
    @SerializedName("appliedCoupon") val appliedCoupon: RequestBodyAppliedCouponDto? = null,
    @SerializedName("isAutopaySelected") val isAutoPaySelected: Boolean? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RenewalCreateSummaryBody> {
        override fun createFromParcel(parcel: Parcel): RenewalCreateSummaryBody {
            // The leading int is the product count written by writeToParcel, so a count of zero
            // yields an empty list.
            val products = mutableListOf<RenewalCreateSummaryProduct>().apply {
                repeat(parcel.readInt()) {
                    add(RenewalCreateSummaryProduct.createFromParcel(parcel))
                }
            }
            val appliedCoupon = if (parcel.readInt() == 0) null else RequestBodyAppliedCouponDto.CREATOR.createFromParcel(parcel)
            // Two ints encode the nullable Boolean: a flag of 0 means null, otherwise the next int
            // maps 1 to true and 0 to false, so the sequence 1,0 gives false.
            val isAutoPaySelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return RenewalCreateSummaryBody(products, appliedCoupon, isAutoPaySelected)
        }

        override fun newArray(size: Int): Array<RenewalCreateSummaryBody?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, flags) }
        // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise
        if (appliedCoupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appliedCoupon.writeToParcel(parcel, flags)
        }
        if (isAutoPaySelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAutoPaySelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
