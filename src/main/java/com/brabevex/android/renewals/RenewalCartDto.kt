/*
 * Holds a renewal cart as Gson reads it from JSON, reusing the item, summary, offer, coupon,
 * amount and add-on types of the general cart package, alongside autopay flags and UI
 * configuration.
 */
package com.brabevex.android.renewals

import com.brabevex.android.network.cart.AmountDto
import com.brabevex.android.network.cart.AppliedCouponDto
import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.cart.RentalCartItemDto
import com.brabevex.android.network.cart.SummaryDto
import com.brabevex.android.network.cart.ValueAddedServicesItem
import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so absent keys stay null; cartItemsCount is taken as sent and is
 * not computed from cartItems. isEligibleForAutoPay is bound to the key isEligibleForAutopay, so
 * renaming the property is harmless but the annotation string must stay as sent.
 */
data class RenewalCartDto(
    @SerializedName("userId") val userId: Int? = null,
    @SerializedName("cartItemsCount") val cartItemsCount: Int? = null,
    @SerializedName("cartItems") val cartItems: List<RentalCartItemDto>? = null,
    @SerializedName("summary") val summary: SummaryDto? = null,
    @SerializedName("offers") val offers: OffersDto? = null,
    @SerializedName("appliedCoupon") val appliedCoupon: AppliedCouponDto? = null,
    @SerializedName("total") val total: AmountDto? = null,
    @SerializedName("totalSavings") val totalSavings: AmountDto? = null,
    @SerializedName("valueAddedServices") val valueAddedServices: List<ValueAddedServicesItem>? = null,
    @SerializedName("isEligibleForAutopay") val isEligibleForAutoPay: Boolean? = null,
    @SerializedName("isAutopaySelected") val isAutopaySelected: Boolean? = null,
    @SerializedName("uiConfigurations") val uiConfigurations: UiConfigurationsDto? = null
)
