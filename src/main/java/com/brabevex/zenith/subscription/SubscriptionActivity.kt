/*
 * Hosts the subscription Compose navigation graph and routes deep links and in-graph navigation
 * requests out to other activities or to host-app listeners. onCreate and onNewIntent read the
 * "very-deep-link" extra. A KYC link goes to the event listener and the activity finishes; any
 * other link is mapped to a start route by getSubscriptionStartDestination. The nav host's
 * onNavigate callback turns each SubscriptionDirection into either an Intent with extras or a
 * listener call. The view model's logout LiveData reports results back to the activity, which
 * forwards a success to the state listener or shows an error as a toast.
 */
package com.brabevex.zenith.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.CheckoutActivity
import com.brabevex.zenith.cityselection.CitySelectionActivity
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.plp.CatalogueActivity
import com.brabevex.zenith.routing.RoutingActivity
import com.brabevex.zenith.routing.WebViewActivity
import com.brabevex.zenith.subscription.SubscriptionDirection.*
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Util

class SubscriptionActivity : AppCompatActivity() {

    /**
     * Scoped to this activity and passed into the nav host, so the composables and the logout
     * observer below share one instance.
     */
    private val viewModel by viewModels<SubscriptionViewModel>()
    /**
     * The route a deep link in the intent picks, opened over the main route (which loads the
     * subscription); the main route itself otherwise.
     */
    private var startDestination: String by mutableStateOf(SubscriptionNav.ROUTE_MAIN.value)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Util.setStatusBarColor(window, this)
        if (intent.hasExtra("very-deep-link")) {
            // A missing or non-String extra becomes an empty string. No substring in
            // getSubscriptionStartDestination matches it, so the start route stays on the main
            // route.
            val deepLink = intent.extras?.getString("very-deep-link") ?: ""
            // KYC links are handed over to the host app instead of being shown here
            if (deepLink.contains("/new_kyc")) {
                Unlmtd.unlmtdEventListener?.onKycRequest()
                finish()
            } else {
                startDestination = getSubscriptionStartDestination(
                    deepLink
                )
            }
        }

