/*
 * Keeps composable content blocks as fixed values inside one object, so callers reuse the same
 * lambda instances instead of building new ones. One block is a lazy-list item for the empty
 * state, and the other two each render a single ActivityItemCard from fixed sample data with click
 * handlers that do nothing.
 */
package com.brabevex.zenith.subscription.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.zenith.ui.component.FullscreenError

/**
 * Members are internal, so only code in this module can reach them.
 */
object ComposableSingletonsActivityListScreenKt {
    // Empty-state item shown when there are no scheduled activities
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
        FullscreenError(
            text = "No scheduled activities found for you at the moment"
        )
    }

    /**
     * Sample card whose deliveryDate is null, so it shows the card without a delivery date.
     */
    internal val lambda_2: @Composable () -> Unit = {
        ActivityItemCard(
            data =
                ActivityCardData(
                    name = "This is activity 1",
                    canReschedule = true,
                    count = 911,
                    deliveryDate = null
                ),
            onButtonClick = {},
            onClick = {}
        )
    }

    /**
     * Same data as lambda_2 except that deliveryDate holds a text value, so only the date handling
     * differs between the two cards.
     */
    internal val lambda_3: @Composable () -> Unit = {
        ActivityItemCard(
            data =
                ActivityCardData(
                    name = "This is activity 1",
                    canReschedule = true,
                    count = 911,
                    deliveryDate = "29th February 2028"
                ),
            onButtonClick = {},
            onClick = {}
        )
    }
}
