/*
 * Holds the cart response as Gson reads it from JSON. Each property is bound to its JSON key by
 * @field:SerializedName, so the Kotlin name can differ from the key: movCardDto reads "movCheck".
 * Every property is nullable and defaults to null, so a key missing from the payload leaves null
 * rather than failing. The two fields typed Any? get whatever Gson builds for untyped JSON, such
 * as maps, lists, doubles or strings.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check every field. For example, an absent canCheckout arrives as null, not
 * false.
 */
data class CartDto(
    @field:SerializedName("summary")
    val summary: CartSummaryDto? = null,
    @field:SerializedName("serviceability")
    val serviceability: ServiceabilityDto? = null,
    @field:SerializedName("ghostUserId")
    val ghostUserId: Int? = null,
    @field:SerializedName("applicableDiscounts")
    val applicableDiscounts: Any? = null,
    @field:SerializedName("errorMessage")
    val errorMessage: String? = null,
    @field:SerializedName("rentCart")
    val rentCart: RentCartDto? = null,
    @field:SerializedName("totalSavings")
    val totalSavings: AmountDto? = null,
    @field:SerializedName("userId")
    val userId: Int? = null,
    @field:SerializedName("billingAddressDetails")
    val billingAddressDetails: Any? = null,
    @field:SerializedName("total")
    val total: AmountDto? = null,
    @field:SerializedName("buyCart")
    val buyCart: BuyCartDto? = null,
    @field:SerializedName("canCheckout")
    val canCheckout: Boolean? = null,
    @field:SerializedName("hasPassedMov")
    val hasPassedMov: Boolean? = null,
    @field:SerializedName("movCheck")
    val movCardDto: MovCardDto? = null,
    @field:SerializedName("totalCartItemsCount")
    val totalCartItemsCount: Int? = null,
    @field:SerializedName("id")
    val id: Int? = null,
    @field:SerializedName("isEligibleForAutopay")
    val isEligibleForAutopay: Boolean? = null,
    @field:SerializedName("isAutopaySelected")
    val isAutopaySelected: Boolean? = null,
    @field:SerializedName("shippingAddressDetails")
    val shippingAddressDetails: ShippingAddressDetailsDto? = null,
    @field:SerializedName("emiEligibility")
    val emiEligibility: EmiEligibilityDto? = null,
    @field:SerializedName("uiConfigurations")
    val uiConfigurations: UiConfigurationsDto? = null
)
