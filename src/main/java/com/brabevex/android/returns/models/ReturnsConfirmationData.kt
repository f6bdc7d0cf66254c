/*
 * Models a returns confirmation as immutable data classes nested inside a companion object. The
 * top-level record holds a list of product items and optional return data. Each item may carry a
 * pickup date and settlement details, and settlement details hold both a current and an original
 * charge amount.
 */
package com.brabevex.android.returns.models

class ReturnsConfirmationData {
    companion object {
        /**
         * Only finalAmount and returnData are nullable here, while products is a non-null list
         * that may still be empty.
         */
        data class ReturnsConfirmationData(
            val finalAmount: String?,
            val message: String,
            val products: List<ProductsItem>,
            val status: String,
            val returnData: ReturnData?,
            val infoImageUrl: String,
        )
        /**
         * Either pickupDate or settlementDetails can be null, so one item can have neither.
         */
        data class ProductsItem(
            val settlementDetails: SettlementDetails?,
            val imageURL: String,
            val name: String,
            val pickupDate: PickupDate?,
            val type: String,
        )
        data class PickupDate(
            val displayValue: String,
            val value: String,
        )
        data class ReturnData(
            val displayId: String
        )
        data class SettlementDetails(
            val lineItemType: String,
            val chargeType: String,
            val description: String,
            val chargeAmount: ChargeAmount?,
            val originalChargeAmount: OriginalChargeAmount?,
            val type: String,
        )
        /**
         * Unlike OriginalChargeAmount, displayValue is nullable and defaults to null, so this can
         * be built from value alone.
         */
        data class ChargeAmount(
            val displayValue: String? = null,
            val value: Float?,
        )
        data class OriginalChargeAmount(
            val displayValue: String,
            val value: Float?,
        )
    }
}
