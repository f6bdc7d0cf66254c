/*
 * Logs a reschedule tap and then navigates to the reschedule route with the visit id after a
 * slash. A visit with id 42 yields the route value followed by "/42".
 */
package com.brabevex.zenith.subscription

import androidx.navigation.NavHostController
import com.brabevex.android.zenith.network.subscription.VisitsItemDto
import com.brabevex.zenith.helper.EventHelper

internal class ActivityRouteOnReschedule(private val navController: NavHostController) :
    (VisitsItemDto) -> Unit {
    override fun invoke(visitDetails: VisitsItemDto) {
        EventHelper.activityRescheduleTapped()
        navController.navigate(SubscriptionNav.ROUTE_RESCHEDULE.value + "/" + visitDetails.id)
    }
}
