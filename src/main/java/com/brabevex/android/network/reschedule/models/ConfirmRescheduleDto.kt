/*
 * Gson models for the reschedule confirmation response: a status plus products, each with an
 * optional reschedulingDate whose Date carries a raw value and a displayValue.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

class ConfirmRescheduleDto {
    companion object {
        /**
         * These models live in the companion object of an outer class with no members of its own,
         * and this one shares the outer class's name.
         */
        data class ConfirmRescheduleDto(

            @SerializedName("products")
            val products: List<ProductsItem>? = null,

            @SerializedName("status")
            val status: String? = null
        )

        data class ReschedulingDate(

            @SerializedName("date")
            val date: Date? = null,

            @SerializedName("message")
            val message: String? = null
        )

        data class ProductsItem(

            @SerializedName("imageURL")
            val imageURL: String? = null,

            @SerializedName("name")
            val name: String? = null,

            @SerializedName("reschedulingDate")
            val reschedulingDate: ReschedulingDate? = null,

            @SerializedName("type")
            val type: String? = null
        )

        /**
         * Inside this file, Date resolves to this nested model, so ReschedulingDate.date holds it
         * rather than any library date type.
         */
        data class Date(

            @SerializedName("displayValue")
            val displayValue: String? = null,

            @SerializedName("value")
            val value: String? = null
        )

    }
}
