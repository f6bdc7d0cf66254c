/*
 * Passes the clicked subscription card unchanged to the plan-selected callback, wrapped as a
 * function object.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.ui.SubscriptionCardData

internal class PlanSelectedHandler(
    private val onPlanSelected: (SubscriptionCardData) -> Unit,
) : (SubscriptionCardData) -> Unit {
    override fun invoke(it: SubscriptionCardData) {
        onPlanSelected(it)
    }
}
