/*
 * Holds one order from the order-requests JSON as Gson reads it. Each field takes the exact wire
 * key named in its annotation, which mixes snake_case and camelCase, and every field is nullable
 * with a null default, so a missing key leaves that field null.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/**
 * Pickup and delivery share one element type, OrderRequestsDeliveryDto, and address nests a
 * DeliveryAddress. Callers must null-check every field before use, including the lists and the
 * status texts.
 */
data class OrderRequestsPendingOrderDto(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("completed_at")
    val completedAt: String? = null,
    @SerializedName("approved_at")
    val approvedAt: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("subscription_plan_id")
    val subscriptionPlanId: Int? = null,
    @SerializedName("cancellable")
    val cancellable: Boolean? = null,
    @SerializedName("displayStatus")
    val displayStatus: String? = null,
    @SerializedName("displayPlaceOnDate")
    val displayPlaceOnDate: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("pickup")
    val pickup: List<OrderRequestsDeliveryDto>? = null,
    @SerializedName("delivery")
    val delivery: List<OrderRequestsDeliveryDto>? = null,
    @SerializedName("userActionType")
    val userActionType: String? = null,
    @SerializedName("address")
    val address: DeliveryAddress? = null
)
