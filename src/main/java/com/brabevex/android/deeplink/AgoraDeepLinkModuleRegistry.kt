package com.brabevex.android.deeplink

import com.airbnb.deeplinkdispatch.DeepLinkEntry
import com.airbnb.deeplinkdispatch.Parser

/**
 * The deep links of the app's activities: the fixed entries of AgoraDeepLinkRegistry, then each
 * activity named in ACTIVITIES, read for its @AppDeepLink and @WebDeepLink paths, each path joined
 * to its annotation's prefixes. An activity that is not in the build is skipped.
 */
class AgoraDeepLinkModuleRegistry : Parser {
    override fun parseUri(uri: String): DeepLinkEntry? = ENTRIES.firstOrNull { it.matches(uri) }

    companion object {
        private val ACTIVITIES = listOf(
            "com.brabevex.android.home.HomeActivity",
            "com.brabevex.android.pdp.PdpActivity",
            "com.brabevex.android.cart.CartActivity",
            "com.brabevex.android.home.PlpActivity",
            "com.brabevex.android.home.LayoutActivity",
            "com.brabevex.android.myorders.MyOrdersActivity",
            "com.brabevex.android.renewals.RenewalsActivity",
            "com.brabevex.android.visit.VisitsActivity",
            "com.brabevex.android.returns.ReturnsActivity",
            "com.brabevex.android.schedule.ScheduleActivity",
            "com.brabevex.android.outstanding_payments.OutstandingPaymentsActivity",
            "com.brabevex.android.tto.TtoActivity",
            "com.brabevex.android.wishlist.ui.WishListActivity",
            "com.brabevex.android.subscriptions.SubscriptionsActivity",
            "com.brabevex.android.reschedule.RescheduleActivity",
            "com.brabevex.android.deeplink.WebViewActivity",
        )

        private val ENTRIES: List<DeepLinkEntry> by lazy {
            AgoraDeepLinkRegistry.REGISTRY + ACTIVITIES.mapNotNull { runCatching { Class.forName(it) }.getOrNull() }.flatMap { activity ->
                val app = activity.getAnnotation(AppDeepLink::class.java)?.value.orEmpty()
                    .map { APP_DEEP_LINK_PREFIX + it }
                val web = activity.getAnnotation(WebDeepLink::class.java)?.value.orEmpty()
                    .flatMap { path -> WEB_DEEP_LINK_PREFIXES.map { it + path } }
                (app + web).mapNotNull { uri ->
                    // A template the library cannot parse (no host) is left out.
                    runCatching { DeepLinkEntry(uri, DeepLinkEntry.Type.CLASS, activity, null) }.getOrNull()
                }
            }
        }
    }
}
