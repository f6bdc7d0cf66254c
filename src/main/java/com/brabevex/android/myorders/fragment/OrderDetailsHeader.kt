/*
 * Draws the order details list's top bar, called like a composable function with an item scope and
 * an index. Up calls the activity's onBackPressed, so it acts like the system back.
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

/**
 * The pinned top bar of the order details list; up goes back through the activity.
 */
internal class OrderDetailsHeader(private val fragment: OrderDetailsFragment) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Uses a white background and padding under the bar, matching the orders list header.
        TopBarWithUp(
            modifier = Modifier
                .background(white)
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 14.dp),
            title = "Order details",
            onUpClick = { fragment.activity?.onBackPressed() }
        )
    }
}
