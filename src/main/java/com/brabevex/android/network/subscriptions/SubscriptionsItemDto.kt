/*
 * Holds one subscription record as read from JSON by Gson and carries it between Android
 * components as a Parcelable. Each property is bound to its JSON key by @SerializedName, so a
 * Kotlin property can be renamed freely, but changing the annotation string changes which key is
 * read. Every property is nullable and defaults to null, so a key missing from the response leaves
 * its property null, and callers must handle that. Nested objects map to other Dto types, and the
 * object lists may hold null entries as well as being null themselves.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionsItemDto(

    @SerializedName("tenureEndDate")
    val tenureEndDate: String? = null,

    @SerializedName("promiseDate")
    val promiseDate: String? = null,

    @SerializedName("acquisitionType")
    val acquisitionType: String? = null,

    @SerializedName("orderId")
    val orderId: Int? = null,

    @SerializedName("catalogProductId")
    val catalogProductId: Int? = null,

    @SerializedName("vertical")
    val vertical: String? = null,

    @SerializedName("chargedTillDate")
    val chargedTillDate: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("renewalDetailsDTO")
    val renewalDetailsDTO: RenewalDetailsDto? = null,

    @SerializedName("offersSnapshot")
    val offersSnapshot: List<OffersSnapshotItem?>? = null,

    @SerializedName("meanMonthlyRental")
    val meanMonthlyRental: Double? = null,

    @SerializedName("imageUrlSnapshot")
    val imageUrlSnapshot: String? = null,

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("tenureInMonths")
    val tenureInMonths: Int? = null,

    @SerializedName("paymentDetails")
    val paymentDetails: PaymentDetailsDto? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("damageWaiverPolicy")
    val damageWaiverPolicy: DamageWaiverPolicyDto? = null,

    @SerializedName("entityType")
    val entityType: String? = null,

    @SerializedName("standalone")
    val standalone: Boolean? = null,

    @SerializedName("entityId")
    val entityId: Int? = null,

    @SerializedName("userDetails")
    val userDetails: UserDetailsDto? = null,

    @SerializedName("userId")
    val userId: Int? = null,

    @SerializedName("isReturnable")
    val isReturnable: Boolean? = null,

    @SerializedName("abbPolicySnapshot")
    val abbPolicySnapshot: AbbPolicySnapshotDto? = null,

    @SerializedName("displayState")
    val displayState: String? = null,

    @SerializedName("isCancellable")
    val isCancellable: Boolean? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("displayId")
    val displayId: String? = null,

    @SerializedName("pricingDetails")
    val pricingDetails: PricingDetailsDto? = null,

    @SerializedName("items")
    val items: List<ItemsItemDto?>? = null,

    @SerializedName("valueAddedServices")
    val valueAddedServices: List<ValueAddedServicesItemDto?>? = null,

    @SerializedName("tenureStartDate")
    val tenureStartDate: String? = null,

    @SerializedName("renewalSummary")
    val renewalSummary: RenewalSummaryDto? = null,

    @SerializedName("actions")
    val actions: List<String>? = null
) : Parcelable
