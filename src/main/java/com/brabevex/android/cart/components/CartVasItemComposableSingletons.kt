/*
 * Holds a composable lambda that renders VasItem with fixed sample expandable-title data.
 */
package com.brabevex.android.cart.components

import androidx.compose.runtime.Composable

internal val vasItemSampleContent: @Composable () -> Unit = {
    VasItem(
        data = ExpandableItemData(
            titleStart = "few vas items",
            titleEnd = "view"
        )
    )
}
