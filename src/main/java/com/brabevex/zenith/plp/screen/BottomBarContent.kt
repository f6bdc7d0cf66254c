/*
 * Shows the bottom bar only when bar data exists and holds at least one item, and a tap calls the
 * supplied cart callback.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class BottomBarContent(
    private val bottomBarData: BottomBarData2?,
    private val onNavigateToCart: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Null data, or an item count of zero or less, renders nothing at all.
        bottomBarData?.takeIf { it.itemCount > 0 }?.let { data ->
            BottomBar(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 12.dp),
                planName = data.planName,
                itemCount = data.itemCount,
                maxCount = data.maxCount,
                price = data.price,
                onClick = remember(onNavigateToCart) { CartClickHandler(onNavigateToCart) },

            )
        }
    }
}
