/*
 * Passes a product's id, selection flag and type through a Parcel, with each nullable Int or
 * Boolean prefixed by a 0/1 presence int.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

public data class PayloadMetaProduct(
	val id: Int? = null,
	val isSelected: Boolean? = null,
	val type: String? = null
) : Parcelable {
	public companion object CREATOR : Parcelable.Creator<PayloadMetaProduct> {
		/**
		 * The field order here must match writeToParcel.
		 */
		public override fun createFromParcel(parcel: Parcel): PayloadMetaProduct = PayloadMetaProduct(
			(if (parcel.readInt() == 0) null else parcel.readInt()),
			(if (parcel.readInt() == 0) null else parcel.readInt() != 0),
			parcel.readString()
		 )

		public override fun newArray(size: Int): Array<PayloadMetaProduct?> = arrayOfNulls(size)
	}

	public override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (id == null) { parcel.writeInt(0) }
		else { parcel.writeInt(1)
			parcel.writeInt(id)
		}
		if (isSelected == null) { parcel.writeInt(0) }
		else { parcel.writeInt(1)
			// The Boolean is stored as 1 or 0 and read back as != 0.
			parcel.writeInt(if (isSelected) 1 else 0)
		}
		// The string needs no presence flag because writeString can write null.
		parcel.writeString(type)
	}

	public override fun describeContents(): Int = 0
}
