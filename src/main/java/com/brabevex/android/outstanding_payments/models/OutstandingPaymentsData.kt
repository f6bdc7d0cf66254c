/*
 * Nested data classes model outstanding amounts: an optional details object holds an optional
 * total and a non-null list of products, each with its own optional pending amount.
 */
package com.brabevex.android.outstanding_payments.models

class OutstandingPaymentsData {

    companion object {

        data class PendingAmount(
            val displayValue: String,
            val value: Double
        )

        data class ProductsItem(
            val imageUrlSnapshot: String,
            val name: String,
            val pendingAmount: PendingAmount?,
            val pendingTenure: String
        )

        /**
         * Has the same fields as the summary model's TotalAmount but is a separate type, so values
         * need converting between them.
         */
        data class TotalAmount(
            val displayValue: String,
            val value: Double
        )

        data class OutstandingAmountDetails(
            val totalAmount: TotalAmount?,
            val products: List<ProductsItem>
        )

        /**
         * Shares its outer class's name, so callers reach it as
         * OutstandingPaymentsData.OutstandingPaymentsData.
         */
        data class OutstandingPaymentsData(
            val outstandingAmountDetails: OutstandingAmountDetails?
        )
    }
}
