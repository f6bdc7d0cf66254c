/*
 * Converts a value-added-service DTO into its UI model, choosing an icon from the type string and
 * turning a null name or type into an empty string.
 */
package com.brabevex.android.subscriptions.mapper

import com.brabevex.android.R
import com.brabevex.android.network.subscriptions.ValueAddedServicesItemDto
import com.brabevex.android.subscriptions.model.SubscriptionVasItem

fun ValueAddedServicesItemDto.toSubscriptionVasItem(): SubscriptionVasItem {
    // Two spellings each pick the care and flexi icons, and any other or null type falls back to
    // the heart shield.
    val icon = when (type) {
        "CareProgramVas", "BRABEVEX_CARE_PROGRAM" -> R.drawable.ic_heart_shield
        "FlexiCancellationVas", "FLEXI_CANCELLATION" -> R.drawable.ic_nav_arrow
        "AssuredBuybackVas" -> R.drawable.ic_rupee_violet
        else -> R.drawable.ic_heart_shield
    }

    return SubscriptionVasItem(
        name = name ?: "",
        type = type ?: "",
        icon = icon
    )
}
