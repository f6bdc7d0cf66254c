/*
 * Carries the result of checking an offer (an error flag, a message, candidate vouchers and the
 * applied voucher) and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order: error, message, vouchers,
 * appliedVoucher.
 */
package com.brabevex.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfferValidation(
    @SerializedName("error")
    val error: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("vouchers")
    val vouchers: List<Voucher>?,
    @SerializedName("appliedVoucher")
    val appliedVoucher: Voucher?
) : Parcelable {
    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        kotlin.run {
            // A leading 0 restores vouchers as null rather than as an empty list. Otherwise the
            // count read next, for example 2, drives exactly two readParcelable calls.
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                val list = ArrayList<Voucher>(size)
                while (size != 0) {
                    list.add(parcel.readParcelable<Voucher>(OfferValidation::class.java.classLoader) as Voucher)
                    size--
                }
                list
            } else {
                null
            }
        },
        parcel.readParcelable(OfferValidation::class.java.classLoader)
    )

    /**
     * A null error writes only 0. True writes 1 then 1, and false writes 1 then 0, so the
     * constructor's two reads line up.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (error != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (error) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
        if (vouchers != null) {
            parcel.writeInt(1)
            // The size is written before the items so the reader knows how many to read back.
            parcel.writeInt(vouchers.size)
            for (voucher in vouchers) {
                parcel.writeParcelable(voucher, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(appliedVoucher, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferValidation> {
        override fun createFromParcel(parcel: Parcel): OfferValidation {
            return OfferValidation(parcel)
        }

        override fun newArray(size: Int): Array<OfferValidation?> {
            return arrayOfNulls(size)
        }
    }
}
