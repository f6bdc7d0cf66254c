/*
 * Shows the order success screen, whose call-to-action sends the HOME direction with no payload.
 */
package com.brabevex.zenith.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.brabevex.zenith.subscription.main.OrderRequestSuccessScreen

internal class OrderSuccessContent(
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // remember keyed on onNavigate keeps one lambda instance across recompositions and builds
        // a new one only when a different callback is passed in.
        val goHome = remember(onNavigate) {
            { onNavigate(SubscriptionDirection.HOME, null) }
        }
        OrderRequestSuccessScreen(onCtaClick = goHome)
    }
}
