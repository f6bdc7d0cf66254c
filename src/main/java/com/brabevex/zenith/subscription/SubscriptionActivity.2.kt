package com.brabevex.zenith.subscription

// Picks the subscription nav graph's start route from the deeplink path, falling back to the main route.
private fun getSubscriptionStartDestination(deeplink: String): String {
    try {
        // First match wins, so specific paths must stay above "/subscriptions":
        // "/subscriptions/renewals" opens the renew plan route, not manage subscription.
        return when {
            deeplink.contains("/renewals")-> SubscriptionNav.ROUTE_RENEW_PLAN.value
            // Case-sensitive suffix match, so a trailing slash or query string falls through to
            // later checks.
            deeplink.endsWith("/CancelSubscription") -> SubscriptionNav.ROUTE_CANCEL_SUB.value
            deeplink.endsWith("/swap_landing") -> SubscriptionNav.ROUTE_SWAP_SELECTION.value
            deeplink.contains("/activity_landing") -> SubscriptionNav.ROUTE_ACTIVITIES.value
            deeplink.contains("/order_landing") || deeplink.contains("/OrderRequest") ->SubscriptionNav.ROUTE_ORDERS.value

            deeplink.contains("/subscriptions") -> SubscriptionNav.ROUTE_MANAGE_SUB.value
            else -> SubscriptionNav.ROUTE_MAIN.value
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return SubscriptionNav.ROUTE_MAIN.value
}
