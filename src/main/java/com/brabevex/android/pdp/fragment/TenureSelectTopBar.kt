/*
 * Draws the tenure list's top bar as a lazy-list item: a BasicTopBar titled "Select Tenure",
 * padded 8 dp at the sides and 12 dp below, whose close action dismisses the fragment.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.pdp.component.BasicTopBar

class TenureSelectTopBar(
        private val fragment:TenureFragment
)
{
    @Composable
    operator fun LazyItemScope.invoke() {
        BasicTopBar(
            TenureTopBarCloseAction(fragment),
            Modifier.padding(start = 8.dp, end = 8.dp, bottom = 12.dp), "Select Tenure"
        )
    }
}