        // Observed with the activity as lifecycle owner, so results arrive only while it is
        // started. This is where the logOutUser call made by the LOGIN branch reports back.
        viewModel.logout.observe(this) {
            when (it) {
                is UiState.Success -> {
                    // The token's medium, cityId and token fields come from the result data. If
                    // data is null, each of them is null.
                    Unlmtd.unlmtdStateListener?.onLogout(
                        SessionToken(
                            expiry = "",
                            medium = it.data?.medium,
                            cityId = it.data?.cityId,
                            token = it.data?.ghostIdentifier
                        )
                    )
                }

                is UiState.Error -> {
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                }

                else -> {}
            }
        }
        // Called before setContent, while the UI has not yet been composed.
        Unlmtd.unlmtdEventListener?.onSurveyRequest(this)
        setContent {
            // onNavigate receives a direction plus an untyped payload. Each branch casts the
            // payload with as?, so a payload of the wrong type yields null extras instead of a
            // crash.
            SubscriptionNavHost(
                this, deeplinkDestination = startDestination,
                viewModel = viewModel,
                onNavigate = { direction, data ->
                    when (direction) {
                        RENTAL -> {
                            finish()
                        }

                        WEB_VIEW -> {
                            // A non-String payload opens the web view with an empty URL.
                            val url = data as? String ?: ""
                            WebViewActivity.open(url, this)
                        }

                        LOGIN -> {
                            // With no signed-in user, the host is asked to log in with a return
                            // URI and this screen closes. Otherwise the current user is logged
                            // out, and the result comes back through the logout observer.
                            if (ZenState.user?.value == null) {
                                Unlmtd.unlmtdEventListener?.onLoginRequest(Uri.parse("brabevex://unlmtd/home"))
                                finish()
                            } else {
                                viewModel.logOutUser(ZenithNetLink.homeDataSource)
                            }
                        }

                        CITY_SELECTION -> {
                            val intent = Intent(this, CitySelectionActivity::class.java)
                            startActivity(intent)
                        }

                        KYC -> {
                            Unlmtd.unlmtdEventListener?.onKycRequest()
                        }

                        CHAT_BOT -> {
                            Unlmtd.startChatBot(this)
                        }

                        HOME -> {
                            finish()
                            // NEW_TASK combined with CLEAR_TASK empties the task, so
                            // RoutingActivity starts as its only activity.
                            Intent(this, RoutingActivity::class.java).also { intent ->
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                            }
                        }

                        CATALOGUE -> {
                            // With a null or mistyped payload, only the diy_type extra is sent.
                            val destinationData = data as? SubscriptionDiyData
                            val intent = Intent(this, CatalogueActivity::class.java)
                            intent.putExtra("diy_type", "SWAP")
                            destinationData?.allowedSwapProductCount?.let { swapProductCount ->
                                intent.putExtra("subscription_swap_product_count", swapProductCount)
                            }
                            destinationData?.subscriptionPlanLabel?.let { label ->
                                if (label.isNotEmpty())
                                    intent.putExtra("subscription_plan_label", label)
                            }
                            destinationData?.subscriptionPlanId?.let { subscriptionPlanId ->
                                if (subscriptionPlanId != 0) {
                                    intent.putExtra("subscription_plan_id", subscriptionPlanId)
                                }
                            }
                            destinationData?.addressId?.let { diyAddressId ->
                                intent.putExtra("address_id", diyAddressId)
                            }
                            startActivity(intent)
                        }

                        CATALOGUE_NEW_PRODUCTS -> {
                            // Same payload handling as CATALOGUE, but with the ADD_NEW_PRODUCTS
                            // type and no swap product count.
                            val destinationData = data as? SubscriptionDiyData
                            val intent = Intent(this, CatalogueActivity::class.java)
                            intent.putExtra("diy_type", "ADD_NEW_PRODUCTS")
                            destinationData?.subscriptionPlanLabel?.let { label ->
                                if (label.isNotEmpty())
                                    intent.putExtra("subscription_plan_label", label)
                            }
                            destinationData?.subscriptionPlanId?.let { subscriptionPlanId ->
                                if (subscriptionPlanId != 0) {
                                    intent.putExtra("subscription_plan_id", subscriptionPlanId)
                                }
                            }
                            destinationData?.addressId?.let { diyAddressId ->
                                intent.putExtra("address_id", diyAddressId)
                            }
                            startActivity(intent)
                        }

                        CHECKOUT -> {
                            // The payload is read as a map keyed by these three strings. A value
                            // stored under one of them as any type other than Int, such as a Long
                            // 5L, fails the as? Int cast and its extra is omitted.
                            val destinationData = data as? Map<*, *>
                            val cityPlanId = destinationData?.get("CITY_PLAN_ID") as? Int
                            val subscriptionId = destinationData?.get("SUBSCRIPTION_PLAN_ID") as? Int
                            val addressId = destinationData?.get("DELIVERY_ADDRESS_ID") as? Int
                            val intent = Intent(this, CheckoutActivity::class.java)
                            cityPlanId?.let {
                                intent.putExtra("checkout_city_plan_id", it)
                            }
                            subscriptionId?.let {
                                // The SUBSCRIPTION_PLAN_ID value is forwarded under the renewal
                                // extra name that CheckoutActivity reads.
                                intent.putExtra("renewal_subscription_plan_id", it)
                            }
                            addressId?.let {
                                intent.putExtra("delivery_address_id", it)
                            }
                            startActivity(intent)
                        }

                        DIY_CART -> {
                            val destinationData = data as? SubscriptionDiyData
                            val intent = Intent(this, CatalogueActivity::class.java)
                            // The "route" extra sends CatalogueActivity directly to its cart
                            // route, using the RETURN flow instead of a swap or add flow.
                            intent.putExtra(
                                "route",
                                "diy_cart"
                            )
                            intent.putExtra("diy_type", "RETURN")
                            destinationData?.subscriptionPlanId?.let { subscriptionPlanId ->
                                if (subscriptionPlanId != 0) {
                                    intent.putExtra("subscription_plan_id", subscriptionPlanId)
                                }
                            }
                            destinationData?.addressId?.let { diyAddressId ->
                                intent.putExtra("address_id", diyAddressId)
                            }
                            startActivity(intent)
                        }

                        else -> {}
                    }
                }) {
                    // This trailing lambda puts startDestination back to the main route. The deep
                    // link route is therefore not kept as the value, and a later deep link through
                    // onNewIntent is seen as a change.
                    startDestination = SubscriptionNav.ROUTE_MAIN.value
                }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * This handles deep links for an instance that is already running, using the same KYC check as
     * onCreate. It only updates startDestination, a state the composition reads, so the nav host
     * navigates to the new deep link without setContent being called again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra("very-deep-link")) {
            val deepLink = intent.extras?.getString("very-deep-link") ?: ""
            if (deepLink.contains("/new_kyc")) {
                Unlmtd.unlmtdEventListener?.onKycRequest()
                finish()
            } else {
                // Assigning the state here triggers recomposition, and the nav host picks up the
                // new route.
                startDestination = getSubscriptionStartDestination(deepLink)
            }
        }
    }
}

// Picks the subscription nav graph's start route from the deeplink path, falling back to the main route.
private fun getSubscriptionStartDestination(deeplink: String): String {
    try {
        // Branches are tested top to bottom and the first match wins. For example,
        // "/subscriptions/renewals" contains "/renewals" and maps to the renew-plan route, not to
        // manage-subscriptions. All checks are case-sensitive.
        return when {
            deeplink.contains("/renewals")-> SubscriptionNav.ROUTE_RENEW_PLAN.value
            // endsWith requires the path to end exactly here. "/CancelSubscription?a=1" fails this
            // branch and every later check, and falls to the main route.
            deeplink.endsWith("/CancelSubscription") -> SubscriptionNav.ROUTE_CANCEL_SUB.value
            deeplink.endsWith("/swap_landing") -> SubscriptionNav.ROUTE_SWAP_SELECTION.value
            deeplink.contains("/activity_landing") -> SubscriptionNav.ROUTE_ACTIVITIES.value
            // Two different path segments map to the same orders route.
            deeplink.contains("/order_landing") || deeplink.contains("/OrderRequest") ->SubscriptionNav.ROUTE_ORDERS.value

            // Placed after the more specific checks, so it only catches subscription links that
            // none of the earlier branches claimed.
            deeplink.contains("/subscriptions") -> SubscriptionNav.ROUTE_MANAGE_SUB.value
            else -> SubscriptionNav.ROUTE_MAIN.value
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached only when the try block throws, so any failure still yields the main route.
    return SubscriptionNav.ROUTE_MAIN.value
}
