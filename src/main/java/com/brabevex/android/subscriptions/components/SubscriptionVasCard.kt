/*
 * Maps a network value-added-service item to a display item with toSubscriptionVasItem and hands
 * that item's name and icon to SubscriptionVas inside a Material Card.
 */
package com.brabevex.android.subscriptions.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.subscriptions.ValueAddedServicesItemDto
import com.brabevex.android.subscriptions.mapper.toSubscriptionVasItem

/**
 * One value-added service of a subscription, as its icon and name in a bordered card.
 */
@Composable
fun SubscriptionVasCard(valueAddedServices: ValueAddedServicesItemDto, modifier: Modifier = Modifier) {
    // Nothing is remembered, so the mapping runs again on every recomposition.
    val vasItem = valueAddedServices.toSubscriptionVasItem()
    // Elevation 0 casts no shadow, so the 1dp gray2 border alone separates the card from the
    // background.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = white,
        border = BorderStroke(1.dp, gray2),
        elevation = 0.dp
    ) {
        SubscriptionVas(
            text = vasItem.name,
            imageId = vasItem.icon,
            modifier = Modifier.padding(12.dp)
        )
    }
}
