/*
 * Defines a Gson-mapped payload for an upsell event. Top-level tracking fields such as session,
 * device, UTM attribution and identifier wrap an UpsellData, which holds notes and an
 * UpsellEnrichment with optional TaxInfo. Each JSON key comes from @SerializedName rather than the
 * property name.
 */
package com.brabevex.android.model.Atlas

import com.google.gson.annotations.SerializedName

/**
 * Only data lacks a default, so Kotlin callers must pass an UpsellData; user_identifier is written
 * and read under the key "identifier".
 */
data class AtlasAdderUpsell(
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("medium")
    val medium: String? = null,
    @SerializedName("session_id")
    val session_id: String? = null,
    @SerializedName("device_id")
    val device_id: String? = null,
    @SerializedName("utm_source")
    val utm_source: String? = null,
    @SerializedName("utm_campaign")
    val utm_campaign: String? = null,
    @SerializedName("utm_medium")
    val utm_medium: String? = null,
    @SerializedName("identifier")
    val user_identifier: String? = null,
    @SerializedName("data")
    val data: UpsellData
) {
    /**
     * enrichments has no default, so building an UpsellData requires an UpsellEnrichment.
     */
    data class UpsellData(
        @SerializedName("upsell_notes")
        val upsell_notes: String? = null,
        @SerializedName("enrichments")
        val enrichments: UpsellEnrichment
    ) {
        /**
         * Every field is nullable and defaults to null, so UpsellEnrichment() is valid; dates stay
         * unparsed strings and amounts are whole Ints.
         */
        data class UpsellEnrichment(
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("city_id")
            val city_id: Int? = null,
            @SerializedName("categories")
            val categories: List<String>? = null,
            @SerializedName("monthly_rental")
            val monthly_rental: Int? = null,
            @SerializedName("theme_code")
            val theme_code: String? = null,
            @SerializedName("estimated_delivery_date")
            val estimated_delivery_date: String? = null,
            @SerializedName("tax_info")
            val tax_info: TaxInfo? = null,
            @SerializedName("url")
            val url: String? = null,
            @SerializedName("delivery_estimate")
            val delivery_estimate: String? = null,
            @SerializedName("variant")
            val variant: String? = null,
            @SerializedName("tags")
            val tags: List<String>? = null
        ) {
            /**
             * The three Ints are stored independently, and nothing here derives tax from taxRate
             * and preTaxRent.
             */
            data class TaxInfo(
                @SerializedName("tax_rate")
                val taxRate: Int? = null,
                @SerializedName("pre_tax_rent")
                val preTaxRent: Int? = null,
                @SerializedName("tax")
                val tax: Int? = null
            )
        }
    }
}
