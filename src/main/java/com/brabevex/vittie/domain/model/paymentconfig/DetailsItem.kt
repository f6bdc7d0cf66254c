/*
 * Holds one payment configuration entry and moves it between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order, putting an int flag before each object or
 * number field (0 for null, 1 for present), and CREATOR.createFromParcel reads the same flags and
 * values back in that order, so any change to fields or order must be made in both.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class DetailsItem(

	val paymentConfigId: Int? = null,

	val data: PaymentData? = null,

	val meta: Meta? = null,

	val paymentMethod: String? = null,

	val uiConfig: UiConfig? = null,

	val paymentGateway: PaymentGateway? = null,

	val bankOffers: List<OfferItem?>? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The flag lets a null id be told apart from an id of 0 when it is read back.
		if (paymentConfigId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(paymentConfigId)
		}
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			data.writeToParcel(parcel, flags)
		}
		if (meta == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			meta.writeToParcel(parcel, flags)
		}
		// No flag is needed here, since Parcel.writeString accepts null and readString returns it
		// as null.
		parcel.writeString(paymentMethod)
		if (uiConfig == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			uiConfig.writeToParcel(parcel, flags)
		}
		if (paymentGateway == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			paymentGateway.writeToParcel(parcel, flags)
		}
		// The list is written as a presence flag, then its size, then a flag and contents for each
		// element, so [offer, null] becomes 1, 2, 1, offer fields, 0.
		if (bankOffers == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(bankOffers.size)
			bankOffers.forEach {
				if (it == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DetailsItem> {
		override fun createFromParcel(parcel: Parcel): DetailsItem {
			// A Parcel has no field names, so each read must match writeToParcel's order exactly,
			// or every later value is misread.
			val paymentConfigId = if (parcel.readInt() == 0) {
				null
			} else {
				parcel.readInt()
			}
			val data = if (parcel.readInt() == 0) {
				null
			} else {
				PaymentData.CREATOR.createFromParcel(parcel)
			}
			val meta = if (parcel.readInt() == 0) {
				null
			} else {
				Meta.CREATOR.createFromParcel(parcel)
			}
			val paymentMethod = parcel.readString()
			val uiConfig = if (parcel.readInt() == 0) {
				null
			} else {
				UiConfig.CREATOR.createFromParcel(parcel)
			}
			val paymentGateway = if (parcel.readInt() == 0) {
				null
			} else {
				PaymentGateway.CREATOR.createFromParcel(parcel)
			}
			// Stays null when the list was null, and null elements keep their positions.
			var bankOffers: ArrayList<OfferItem?>? = null
			if(parcel.readInt() != 0){
				val iterations = parcel.readInt()
				bankOffers = ArrayList(iterations)
				for (i in 0 until iterations) {
					val offerItem = if(parcel.readInt() == 0) {
						null
					} else {
						OfferItem.CREATOR.createFromParcel(parcel)
					}
					bankOffers.add(offerItem)
				}
			}
			return DetailsItem(
					paymentConfigId,
					data,
					meta,
					paymentMethod,
					uiConfig,
					paymentGateway,
					bankOffers)
		}

		override fun newArray(size: Int): Array<DetailsItem?> {
			return arrayOfNulls(size)
		}
	}
}
