/*
 * Wraps an optional QueryParams and parcels it as a presence flag. When the flag is 1,
 * QueryParams' own parcel data follows it.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class CartMeta(
    val queryParams: QueryParams? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CartMeta> {
        override fun createFromParcel(parcel: Parcel): CartMeta {
            return CartMeta(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    QueryParams.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CartMeta?> {
            return arrayOfNulls(size)
        }
    }

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (queryParams == null) {
		    parcel.writeInt(0)
        } else {
		    parcel.writeInt(1)
            queryParams.writeToParcel(parcel, flags)
        }
	}
}
