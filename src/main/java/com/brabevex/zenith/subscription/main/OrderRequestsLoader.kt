/*
 * Logs the page-load event, then has the view model fetch order requests through the shared
 * subscription data source.
 */
package com.brabevex.zenith.subscription.main

import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.subscription.SubscriptionViewModel

suspend fun loadOrderRequests(viewModel: SubscriptionViewModel, subPlanId: Int?) {
    EventHelper.orderRequestsPageLoaded()
    // A null subPlanId is sent as 0.
    viewModel.getOrderRequests(
        ZenithNetLink.subscriptionDataSource,
        subPlanId ?: 0
    )
}
