/*
 * Renders the VAS card for one page of the renewals summary as a lazy-list item, using the page
 * index stored at construction to look up the item.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.components.VasBigCard
import com.brabevex.android.renewals.components.RenewalsSummaryData

class VasBigCardItem(private val data: RenewalsSummaryData, private val page: Int) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val item = getVasItem(data, page)
        // If `getVasItem` returns null for this page, the item renders nothing.
        item?.let {
            VasBigCard(item, modifier = Modifier.padding(horizontal = 12.dp)
            )
        }
    }
}
