/*
 * Holds the decoded form of one subscription plan from a network response, with Gson mapping each
 * JSON key named in @SerializedName onto its property. Nested objects such as swap details,
 * renewal card, plan, status and meta, and the product and pack lists, decode into their own DTO
 * types, so this class only groups them. No logic runs here; callers read the fields after
 * parsing.
 */
package com.brabevex.android.zenith.network.subscription

import com.brabevex.android.network.cart.AmountDto
import com.brabevex.android.network.home.AmountStringDto
import com.brabevex.android.zenith.network.checkout.ServicePackDto
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * value null and callers must check each one. Because every parameter has a default, Kotlin also
 * generates a no-argument constructor.
 */
data class SubscriptionPlanDto(
    @SerializedName("subscriptionPlanState")
    val subscriptionPlanState: String? = null,

    @SerializedName("totalPaidAmount")
    val totalPaidAmount: AmountDto? = null,

    @SerializedName("subscriptionPlanId")
    val subscriptionPlanId: Int? = null,

    @SerializedName("swappable")
    val swappable: Boolean? = null,

    @SerializedName("isPreDeliveryPlanCancellable")
    val isPreDeliveryPlanCancellable: Boolean? = null,

    @SerializedName("swapDetails")
    val swapDetails: SwapDetailsDto? = null,

    @SerializedName("subscriptionSaleId")
    val subscriptionSaleId: Int? = null,

    @SerializedName("subscribedValueAddedPacks")
    val subscribedValueAddedPacks: List<ServicePackDto>? = null,

    @SerializedName("deliveryAddressId")
    val deliveryAddressId: Int? = null,

    @SerializedName("totalSubscriptionProducts")
    val totalSubscriptionProducts: Int? = null,

    @SerializedName("subscriptionProducts")
    val subscriptionProducts: List<SubscriptionProductDto>? = null,

    @SerializedName("isPostDeliveryPlanCancellable")
    val isPostDeliveryPlanCancellable: Boolean? = null,

    @SerializedName("renewalPlanCard")
    val renewalPlanCard: RenewalPlanCardDto? = null,

    @SerializedName("plan")
    val plan: PlanDto? = null,

    @SerializedName("isPlanCancellationRevocable")
    val isPlanCancellationRevocable: Boolean? = null,

    @SerializedName("curationPeriodInDays")
    val curationPeriodInDays: Int? = null,

    @SerializedName("hasPendingOrders")
    val hasPendingOrders: Boolean? = null,

    @SerializedName("status")
    val status: AmountStringDto? = null,

    @SerializedName("meta")
    val meta: SubscriptionPlanMetaDto? = null
)
