/*
 * Describes one payment gateway, with its name, id and gateway string plus optional config, order
 * and customer, and writes it to and reads it from an Android Parcel by hand. Nullable nested
 * objects get a 0/1 presence flag, while the two strings and the id are written bare.
 * createFromParcel must read the fields in exactly the order writeToParcel writes them.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class PaymentGateway(
	val name: String,
	val id: Int,
	val config: Config? = null,
	val gateway: String,
	val order: Order? = null,
	val customer: Customer? = null
): Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		dest.writeInt(id)
		if (config == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			config.writeToParcel(dest, flags)
		}
		dest.writeString(gateway)
		if (order == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			order.writeToParcel(dest, flags)
		}
		if (customer == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			customer.writeToParcel(dest, flags)
		}
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentGateway> = Creator()
	}

	class Creator : Parcelable.Creator<PaymentGateway> {
			override fun createFromParcel(parcel: Parcel): PaymentGateway {
				return PaymentGateway(
name =parcel.readString()!!,
id =parcel.readInt(),
config =(if (parcel.readInt() == 0) null else Config.CREATOR.createFromParcel(parcel)),
gateway =parcel.readString()!!,
order =(if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel)),
customer =(if (parcel.readInt() == 0) null else Customer.CREATOR.createFromParcel(parcel))
				)
			}
			/**
			 * Array factory required by Parcelable.Creator; every slot starts null.
			 */
			override fun newArray(size: Int): Array<PaymentGateway?> = arrayOfNulls<PaymentGateway>(size)
	}
}
