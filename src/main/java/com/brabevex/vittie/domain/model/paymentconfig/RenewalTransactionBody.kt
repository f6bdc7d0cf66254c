/*
 * Describes a renewal payment request with a payment id, an optional coupon, a product list and
 * autopay details, and the SerializedName annotations map each field to its Gson JSON key. For
 * Parcel transport, each field is preceded by an int flag of 0 for null or 1 for present. Nested
 * objects write themselves through their own writeToParcel, and reading delegates to their
 * CREATOR. The read order in createFromParcel must match the write order exactly, because Parcel
 * data carries no field names.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RenewalTransactionBody(
    @SerializedName("paymentId")
    val paymentId: Int? = null,
    @SerializedName("appliedCoupon")
    val appliedCoupon: AppliedCoupon? = null,
    @SerializedName("products")
    val products: List<Product?>? = null,
    @SerializedName("autopay")
    val autopay: TransactionBodyAutopay? = null,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (paymentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentId)
        }
        if (appliedCoupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appliedCoupon.writeToParcel(parcel, flags)
        }
        // Products are written as a flag, then the count, then a flag per element, so a list such
        // as [p, null] becomes 1, 2, 1, the fields of p, and then 0.
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (element in products) {
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    element.writeToParcel(parcel, flags)
                }
            }
        }
        if (autopay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            autopay.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewalTransactionBody> = object : Parcelable.Creator<RenewalTransactionBody> {
            // A nested CREATOR is called only after its flag reads 1, and it starts reading at the
            // same position where that object's writeToParcel began writing.
            override fun createFromParcel(parcel: Parcel) = RenewalTransactionBody(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else AppliedCoupon.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    parcel.readInt().let { count ->
                        ArrayList<Product?>(count).apply {
                            repeat(count) { add(if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                },
                if (parcel.readInt() == 0) null else TransactionBodyAutopay.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<RenewalTransactionBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
