/*
 * Holds the payment being charged as a parcelable value, so screens can hand it over in an Intent
 * or Bundle. All thirty-six fields go through the generic writeValue and readValue pair, so none
 * of them needs a hand-written presence flag. The reader casts each value to its declared type,
 * and the list position is the only link between a write and its read. Reordering one side shows
 * up as a ClassCastException or as values landing in the wrong field. The nested meta is resolved
 * through this class's class loader when read back.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

/**
 * The payment the options screen charges (amount, billing contact, gateway links, meta of what is
 * paid for). Every field defaults to null.
 */
data class PaymentDetails(
    val tenantId: Int? = null,
    val billingTelephoneNumber: String? = null,
    val createdAt: String? = null,
    val language: String? = null,
    val billingAddress: String? = null,
    val billingPinCode: String? = null,
    val amountRefunded: String? = null,
    val subscriptionId: String? = null,
    val userType: Int? = null,
    val updatedAt: String? = null,
    val billingState: String? = null,
    val billingEmail: String? = null,
    val customerIdentifier: String? = null,
    val currency: String? = null,
    val id: Int? = null,
    val paymentMethod: Int? = null,
    val shortlink: String? = null,
    val statusUpdatedAt: String? = null,
    val amount: String? = null,
    val amountInPaises: Int? = null,
    val expiryDate: String? = null,
    val billingCountry: String? = null,
    val statusUpdateMode: String? = null,
    val billingName: String? = null,
    val createdBy: String? = null,
    val billingCity: String? = null,
    val paymentType: Int? = null,
    val userId: Int? = null,
    val showroomRefNo: String? = null,
    val meta: MetaDetails? = null,
    val allowGuestPayment: Boolean? = null,
    val redirectUrl: String? = null,
    val gateway: String? = null,
    val status: Int? = null,
    val userActionType: String? = null,
    val userActionId: Int? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * writeValue tags each value with its type (null included), and createFromParcel reads them back
     * in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Ints, strings and the Boolean each get their own tag. A null gets a null tag and reads
        // back as null, which the nullable casts accept.
        parcel.writeValue(tenantId)
        parcel.writeValue(billingTelephoneNumber)
        parcel.writeValue(createdAt)
        parcel.writeValue(language)
        parcel.writeValue(billingAddress)
        parcel.writeValue(billingPinCode)
        parcel.writeValue(amountRefunded)
        parcel.writeValue(subscriptionId)
        parcel.writeValue(userType)
        parcel.writeValue(updatedAt)
        parcel.writeValue(billingState)
        parcel.writeValue(billingEmail)
        parcel.writeValue(customerIdentifier)
        parcel.writeValue(currency)
        parcel.writeValue(id)
        parcel.writeValue(paymentMethod)
        parcel.writeValue(shortlink)
        parcel.writeValue(statusUpdatedAt)
        parcel.writeValue(amount)
        // The amount is kept both as a string and as paise in an Int. Nothing here converts one to
        // the other or checks that they agree.
        parcel.writeValue(amountInPaises)
        parcel.writeValue(expiryDate)
        parcel.writeValue(billingCountry)
        parcel.writeValue(statusUpdateMode)
        parcel.writeValue(billingName)
        parcel.writeValue(createdBy)
        parcel.writeValue(billingCity)
        parcel.writeValue(paymentType)
        parcel.writeValue(userId)
        parcel.writeValue(showroomRefNo)
        // meta takes writeValue's parcelable path, which writes its class name ahead of its
        // content. readValue uses that name with the loader to find the matching creator.
        parcel.writeValue(meta)
        parcel.writeValue(allowGuestPayment)
        parcel.writeValue(redirectUrl)
        parcel.writeValue(gateway)
        parcel.writeValue(status)
        parcel.writeValue(userActionType)
        parcel.writeValue(userActionId)
    }

    companion object CREATOR : Parcelable.Creator<PaymentDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentDetails {
            // One loader serves every read. It only matters for meta, because the other values are
            // platform types that readValue decodes without it.
            val loader = PaymentDetails::class.java.classLoader
            // Each cast trusts the tag read from the parcel and does not convert. A Long where an
            // Int? is expected fails with ClassCastException rather than being narrowed.
            return PaymentDetails(
                tenantId = parcel.readValue(loader) as Int?,
                billingTelephoneNumber = parcel.readValue(loader) as String?,
                createdAt = parcel.readValue(loader) as String?,
                language = parcel.readValue(loader) as String?,
                billingAddress = parcel.readValue(loader) as String?,
                billingPinCode = parcel.readValue(loader) as String?,
                amountRefunded = parcel.readValue(loader) as String?,
                subscriptionId = parcel.readValue(loader) as String?,
                userType = parcel.readValue(loader) as Int?,
                updatedAt = parcel.readValue(loader) as String?,
                billingState = parcel.readValue(loader) as String?,
                billingEmail = parcel.readValue(loader) as String?,
                customerIdentifier = parcel.readValue(loader) as String?,
                currency = parcel.readValue(loader) as String?,
                id = parcel.readValue(loader) as Int?,
                paymentMethod = parcel.readValue(loader) as Int?,
                shortlink = parcel.readValue(loader) as String?,
                statusUpdatedAt = parcel.readValue(loader) as String?,
                amount = parcel.readValue(loader) as String?,
                amountInPaises = parcel.readValue(loader) as Int?,
                expiryDate = parcel.readValue(loader) as String?,
                billingCountry = parcel.readValue(loader) as String?,
                statusUpdateMode = parcel.readValue(loader) as String?,
                billingName = parcel.readValue(loader) as String?,
                createdBy = parcel.readValue(loader) as String?,
                billingCity = parcel.readValue(loader) as String?,
                paymentType = parcel.readValue(loader) as Int?,
                userId = parcel.readValue(loader) as Int?,
                showroomRefNo = parcel.readValue(loader) as String?,
                meta = parcel.readValue(loader) as MetaDetails?,
                allowGuestPayment = parcel.readValue(loader) as Boolean?,
                redirectUrl = parcel.readValue(loader) as String?,
                gateway = parcel.readValue(loader) as String?,
                status = parcel.readValue(loader) as Int?,
                userActionType = parcel.readValue(loader) as String?,
                userActionId = parcel.readValue(loader) as Int?
            )
        }

        /**
         * Gives the framework a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<PaymentDetails?> = arrayOfNulls(size)
    }
}
