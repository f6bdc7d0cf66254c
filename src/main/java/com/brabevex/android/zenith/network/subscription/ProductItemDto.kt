/*
 * Holds one subscription product entry read from JSON, with lifecycle dates, cancellation data,
 * logistic and delivery status, identifiers and a nested TrackingDisplayDto. Keys mix snake_case
 * and camelCase, and each SerializedName string picks the key, so renaming a property leaves
 * parsing unchanged.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/**
 * Two similar keys map to different fields: "logistic_status" fills logisticStatusDisplayValue and
 * "logisticStatus" fills logisticStatus. Every field defaults to null, so an absent key gives null
 * rather than an error. Dates arrive as unparsed strings.
 */
data class ProductItemDto(
    @SerializedName("shipmentDisplay") val shipmentDisplay: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("cancelled_at") val cancelledAt: String? = null,
    @SerializedName("cancelDate") val cancelDate: String? = null,
    @SerializedName("cancelable") val cancelable: Boolean? = null,
    @SerializedName("logistic_status") val logisticStatusDisplayValue: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("logisticStatus") val logisticStatus: String? = null,
    @SerializedName("unlmtd_product_id") val unlmtdProductId: Int? = null,
    @SerializedName("delivery_date") val deliveryDate: String? = null,
    @SerializedName("pickup_date") val pickupDate: String? = null,
    @SerializedName("cms_item_id") val cmsItemId: Int? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("trackingDisplay") val trackingDisplay: TrackingDisplayDto? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("order_id") val orderId: Int? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
)
