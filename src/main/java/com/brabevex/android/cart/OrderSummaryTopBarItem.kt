/*
 * Draws the "Order Summary" top bar as a lazy list item, followed by a 22dp spacer. Its up button
 * pops the back stack through NavigateBackAction.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.brabevex.android.widget.TopBarWithUp

internal class OrderSummaryTopBarItem(
    private val navController: NavController
) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        // The 8dp horizontal and 4dp vertical padding applies only to the top bar, not to the
        // spacer below it.
        val modifier = Modifier.Companion.padding(horizontal = 8.dp, vertical = 4.dp)
        TopBarWithUp(title = "Order Summary", onUpClick = NavigateBackAction(navController), modifier = modifier)
        // Leaves a fixed 22dp gap between the top bar and the next list item.
        Spacer(Modifier.Companion.height(22.dp))
    }
}
