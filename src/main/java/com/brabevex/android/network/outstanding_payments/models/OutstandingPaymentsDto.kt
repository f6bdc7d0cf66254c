/*
 * Gson data holders for an outstanding-payments response: the nested OutstandingPaymentsDto wraps
 * OutstandingAmountDetails, which carries a TotalAmount and a list of ProductsItem, each with its
 * own PendingAmount. Every field is nullable with a null default, so a key absent from the JSON
 * leaves that field null.
 */
package com.brabevex.android.network.outstanding_payments.models

import com.google.gson.annotations.SerializedName

/**
 * The outer class has no fields of its own; its companion only groups the nested types, so the
 * inner OutstandingPaymentsDto is reached through the outer class and its companion.
 */
class OutstandingPaymentsDto {
    companion object {

        data class OutstandingPaymentsDto(
            @SerializedName("outstandingAmountDetails")
            val outstandingAmountDetails: OutstandingAmountDetails? = null,
        )

        data class OutstandingAmountDetails(
            @SerializedName("totalAmount")
            val totalAmount: TotalAmount? = null,
            @SerializedName("products")
            val products: List<ProductsItem>? = null,
        )

        data class TotalAmount(
            @SerializedName("displayValue")
            val displayValue: String? = null,
            @SerializedName("value")
            val value: Double? = null,
        )

        data class ProductsItem(
            @SerializedName("imageUrlSnapshot")
            val imageUrlSnapshot: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("pendingAmount")
            val pendingAmount: PendingAmount? = null,
            @SerializedName("pendingTenure")
            val pendingTenure: String? = null,
        )

        /**
         * Same shape as TotalAmount but a separate type, so the two cannot be passed for each
         * other.
         */
        data class PendingAmount(
            @SerializedName("displayValue")
            val displayValue: String? = null,
            @SerializedName("value")
            val value: Double? = null,
        )
    }
}
