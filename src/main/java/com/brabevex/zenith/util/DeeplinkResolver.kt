/*
 * Chooses which activity should open a deeplink and starts it with the link attached as an extra.
 * Both resolve overloads build the intent the same way and share resolveActivity, which reads the
 * current user from ZenState on every call. Logged-out users hitting a login-gated path or a
 * payment URI land on HomeActivity; otherwise ordered substring checks pick the target by customer
 * status, and anything unmatched or rejected falls back to HomeActivity.
 */
package com.brabevex.zenith.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.CheckoutActivity
import com.brabevex.zenith.home.HomeActivity
import com.brabevex.zenith.plp.CatalogueActivity
import com.brabevex.zenith.subscription.SubscriptionActivity

internal object DeeplinkResolver {
    /**
     * Key under which the target activity receives the original deeplink string.
     */
    const val EXTRA_DEEPLINK = "very-deep-link"
    /**
     * Matched by substring, like the when-branches below, so a link with a host or query string is
     * gated too.
     */
    private val deeplinksRequiringLogin = listOf(
        "/unlmtd/cart",
        "/unlmtd/checkout",
        "/unlmtd/renewals",
        "/unlmtd/CancelSubscription",
        "/unlmtd/swap_landing",
        "/unlmtd/activity_landing",
        "/unlmtd/new_kyc",
        "/unlmtd/order_landing",
        "/unlmtd/subscriptions",
        "/unlmtd/OrderRequest"
    )

    /**
     * Starts the activity resolved for [deeplink], passing the deeplink as [EXTRA_DEEPLINK].
     */
    fun resolve(deeplink: String, activity: Activity) {
        val targetActivity = resolveActivity(deeplink)
        Intent(activity, targetActivity).apply {
            putExtra(EXTRA_DEEPLINK, deeplink)
        }.also { activity.startActivity(it) }
    }

    /**
     * Starts the activity resolved for [deeplink] in a new task, passing the deeplink as [EXTRA_DEEPLINK].
     */
    fun resolve(deeplink: String, application: Application) {
        val targetActivity = resolveActivity(deeplink)
        Intent(application, targetActivity).apply {
            putExtra(EXTRA_DEEPLINK, deeplink)
            // Android needs this flag to start an activity from an Application context, which is
            // not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also { application.startActivity(it) }
    }

    private fun resolveActivity(deeplink: String): Class<*> {
        // Customer status comes from the zenith user's state; login status only checks that
        // ZenState.user holds a value.
        val isCustomer = ZenState.zenithUser.value?.userState == Const.USER_STATE_CUSTOMER
        val isLoggedIn = ZenState.user.value != null

        // Gating runs before the when, so a logged-out user following a cart link goes to
        // HomeActivity instead of CatalogueActivity.
        return if ((deeplinksRequiringLogin.any { deeplink.contains(it) } || isPaymentUri(deeplink.toUri()))
            && !isLoggedIn
        ) HomeActivity::class.java
        else when {
            deeplink.contains("/unlmtd/home") -> {
                if (isCustomer) SubscriptionActivity::class.java else HomeActivity::class.java
            }

            // Branches are tested top to bottom, so a link holding both a cart and a checkout path
            // resolves here. A customer gets null, which the elvis below turns into HomeActivity.
            deeplink.contains("/unlmtd/cart") -> {
                if (!isCustomer) CatalogueActivity::class.java else null
            }

            deeplink.contains("/unlmtd/checkout") || isPaymentUri(deeplink.toUri()) -> {
                // A logged-in customer opening a checkout link goes to SubscriptionActivity;
                // payment URIs and non-customers go to CheckoutActivity.
                if (isCustomer && !isPaymentUri(deeplink.toUri())) SubscriptionActivity::class.java
                else CheckoutActivity::class.java
            }

            deeplink.contains("/unlmtd/pdp/") ||
                    deeplink.contains("/unlmtd/catalogue") -> CatalogueActivity::class.java

            deeplink.contains("/unlmtd/renewals") ||
                    deeplink.contains("/unlmtd/CancelSubscription") ||
                    deeplink.contains("/unlmtd/swap_landing") ||
                    deeplink.contains("/unlmtd/activity_landing") ||
                    deeplink.contains("/unlmtd/new_kyc") ||
                    deeplink.contains("/unlmtd/order_landing") ||
                    deeplink.contains("/unlmtd/subscriptions") ||
                    deeplink.contains("/unlmtd/OrderRequest") ->
                if (!isCustomer) HomeActivity::class.java
                else SubscriptionActivity::class.java

            else -> null
        } ?: HomeActivity::class.java
    }

    /**
     * A payment URI has authority "my" and contains the /my/payment path; any exception while
     * reading it counts as not a payment URI.
     */
    private fun isPaymentUri(uri: Uri): Boolean {
        return try {
            (uri.authority == "my" && uri.toString().contains("/my/payment"))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
