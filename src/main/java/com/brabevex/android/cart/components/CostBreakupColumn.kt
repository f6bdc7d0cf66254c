/*
 * Draws one cost breakup block as a vertical column: an 8dp top gap, then a CostBreakupLineItem
 * row for each line item that has sub-components, then either a dashed gray divider or a 16dp gap,
 * depending on the block's separator flag. The block's background colour string goes through
 * asColor and is painted behind the whole column. A preview builds a sample block with two
 * identical rental-cost rows.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.BlockLineItem
import com.brabevex.android.cart.BlockLineItemSubComponent
import com.brabevex.android.cart.BlockLineItemSubComponentStyle
import com.brabevex.android.cart.CartBreakupItemBlock
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray4

@Composable
fun CostBreakupColumn(
    data: CartBreakupItemBlock,
    modifier: Modifier = Modifier,
) {
    // The background is chained after the caller's modifier, so any padding the caller passes ends
    // up outside the coloured area.
    Column(
        modifier = modifier.background(data.backgroundColor.asColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(8.dp))
        data.blockLineItems.forEachIndexed { index, lineItem ->
            if (lineItem.subComponents.isNotEmpty()) {
                // Only the entry at list index 0 gets no top margin, because the leading 8dp
                // spacer already separates it from the top edge; every later row gets 8dp.
                val margin = if (index != 0) {
                    8.dp
                } else {
                    0.dp
                }
                // The 24dp side insets match those of the dashed line below, so the rows and the
                // divider line up.
                CostBreakupLineItem(
                    lineItem, modifier = Modifier.padding(
                        start = 24.dp, end = 24.dp, top = margin, bottom = 0.dp
                    )
                )
            }
        }

        // When the flag is true, a 1dp dashed line with dash width 10f and 8dp above it closes the
        // block; otherwise a 16dp spacer pads the bottom instead.
        if (data.preceedingSeparator) {
            DashedLine(
                color = gray4,
                height = 1.dp,
                dashWidth = 10f,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 0.dp)
            )
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }

    }
}

@Preview
@Composable
fun CostBreakupColumnPreview() {
    // Separator is on, so the preview shows both margin cases and the dashed-line branch;
    // titleBlock is filled in but never read by CostBreakupColumn.
    CostBreakupColumn(
        CartBreakupItemBlock(
            blockLineItems = listOf(
                BlockLineItem(
                    listOf( BlockLineItemSubComponent(
                        "left", "(A) Rental Cost", BlockLineItemSubComponentStyle(
                            "#222222", false, "H14-Medium", false
                        )
                    ),
                        BlockLineItemSubComponent("right",
                            "₹3,000/mo", BlockLineItemSubComponentStyle(
                                "#222222", false, "H14-Medium", false
                            ))))
            , BlockLineItem(
                listOf( BlockLineItemSubComponent(
                    "left", "(A) Rental Cost", BlockLineItemSubComponentStyle(
                        "#222222", false, "H14-Medium", false
                    )
                ),
                    BlockLineItemSubComponent(
                        "right",
                        "₹3,000/mo", BlockLineItemSubComponentStyle(
                            "#222222", false, "H14-Medium", false
                        )))),
            ),
            backgroundColor = "#bcbcbc",
            preceedingSeparator = true,
            titleBlock = BlockLineItemSubComponent(
                "left", "Rent Cost Breakup", BlockLineItemSubComponentStyle(
                    "#222222", false, "H14-Medium", false
                )
            )
        )
    )
}
