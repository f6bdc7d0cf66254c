/*
 * Renders an incomplete-checkout banner inside the caller's BoxScope. It always shows a white card
 * holding the checkout details. When any item has 1 to 5 units available, it also shows an
 * auto-scrolling pager strip aligned to the box bottom, whose color follows the current page. The
 * filtered list is recomputed on every composition and controls whether the strip appears, the
 * main card's bottom padding and its elevation.
 */
package com.brabevex.android.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.Util

internal class IncompleteCheckoutBannerCardContent(
    private val data: InCompleteCheckOutBannerDto,
    private val boxScope: BoxScope,
) {
    @Composable
    operator fun invoke() {
        // Items with only 1 to 5 units left
        val outOfStockList = data.outSetView.filter { it.availableQuantity in 1..5 }
        // A quantity of 3 passes the filter, while 0 or 6 do not. When nothing passes, no pager
        // state is remembered and no strip is drawn.
        if (outOfStockList.isNotEmpty()) {
            val itemSize = outOfStockList.size
            val pagerState = Util.rememberAutoScrollPagerState(0, 5000L)
            // The strip has square top corners and 12dp bottom corners. Its color comes from the
            // item on the current page, or is transparent if that page index is past the end of
            // the list.
            Card(
                modifier =
                boxScope.run {
                    // Running on the stored BoxScope gives access to its align modifier, which
                    // pins the strip to the bottom centre.
                    Modifier.fillMaxWidth().align(Alignment.BottomCenter)
                },
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 12.dp, bottomEnd = 12.dp),
                backgroundColor = outOfStockList.getOrNull(pagerState.currentPage)?.background ?: Color.Transparent,
                content = {
                    IncompleteCheckoutBannerPagerContent(itemSize, pagerState, outOfStockList)
                },
            )
        }
        // While the strip is shown, this card leaves 45dp free below itself and drops its 2dp
        // elevation to 0dp.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = if (outOfStockList.isNotEmpty()) 45.dp else 0.dp),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = white,
            elevation = if (outOfStockList.isNotEmpty()) 0.dp else 2.dp,
            content = {
                IncompleteCheckoutBannerDetails(data = data)
            },
        )
    }
}
