/*
 * Converts network plan entries into subscription card data for the UI. Null list entries are
 * dropped and each remaining plan is mapped on its own. Each card gets a two-colour gradient
 * chosen by label, and absent text or numbers become empty strings or zero.
 */
package com.brabevex.zenith.ui.mapper

import androidx.compose.ui.graphics.Color
import com.brabevex.android.zenith.network.home.ZenithMeta.Configurations.Plans
import com.brabevex.zenith.ui.SubscriptionCardData
import com.brabevex.zenith.ui.unlmtdPlanBasicGradient
import com.brabevex.zenith.ui.unlmtdPlanLiteGradient
import com.brabevex.zenith.ui.unlmtdPlanLuxuryGradient
import com.brabevex.zenith.ui.unlmtdPlanPremiumGradient
import com.brabevex.zenith.ui.unlmtdPlanStartGradient

/**
 * Returns null only when the list itself is null; an empty list yields an empty list.
 */
fun List<Plans?>?.toSubscriptionCardList(cartCount: Int): List<SubscriptionCardData>? {
    return this?.filterNotNull()?.mapNotNull { it.toSubscriptionCardData(cartCount) }
}

fun Plans?.toSubscriptionCardData(cartCount: Int): SubscriptionCardData? {
    if (this == null) return null

    val gradients = mutableListOf<Color>()

    // Label match ignores case, e.g. "LUXURY" picks the luxury pair; unknown or null labels fall
    // back to the basic pair.
    when (label?.lowercase()) {
        "luxury" -> {
            gradients.add(unlmtdPlanStartGradient)
            gradients.add(unlmtdPlanLuxuryGradient)
        }

        "premium" -> {
            gradients.add(unlmtdPlanStartGradient)
            gradients.add(unlmtdPlanPremiumGradient)
        }

        "lite" -> {
            gradients.add(unlmtdPlanStartGradient)
            gradients.add(unlmtdPlanLiteGradient)
        }

        "basic" -> {
            gradients.add(unlmtdPlanStartGradient)
            gradients.add(unlmtdPlanBasicGradient)
        }

        else -> {
            gradients.add(unlmtdPlanStartGradient)
            gradients.add(unlmtdPlanBasicGradient)
        }
    }

    // totalProducts is fixed at 150 for every plan, and cartCount passes through unchanged.
    return SubscriptionCardData(
        name = name ?: "",
        label = label ?: "",
        productCount = totalCap ?: 0,
        monthlyPrice = salePrice?.displayValue ?: "",
        totalProducts = 150,
        cityPlanId = cityPlanId ?: 0,
        cartCount = cartCount,
        gradientColors = gradients
    )
}
