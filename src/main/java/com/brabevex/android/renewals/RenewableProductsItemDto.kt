/*
 * Holds one renewable product as Gson reads it from JSON, each property bound to its JSON key by
 * @SerializedName, so the Kotlin name can change but the annotation string must match the payload
 * key.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null, and readers must handle null even for id and tenure.
 */
data class RenewableProductsItemDto(
    @SerializedName("tenureCompletionPercentage") val tenureCompletionPercentage: TenureCompletionPercentageDto? = null,
    @SerializedName("remainingTenureLabel") val remainingTenureLabel: String? = null,
    @SerializedName("chargeThroughDate") val chargeThroughDate: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("valueAddedServices") val valueAddedServices: List<String>? = null,
    @SerializedName("statusMessage") val statusMessage: StatusMessageDto? = null,
    @SerializedName("tenure") val tenure: Int? = null,
    @SerializedName("actionCard") val actionCard: ActionCardDto? = null,
    @SerializedName("autopayTag") val autoPayTag: String? = null,
    @SerializedName("isAutopayEnabled") val isAutoPayEnabled: Boolean? = null
)
