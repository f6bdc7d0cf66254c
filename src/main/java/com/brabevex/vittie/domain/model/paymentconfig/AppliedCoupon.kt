/*
 * Holds an optional coupon id and code and writes them to a Parcel. The id goes first as a
 * presence flag plus an int, then the code string. createFromParcel reads in that same order, so
 * both sides must change together.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class AppliedCoupon(
    val id   : Int?    = null,
    val code : String? = null
):Parcelable {

    companion object CREATOR : Parcelable.Creator<AppliedCoupon> {
        override fun createFromParcel(parcel: Parcel): AppliedCoupon {
            return AppliedCoupon(
                // A leading 0 marks a null id
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppliedCoupon?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Without the flag, a null id could not be told apart from a real id of 0 after the round
        // trip.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }
}
