/*
 * Carries an optional applied coupon, payment id and product list between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle the fields in the same order. Each
 * nullable field is preceded by an int flag, where 0 means null and 1 means a value follows.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

public data class PayloadMeta(
	val appliedCoupon: AppliedCoupon? = null,
	val paymentId: Int? = null,
	val products: List<PayloadMetaProduct?>? = null
) : Parcelable {
	public companion object CREATOR : Parcelable.Creator<PayloadMeta> {
		/**
		 * Reads in exactly the order writeToParcel writes, so a field added or reordered in one
		 * must be changed in the other.
		 */
		public override fun createFromParcel(parcel: Parcel): PayloadMeta = PayloadMeta(
			(if (parcel.readInt() == 0) null else AppliedCoupon.CREATOR.createFromParcel(parcel)),
			(if (parcel.readInt() == 0) null else parcel.readInt()),
			(if (parcel.readInt() == 0) null else ArrayList<PayloadMetaProduct?>().apply {
	    			val resultSize = parcel.readInt()
	    			repeat(resultSize) { 
	    				// Null list entries are kept as nulls, so listOf(p, null) round-trips as
	    				// 1, 2, 1, p's fields, 0.
	    				val resultItem = (if (parcel.readInt() == 0) null else PayloadMetaProduct.CREATOR.createFromParcel(parcel))
	    				this.add(resultItem)
	    			}})
		 )

		public override fun newArray(size: Int): Array<PayloadMeta?> = arrayOfNulls(size)
	}

	public override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (appliedCoupon == null) { parcel.writeInt(0) }
		else { parcel.writeInt(1)
			appliedCoupon.writeToParcel(parcel, flags)
		}
		if (paymentId == null) { parcel.writeInt(0) }
		else { parcel.writeInt(1)
			parcel.writeInt(paymentId)
		}
		if (products == null) { parcel.writeInt(0) }
		else { parcel.writeInt(1)
			// The count goes before the elements so the reader knows how many to read.
			parcel.writeInt(products.size)
			for (element in products) { if (element == null) parcel.writeInt(0) else {parcel.writeInt(1)
	    			element.writeToParcel(parcel, flags)}
	    		}
		}
	}

	public override fun describeContents(): Int = 0
}
