/*
 * Hosts the Compose catalogue flow: it reads subscription and DIY extras from the launching intent
 * and picks a start route from a route extra or a deeplink. It then renders CatalogueNavHost with
 * a CatalogueViewModel. Catalogue and cart loads run off a refresh flag: user or pincode changes
 * call triggerDataRefresh, a changed flag fetches both, and new catalogue or cart data calls
 * resetRefreshFlag. The host reports navigation back as CatalogueDirection values, which become
 * in-graph navigation, other activities, or Unlmtd listener calls. A successful logout is passed
 * to Unlmtd's state listener as a SessionToken built from the returned ghost user.
 */
package com.brabevex.zenith.plp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.compose.rememberNavController
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.CheckoutActivity
import com.brabevex.zenith.cityselection.CitySelectionActivity
import com.brabevex.zenith.home.HomeActivity
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.routing.WebViewActivity
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.AddressInitiationScreen
import com.brabevex.zenith.util.Const
import com.brabevex.zenith.util.Util

class CatalogueActivity : AppCompatActivity() {
    /**
     * Built once in onCreate from intent extras and handed to the nav host; -1 in any integer
     * field means the extra was absent.
     */
    private var subscriptionDiyData: SubscriptionDiyData? = null
    /**
     * "RETURN" skips the catalogue fetch; null or empty, together with a "customer" user, makes
     * onResume close the activity.
     */
    private var diyType: String? = null
    private var categoryName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Util.setStatusBarColor(window, this)
        // Missing integer extras become -1. Later a plan id of -1 is sent to getCatalogue as null,
        // and it makes HOME call finish() instead of restarting HomeActivity.
        subscriptionDiyData = SubscriptionDiyData(
            intent.getIntExtra("address_id", -1),
            intent.getIntExtra("subscription_swap_product_count", -1),
            intent.getIntExtra("subscription_plan_id", -1),
            intent.getStringExtra("subscription_plan_label"),
        )
        diyType = intent.getStringExtra("diy_type")
        categoryName = intent.getStringExtra("intent_category_name")
        // The viewModels() delegate scopes the view model to this activity, so the observer here
        // and the composable below share one instance.
        val catalogueViewModel: CatalogueViewModel by viewModels()
        catalogueViewModel.logout.observe(this@CatalogueActivity) {
            when (it) {
                is UiState.Success -> {
                    val ghostUserDto = it.data
                    // The first argument is always empty; if the success data is null, medium,
                    // city and ghost identifier are all null.
                    val sessionToken = SessionToken(
                        "",
                        ghostUserDto?.medium,
                        ghostUserDto?.cityId,
                        ghostUserDto?.ghostIdentifier
                    )
                    // With no listener registered, a successful logout has no further effect here.
                    Unlmtd.unlmtdStateListener?.onLogout(sessionToken)
                }

                is UiState.Error -> {
                    Toast.makeText(this@CatalogueActivity, it.message, Toast.LENGTH_LONG).show()
                }

                else -> {}
            }
        }
        setContent {
            val navController = rememberNavController()
            // Later checks override earlier ones, so the deeplink wins: route "cart" plus deeplink
            // ".../catalogue" starts on ROUTE_PLP.
            var startDestination = CatalogueDestination.ROUTE_PLP.value
            if (intent.getStringExtra("route") == "cart") {
                startDestination = CatalogueDestination.ROUTE_CART.value
            }
            if (intent.getStringExtra("route") == "diy_cart") {
                startDestination = CatalogueDestination.ROUTE_DIY_CART.value
            }
            if (intent.hasExtra("very-deep-link")) {
                // An extra that is present but not a string gives "", which the parser maps to
                // ROUTE_PLP.
                val deeplink = intent.extras?.getString("very-deep-link") ?: ""
                startDestination = getCatalogueStartDestinationFromDeeplink(deeplink)
            }
            val shouldRefreshData = catalogueViewModel.shouldRefreshData.observeAsState()
            val catalogueData = catalogueViewModel.catalogueData.observeAsState()
            val cartData = catalogueViewModel.getCartResponse.observeAsState()
            val userState = ZenState.zenithUser.observeAsState()
            val userLoggedIn = ZenState.user.observeAsState()
            val ghostUser = ZenState.ghostSession.observeAsState()
            val pincode = ZenState.pincode.observeAsState()
            val cityId = ZenState.cityId.observeAsState()
            // Keyed on the flag, so this reruns only when its value changes; a null flag fetches
            // nothing, and any non-null value fetches both.
            LaunchedEffect(shouldRefreshData.value) {
                shouldRefreshData.value?.let {
                    if (diyType != "RETURN") {
                        // Missing values get defaults: no plan id becomes "-1", and no pincode or
                        // city uses the Const defaults.
                        catalogueViewModel.getCatalogue(
                            ZenithNetLink.homeDataSource,
                            (userState.value?.unlmtd?.lastSelectedPlanId ?: -1).toString(),
                            pincode = (pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString(),
                            filters = null,
                            subscriptionPlanId = if (subscriptionDiyData?.subscriptionPlanId == -1) null else subscriptionDiyData?.subscriptionPlanId,
                            cityId = (cityId.value ?: Const.DEFAULT_CITY_ID_INT).toString()
                        )
                    }
                    // Unlike the catalogue call, missing city, pincode and plan become empty
                    // strings, and the intent plan id is passed as is, -1 included. Both callbacks
                    // do nothing.
                    catalogueViewModel.getCart(
                        cityId.value?.toString() ?: "",
                        pincode.value?.toString() ?: "",
                        userState.value?.unlmtd?.lastSelectedPlanId?.toString() ?: "",
                        true,
                        subscriptionDiyData?.subscriptionPlanId,
                        catalogueDataSource = ZenithNetLink.catalogueDataSource,
                        onSuccess = {},
                        onError = {}
                    )
                }
            }
            // Runs on first composition and again each time catalogue data changes.
            LaunchedEffect(catalogueData.value) {
                catalogueViewModel.resetRefreshFlag()
            }
            LaunchedEffect(cartData.value) {
                catalogueViewModel.resetRefreshFlag()
            }
            // Runs on first composition and whenever the user or pincode value changes, so either
            // change reloads catalogue and cart.
            LaunchedEffect(userState.value) {
                catalogueViewModel.triggerDataRefresh()
            }
            LaunchedEffect(pincode.value) {
                catalogueViewModel.triggerDataRefresh()
            }

            CatalogueNavHost(this, navController, startDestination, catalogueViewModel, subscriptionDiyData, diyType, categoryName) { direction: CatalogueDirection, data: Any? ->
                when (direction) {
                    CatalogueDirection.LOGIN -> {
                        // A null user counts as not logged in: login is requested with a home deep
                        // link and this screen closes. Otherwise logout is started, and its result
                        // arrives through the logout observer above.
                        when (userLoggedIn.value) {
                            null -> {
                                Unlmtd.unlmtdEventListener?.onLoginRequest(Uri.parse("brabevex://unlmtd/home"))
                                finish()
                            }

                            else -> {
                                catalogueViewModel.logOutUser(ZenithNetLink.homeDataSource)
                            }
                        }
                    }

                    CatalogueDirection.PLP -> {
                        navController.navigate(CatalogueDestination.ROUTE_PLP.value)
                    }

                    CatalogueDirection.CART -> {
                        // Only the exact state "customer" goes to the DIY cart; null or any other
                        // state opens the regular cart.
                        when (userState.value?.userState) {
                            "customer" -> {
                                navController.navigate(CatalogueDestination.ROUTE_DIY_CART.value)
                            }

                            else -> {
                                navController.navigate(CatalogueDestination.ROUTE_CART.value)
                            }
                        }
                    }

                    CatalogueDirection.WEB_VIEW -> {
                        // Non-string payloads, null included, open the web view with an empty
                        // link.
                        val deepLink = if (data is String) {
                            data
                        } else {
                            ""
                        }
                        WebViewActivity.open(deepLink, this)
                    }

                    CatalogueDirection.CITY_SELECTION -> {
                        startActivity(
                            Intent(
                                this@CatalogueActivity,
                                CitySelectionActivity::class.java
                            )
                        )
                        // Finishing after the start means back from city selection does not return
                        // to this catalogue.
                        finish()
                    }

                    CatalogueDirection.CHAT_BOT -> {
                        Unlmtd.startChatBot(this)
                    }

                    CatalogueDirection.HOME -> {
                        // Example: plan id 12 from the intent restarts HomeActivity as a fresh
                        // task, clearing the back stack; -1 simply closes this screen.
                        if (subscriptionDiyData?.subscriptionPlanId != -1) {
                            val intent = Intent(this, HomeActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } else {
                            finish()
                        }
                    }

                    CatalogueDirection.ADDRESS_SELECTION -> {
                        // Checkout opens only when both the address id and text are non-null; the
                        // city and pincode passed back are not used here.
                        Unlmtd.unlmtdEventListener?.onAddressAdditionRequest(
                            AddressInitiationScreen.CART.value,
                            { addressId, addressString, cityId, pincode ->
                                if (addressId != null && addressString != null) {
                                    startActivity(
                                        Intent(
                                            this@CatalogueActivity,
                                            CheckoutActivity::class.java
                                        )
                                    )
                                } else {
                                    Toast.makeText(
                                        this@CatalogueActivity,
                                        "Unable to select address",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        )
                    }

                    CatalogueDirection.RENTAL -> finish()
                    CatalogueDirection.CHECKOUT -> startActivity(
                        Intent(
                            this@CatalogueActivity,
                            CheckoutActivity::class.java
                        )
                    )

                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including after returning from checkout or a web view, so a
        // customer without a DIY type never stays on this screen.
        if ((diyType.isNullOrEmpty() && ZenState.zenithUser.value?.userState == "customer")) {
            finish()
        }
    }

    /**
     * Order matters: "/pdp/" wins over everything, and the exact "/catalogue" endings come before
     * the general "/catalogue/" check. Examples: ".../pdp/42" gives ROUTE_PDP + "/42",
     * ".../catalogue/" gives ROUTE_PLP, ".../catalogue/shoes" gives ROUTE_PLP + "/shoes", and
     * ".../cart" gives ROUTE_CART. Anything unmatched, or an exception, falls back to ROUTE_PLP.
     */
    private fun getCatalogueStartDestinationFromDeeplink(deeplink: String): String {
        try {
            if (deeplink.contains("/pdp/")) {
                return CatalogueDestination.ROUTE_PDP.value + deeplink.substring(
                    deeplink.lastIndexOf(
                        "/"
                    )
                )
            } else if (
                deeplink.endsWith("/catalogue/") ||
                deeplink.endsWith("/catalogue")
            ) {
                return CatalogueDestination.ROUTE_PLP.value
            } else if (deeplink.contains("/catalogue/")) {
                return CatalogueDestination.ROUTE_PLP.value + deeplink.substring(
                    deeplink.lastIndexOf(
                        "/"
                    )
                )
            } else if (deeplink.contains("/cart")) {
                return CatalogueDestination.ROUTE_CART.value
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        return CatalogueDestination.ROUTE_PLP.value
    }
}
