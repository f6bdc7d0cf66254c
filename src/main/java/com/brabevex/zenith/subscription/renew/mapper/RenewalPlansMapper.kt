/*
 * Maps a possibly null renewal plans response into the renewal screen's data, falling back to zero
 * for tenure and plan id, and to an empty string when a price is missing or its formatting yields
 * null.
 */
package com.brabevex.zenith.subscription.renew.mapper

import com.brabevex.android.common.formatCurrencyInIndianOrNull
import com.brabevex.android.zenith.network.subscription.RenewalPlansDto
import com.brabevex.zenith.subscription.renew.RenewScreenData

fun RenewalPlansDto?.toScreenData(): RenewScreenData {
    val tenure = this?.renewalCityPlan?.tenureInMonths ?: 0
    val gross =
        this?.renewalCityPlan?.cityPlanPriceCode?.grossPrice?.toLong()?.formatCurrencyInIndianOrNull() ?: ""
    val sale =
        this?.renewalCityPlan?.cityPlanPriceCode?.salePrice?.toLong()?.formatCurrencyInIndianOrNull() ?: ""
    // Null entries are dropped, so the screen's line items never hold a null.
    val lineItems = this?.config?.lineItems?.filterNotNull() ?: emptyList()
    val planId = this?.renewalCityPlanId ?: 0

    return RenewScreenData(
        months = tenure,
        strikedPrice = gross,
        currentPrice = sale,
        cityPlanId = planId,
        lineItems = lineItems,
    )
}
