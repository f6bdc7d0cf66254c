/*
 * Shows the header row with the cart-item count, which is 0 when data or the count is null.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.components.SelectProductsRow
import com.brabevex.android.renewals.components.RenewalsSummaryData

@Composable
internal fun LazyItemScope.SelectProductsHeaderItem(
    data: RenewalsSummaryData?,
) {
    // Uses the same 24dp horizontal inset as the other slots.
    SelectProductsRow(
        data?.numberOfCartItems ?: 0,
        modifier = Modifier.padding(horizontal = 24.dp),
    )
}
