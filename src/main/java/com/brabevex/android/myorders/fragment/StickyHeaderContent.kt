/*
 * Draws the list's sticky top bar on a white background with the title "My orders"; its up arrow
 * triggers the hosting activity's back handling.
 */
package com.brabevex.android.myorders.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.widget.TopBarWithUp

internal class StickyHeaderContent(val fragment: MyOrdersV2Fragment) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        TopBarWithUp(
            modifier = Modifier
                .background(white)
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 14.dp),
            title = "My orders",
            onUpClick = {
                fragment.activity?.onBackPressed()
            }
        )
    }
}
