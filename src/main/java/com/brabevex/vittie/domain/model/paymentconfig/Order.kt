/*
 * Order carries a payment order with eight required fields and many optional ones, and lets
 * Android pass it between components as a Parcel. writeToParcel writes every field in a fixed
 * sequence, and the private constructor reads them back in exactly that sequence, so the two must
 * change together. The framework finds the constructor through CREATOR. Nullable numbers, booleans
 * and nested objects are written as an int presence flag (0 for null, 1 for present) followed by
 * the value. Nested PaymentLinks and DortarixInfo use their own parcel code.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.brabevex.vittie.domain.model.payment.DortarixInfo
import com.brabevex.vittie.domain.model.payment.PaymentLinks

data class Order(
		val razorpayCustomerId: String,
		val paymentId: Int,
		val customerIdentifier: String,
		val validationAmount: String,
		val redirectUrl: String,
		val customerContact: String,
		val orderId: String,
		val customerEmail: String,
		val optionsGetClientAuthToken: Boolean? = null,
		val description: String? = null,
		val merchantId: String? = null,
		val amountRefunded: Int? = null,
		val statusId: Int? = null,
		val paymentLinks: PaymentLinks? = null,
		val productId: String? = null,
		val returnUrl: String? = null,
		val refunded: Boolean? = null,
		val currency: String? = null,
		val id: String? = null,
		val amount: Double? = null,
		val dateCreated: String? = null,
		val customerPhone: String? = null,
		val dortarix: DortarixInfo? = null,
		val customerId: String? = null,
		val status: String? = null
) : Parcelable {
	/**
	 * Each read must line up with the matching write below. The !! on the required strings throws
	 * if the parcel holds null in those slots. For a flagged field, the first readInt is the flag
	 * and a second read fetches the value only when the flag is not 0.
	 */
	private constructor(parcel: Parcel) : this(
			razorpayCustomerId = parcel.readString()!!,
			paymentId = parcel.readInt(),
			customerIdentifier = parcel.readString()!!,
			validationAmount = parcel.readString()!!,
			redirectUrl = parcel.readString()!!,
			customerContact = parcel.readString()!!,
			orderId = parcel.readString()!!,
			customerEmail = parcel.readString()!!,
			optionsGetClientAuthToken = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
			description = parcel.readString(),
			merchantId = parcel.readString(),
			amountRefunded = if (parcel.readInt() == 0) null else parcel.readInt(),
			statusId = if (parcel.readInt() == 0) null else parcel.readInt(),
			paymentLinks = if (parcel.readInt() == 0) null else PaymentLinks.CREATOR.createFromParcel(parcel),
			productId = parcel.readString(),
			returnUrl = parcel.readString(),
			refunded = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
			currency = parcel.readString(),
			id = parcel.readString(),
			amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
			dateCreated = parcel.readString(),
			customerPhone = parcel.readString(),
			dortarix = if (parcel.readInt() == 0) null else DortarixInfo.CREATOR.createFromParcel(parcel),
			customerId = parcel.readString(),
			status = parcel.readString()
	) {
	}

	/**
	 * A new field must go into this method and into the constructor above at the same position, or
	 * every later field is read from the wrong place.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(razorpayCustomerId)
		parcel.writeInt(paymentId)
		parcel.writeString(customerIdentifier)
		parcel.writeString(validationAmount)
		parcel.writeString(redirectUrl)
		parcel.writeString(customerContact)
		parcel.writeString(orderId)
		parcel.writeString(customerEmail)
		// A Boolean takes one or two ints: null writes 0, false writes 1 then 0, and true writes 1
		// then 1.
		if (optionsGetClientAuthToken == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (optionsGetClientAuthToken) 1 else 0)
		}
		parcel.writeString(description)
		parcel.writeString(merchantId)
		if (amountRefunded == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(amountRefunded)
		}
		if (statusId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(statusId)
		}
		// The nested object follows its flag inline, so reading works only if PaymentLinks.CREATOR
		// reads exactly what its writeToParcel wrote.
		if (paymentLinks == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			paymentLinks.writeToParcel(parcel,flags)
		}
		parcel.writeString(productId)
		parcel.writeString(returnUrl)
		if (refunded == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (refunded) 1 else 0)
		}
		parcel.writeString(currency)
		parcel.writeString(id)
		// Amount is written as a double after the flag, and the constructor reads it back with
		// readDouble.
		if (amount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(amount)
		}
		parcel.writeString(dateCreated)
		parcel.writeString(customerPhone)
		if (dortarix == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			dortarix.writeToParcel(parcel,flags)
		}
		parcel.writeString(customerId)
		parcel.writeString(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Order> {
		override fun createFromParcel(parcel: Parcel): Order {
			return Order(parcel)
		}

		/**
		 * The slots start as null and are filled by the framework.
		 */
		override fun newArray(size: Int): Array<Order?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Order> = Creator()
	}
}
