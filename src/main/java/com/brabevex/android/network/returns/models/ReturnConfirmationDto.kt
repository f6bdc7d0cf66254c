/*
 * Models the JSON body of a return confirmation as Gson-mapped data classes. The top-level
 * ReturnConfirmationDto holds a Return, which lists ProductsItem entries. Each entry carries
 * SettlementDetails, with its charge amounts, and a PickupDate. Every property is nullable and
 * defaults to null, so a key missing from the JSON leaves its property null. Readers must
 * null-check each level.
 */
package com.brabevex.android.network.returns.models

import com.google.gson.annotations.SerializedName

class ReturnConfirmationDto {

    companion object {
        data class ReturnConfirmationDto(

            @SerializedName("message") val message: String? = null,
            @SerializedName("return") val _return: Return? = null,
            @SerializedName("status") val status: String? = null,
            @SerializedName("infoImageUrl") val infoImageUrl: String? = null
        )

        data class SettlementDetails(

            @SerializedName("lineItemType") val lineItemType: String? = null,
            @SerializedName("chargeType") val chargeType: String? = null,
            @SerializedName("description") val description: String? = null,
            @SerializedName("chargeAmount") val chargeAmount: ChargeAmount? = null,
            @SerializedName("originalChargeAmount") val originalChargeAmount: OriginalChargeAmount? = null,
            @SerializedName("type") val type: String? = null
        )

        data class PickupDate(

            @SerializedName("displayValue") val displayValue: String? = null,
            @SerializedName("value") val value: String? = null
        )

        /**
         * Pairs a display string with a numeric Float value; OriginalChargeAmount has the same
         * shape but is a separate type.
         */
        data class ChargeAmount(

            @SerializedName("displayValue") val displayValue: String? = null,
            @SerializedName("value") val value: Float? = null
        )

        data class OriginalChargeAmount(

            @SerializedName("displayValue") val displayValue: String? = null,
            @SerializedName("value") val value: Float? = null
        )

        /**
         * returnProductCount is read from the JSON as sent, not computed from the size of
         * returnProducts, so the two can differ.
         */
        data class Return(

            @SerializedName("id") val id: Int? = null,
            @SerializedName("displayId") val displayId: String? = null,
            @SerializedName("returnProductCount") val returnProductCount: Int? = null,
            @SerializedName("returnProducts") val returnProducts: List<ProductsItem>? = null,
            @SerializedName("refundAmount") val refundAmount: String? = null
        )

        data class ProductsItem(

            @SerializedName("id") val id: Int? = null,
            @SerializedName("settlementDetails") val settlementDetails: SettlementDetails? = null,
            @SerializedName("imageURL") val imageURL: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("pickupDate") val pickupDate: PickupDate? = null,
            @SerializedName("type") val type: String? = null
        )
    }
}
