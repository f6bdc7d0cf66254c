/*
 * Models a JSON upsell event for Gson: tracking fields such as session, device and UTM values wrap
 * a nested UpsellData, which in turn holds notes and an UpsellEnrichment cart snapshot. Each
 * SerializedName sets the JSON key, so a property name can differ from its key.
 */
package com.brabevex.android.model.Atlas

import com.brabevex.android.cart.data.model.CartSummary
import com.brabevex.android.model.Voucher
import com.google.gson.annotations.SerializedName

/**
 * The JSON key identifier fills user_identifier. Only data has no default, so Kotlin callers must
 * always pass it.
 */
data class AtlasViewerUpsell(
        @SerializedName("event") val event: String? = null,
        @SerializedName("medium") val medium: String? = null,
        @SerializedName("session_id") val session_id: String? = null,
        @SerializedName("device_id") val device_id: String? = null,
        @SerializedName("utm_source") val utm_source: String? = null,
        @SerializedName("utm_campaign") val utm_campaign: String? = null,
        @SerializedName("utm_medium") val utm_medium: String? = null,
        @SerializedName("identifier")
        val user_identifier: String? = null,
        @SerializedName("data")
        val data: UpsellData) {
    
    /**
     * The enrichments property has no default, so building this in Kotlin needs an
     * UpsellEnrichment.
     */
    data class UpsellData(
            @SerializedName("upsell_notes") val upsell_notes: String? = null,
            @SerializedName("enrichments") val enrichments: UpsellEnrichment) {
        
        /**
         * The cart_packages and offer fields reuse CartSummary.CartItem and Voucher, so their JSON
         * shape follows those types. The amounts are whole Int values kept apart from currency.
         */
        data class UpsellEnrichment(
                @SerializedName("id") val id: Int? = null,
                @SerializedName("user_id") val user_id: Int? = null,
                @SerializedName("created_at") val created_at: String? = null,
                @SerializedName("updated_at") val updated_at: String? = null,
                @SerializedName("delivery_address_id") val delivery_address_id: Int? = null,
                @SerializedName("currency") val currency: String? = null,
                @SerializedName("city_id") val city_id: Int? = null,
                @SerializedName("medium") val medium: String? = null,
                @SerializedName("total_deposit_amount") val total_deposit_amount: Int? = null,
                @SerializedName("total_rental_amount") val total_rental_amount: Int? = null,
                @SerializedName("cart_packages") val cart_packages: List<CartSummary.CartItem>? = null,
                @SerializedName("applied_offer") val applied_offer: Voucher? = null,
                @SerializedName("applicable_offers") val applicable_offers: List<Voucher>? = null,
                @SerializedName("can_checkout") val can_checkout: Boolean? = null
        )
    }
}
