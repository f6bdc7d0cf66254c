/*
 * Models a reschedule confirmation as nested data classes: a status plus products, each with an
 * optional rescheduling date holding a message and an optional display/raw date pair.
 */
package com.brabevex.android.reschedule.models

class ConfirmRescheduleData {

    companion object {
        data class ConfirmRescheduleData(
            val products: List<ProductsItem>,
            val status: String
        )

        data class ProductsItem(
            val imageURL: String,
            val name: String,
            val reschedulingDate: ReschedulingDate?,
            val type: String
        )

        data class ReschedulingDate(
            val date: Date?,
            val message: String
        )

        data class Date(
            val displayValue: String,
            val value: String
        )
    }
}
