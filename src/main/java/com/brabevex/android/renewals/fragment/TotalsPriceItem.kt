/*
 * Shows the VAS price for the given page in a totals row, or an empty string when getVasPrice
 * returns null. A tall spacer follows it.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.components.TotalsPriceRow
import com.brabevex.android.renewals.components.RenewalsSummaryData

@Composable
internal fun LazyItemScope.TotalsPriceItem(
    data: RenewalsSummaryData?,
    page: Int,
) {
    // The second argument is always an empty string here.
    TotalsPriceRow(
        getVasPrice(data, page) ?: "",
        "",
        modifier = Modifier.padding(horizontal = 24.dp),
    )
    // The 120dp gap adds space below the totals row.
    Spacer(
        modifier = Modifier.height(120.dp),
    )
}
