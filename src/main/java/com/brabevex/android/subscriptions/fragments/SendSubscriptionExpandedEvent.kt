/*
 * Reports an expansion of a subscription's details through Events.sendEvent, tagged with its
 * entity id and display state.
 */
package com.brabevex.android.subscriptions.fragments

import com.brabevex.android.events.Events
import com.brabevex.android.network.subscriptions.SubscriptionsItemDto

internal fun SubscriptionDetailsFragment.sendSubscriptionExpandedEvent(
    subscription: SubscriptionsItemDto
) {
    // Must run while the fragment is attached, because requireContext throws otherwise.
    Events.sendEvent(
        requireContext(),
        "My Subscriptions",
        "Subscription Details Expanded",
        hashMapOf(
            "product_id" to subscription.entityId,
            "display_state" to subscription.displayState
        )
    )
}
