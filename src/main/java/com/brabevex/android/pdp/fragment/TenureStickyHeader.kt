/*
 * Renders, as a lazy list item, a top bar titled "Payment Plans" whose action dismisses the
 * fragment.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.pdp.component.BasicTopBar

internal class TenureStickyHeader(private val fragment: TenureFragmentV2) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Padding is 8dp start, 4dp top, 8dp end and 2dp bottom.
        BasicTopBar(DismissAction(fragment), Modifier.padding(8.dp, 4.dp, 8.dp, 2.dp), "Payment Plans")
    }
}
