/*
 * Maps the payment record of the options screen from a snake_case JSON response, and makes it
 * parcelable for passing between screens. Each of the thirty-six fields is optional, and this
 * class validates, converts and derives nothing. Parcelling pairs every field with one generic
 * write and one cast read at the same position. The position is the only link between the two
 * sides, so they must list the fields identically. The nested meta is the one value whose class
 * must be found through a class loader on the way back.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The payment the options screen charges (amount, billing contact, gateway links, meta of what is
 * paid for). Every field may be missing from the JSON.
 */
data class PaymentDetailsDto(
    @SerializedName("tenant_id") val tenantId: Int? = null,
    @SerializedName("billing_telephone_number") val billingTelephoneNumber: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("billing_address") val billingAddress: String? = null,
    @SerializedName("billing_pin_code") val billingPinCode: String? = null,
    @SerializedName("amount_refunded") val amountRefunded: String? = null,
    @SerializedName("subscription_id") val subscriptionId: String? = null,
    @SerializedName("user_type") val userType: Int? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("billing_state") val billingState: String? = null,
    @SerializedName("billing_email") val billingEmail: String? = null,
    @SerializedName("customer_identifier") val customerIdentifier: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("payment_method") val paymentMethod: Int? = null,
    @SerializedName("shortlink") val shortlink: String? = null,
    @SerializedName("status_updated_at") val statusUpdatedAt: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("amount_in_paises") val amountInPaises: Int? = null,
    @SerializedName("expiry_date") val expiryDate: String? = null,
    @SerializedName("billing_country") val billingCountry: String? = null,
    @SerializedName("status_update_mode") val statusUpdateMode: String? = null,
    @SerializedName("billing_name") val billingName: String? = null,
    @SerializedName("created_by") val createdBy: String? = null,
    @SerializedName("billing_city") val billingCity: String? = null,
    @SerializedName("payment_type") val paymentType: Int? = null,
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("showroom_ref_no") val showroomRefNo: String? = null,
    @SerializedName("meta") val meta: DetailsMetaDto? = null,
    @SerializedName("allow_guest_payment") val allowGuestPayment: Boolean? = null,
    @SerializedName("redirect_url") val redirectUrl: String? = null,
    @SerializedName("gateway") val gateway: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("user_action_type") val userActionType: String? = null,
    @SerializedName("user_action_id") val userActionId: Int? = null
) : Parcelable {
    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int = 0

    /**
     * writeValue tags each value with its type (null included), and createFromParcel reads them back
     * in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No field gets a hand-written presence flag. A null is recorded as a null tag and reads
        // back as null, so absent JSON values stay absent across the parcel.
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
        // amount is the JSON string and amountInPaises is a separate int. Neither is computed from
        // the other here, so a reader should not assume they match.
        parcel.writeValue(amount)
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
        // meta takes writeValue's parcelable path, which writes DetailsMetaDto's class name before
        // its content so the reader can find its creator.
        parcel.writeValue(meta)
        // The Boolean is boxed, so true, false and absent stay distinct through the parcel.
        parcel.writeValue(allowGuestPayment)
        parcel.writeValue(redirectUrl)
        parcel.writeValue(gateway)
        parcel.writeValue(status)
        parcel.writeValue(userActionType)
        // The last write must pair with the last read. If a trailing field is dropped on one side,
        // nothing fails here, but whatever reads next from the parcel starts in the wrong place.
        parcel.writeValue(userActionId)
    }

    companion object CREATOR : Parcelable.Creator<PaymentDetailsDto> {
        override fun createFromParcel(parcel: Parcel): PaymentDetailsDto {
            // One loader serves every read. It matters only for meta, because the other values are
            // platform types that readValue decodes without it.
            val loader = PaymentDetailsDto::class.java.classLoader
            // Each cast trusts the tag it reads and does not convert. A Long where Int? is
            // expected throws ClassCastException. Two same-typed neighbours written in swapped
            // order would read back silently exchanged, because the tags hold types but no names.
            return PaymentDetailsDto(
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
                meta = parcel.readValue(loader) as DetailsMetaDto?,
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
        override fun newArray(size: Int): Array<PaymentDetailsDto?> = arrayOfNulls(size)
    }
}
