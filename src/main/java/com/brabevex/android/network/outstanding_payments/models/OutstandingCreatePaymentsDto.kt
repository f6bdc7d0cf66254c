/*
 * Defines Gson-mapped shapes for a payment-creation JSON reply, grouped as nested data classes
 * inside the companion object of an outer holder class. The top-level data class wraps one
 * PaymentDetails object read from the "paymentDetails" key. PaymentDetails maps snake_case JSON
 * names onto camelCase properties. ProductsItem and PendingAmount describe a product with its
 * outstanding amount and tenure. Every property is nullable with a null default, so a missing key
 * leaves null rather than failing the parse.
 */
package com.brabevex.android.network.outstanding_payments.models

import com.google.gson.annotations.SerializedName

/**
 * Holds no state of its own and only scopes the nested models; the inner data class with the same
 * name is a separate type from this one.
 */
class OutstandingCreatePaymentsDto {
    companion object {
        /**
         * The type a caller parses the reply into; a JSON body without "paymentDetails" yields an
         * instance whose paymentDetails is null.
         */
        data class OutstandingCreatePaymentsDto(
            @SerializedName("paymentDetails") val paymentDetails: PaymentDetails? = null
        )
        /**
         * One product line with its pending amount; pendingTenure is a string kept exactly as
         * sent.
         */
        data class ProductsItem(
            @SerializedName("imageUrlSnapshot") val imageUrlSnapshot: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("pendingAmount") val pendingAmount: PendingAmount? = null,
            @SerializedName("pendingTenure") val pendingTenure: String? = null
        )
        /**
         * displayValue is a ready-made string, while value is Any?, so Gson fills it with whatever
         * JSON type arrives: a number 1500 becomes the Double 1500.0, and an object becomes a map.
         */
        data class PendingAmount(
            @SerializedName("displayValue") val displayValue: String? = null,
            @SerializedName("value") val value: Any? = null
        )
        /**
         * Money fields such as amount and amountRefunded stay strings, while tenantId, id and
         * userId are Int?. Fields typed Any?, such as meta or billingAddress, take Gson's generic
         * forms (maps for objects, lists for arrays, Double for numbers), so callers must check
         * the type before use.
         */
        data class PaymentDetails(
            @SerializedName("tenant_id") val tenantId: Int? = null,
            @SerializedName("payment_url") val paymentUrl: Any? = null,
            @SerializedName("user_action_type") val userActionType: String? = null,
            @SerializedName("created_at") val createdAt: String? = null,
            @SerializedName("billing_telephone_number") val billingTelephoneNumber: String? = null,
            @SerializedName("language") val language: String? = null,
            @SerializedName("billing_address") val billingAddress: Any? = null,
            @SerializedName("billing_pin_code") val billingPinCode: Any? = null,
            @SerializedName("amount_refunded") val amountRefunded: String? = null,
            @SerializedName("subscription_id") val subscriptionId: Any? = null,
            @SerializedName("user_type") val userType: String? = null,
            @SerializedName("updated_at") val updatedAt: String? = null,
            @SerializedName("billing_state") val billingState: Any? = null,
            @SerializedName("billing_email") val billingEmail: String? = null,
            @SerializedName("customer_identifier") val customerIdentifier: String? = null,
            @SerializedName("currency") val currency: String? = null,
            @SerializedName("id") val id: Int? = null,
            @SerializedName("payment_method") val paymentMethod: String? = null,
            @SerializedName("shortlink") val shortlink: String? = null,
            @SerializedName("status_updated_at") val statusUpdatedAt: Any? = null,
            @SerializedName("amount") val amount: String? = null,
            @SerializedName("workflow") val workflow: String? = null,
            @SerializedName("expiry_date") val expiryDate: Any? = null,
            @SerializedName("billing_country") val billingCountry: String? = null,
            @SerializedName("status_update_mode") val statusUpdateMode: Any? = null,
            @SerializedName("billing_name") val billingName: String? = null,
            @SerializedName("created_by") val createdBy: String? = null,
            @SerializedName("billing_city") val billingCity: String? = null,
            @SerializedName("payment_type") val paymentType: String? = null,
            @SerializedName("user_id") val userId: Int? = null,
            @SerializedName("showroom_ref_no") val showroomRefNo: Any? = null,
            @SerializedName("meta") val meta: Any? = null,
            @SerializedName("allow_guest_payment") val allowGuestPayment: Boolean? = null,
            @SerializedName("redirect_url") val redirectUrl: String? = null,
            @SerializedName("gateway") val gateway: Any? = null,
            @SerializedName("status") val status: String? = null
        )
    }
}
