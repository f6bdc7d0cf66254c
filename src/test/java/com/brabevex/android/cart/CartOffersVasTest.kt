/*
 * Exercises the cart's coupon and VAS flows through the Compose UI of a launched CartActivity,
 * reading the server cart back after each action. Activities open through open, which records each
 * scenario so tearDown closes it. waitFor idles compose before each check because the app's
 * LiveData posts land on the main looper. The large test moves between screens by calling the
 * activity's navController directly, then uses chooseVas to tick or untick a VAS page and submit
 * it. A third test renders one VAS tile alone in a bare ComponentActivity to check that its policy
 * title reports the tile's policies.
 */
package com.brabevex.android.cart

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.cart.components.ProductTileWithCheckbox1
import com.brabevex.android.cart.components.ProductTileWithCheckbox1Data
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.PolicyItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tall screen qualifier gives each page 2400dp of height, so more of it is laid out and can be
 * found without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class CartOffersVasTest {
    companion object {
        /**
         * Set in the companion's init so the property is in place when the class loads, before any
         * rule or test runs.
         */
        init {
            // Firebase sessions' own coroutine fails without a binder here: keep it out of the compose rule's scope.
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * Scenarios are kept in launch order; the main test closes the first one by index before it
     * opens the summary.
     */
    private val opened = mutableListOf<ActivityScenario<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.close() }
    }

    private fun open(route: String): CartActivity {
        val scenario = ActivityScenario.launch<CartActivity>(Intent(app, CartActivity::class.java).putExtra("CART_ROUTE", route))
        opened += scenario
        lateinit var cart: CartActivity
        // onActivity runs its block on the main thread before returning, so cart is assigned by
        // the time it is returned.
        scenario.onActivity { cart = it }
        return cart
    }

    /** Waits for [done]; the app's LiveData posts and main-thread hops run on the main looper, so it is idled with compose. */
    private fun <T> waitFor(done: () -> T?): T = StandIn.await { compose.waitForIdle(); done() }

    /**
     * Rereads the server's one rent line on every call, so the waits below see fresh values;
     * single() throws unless exactly one line is present.
     */
    private fun rentItem() = CartFixture.serverCart().cart!!.rentCart!!.rentalCartItems!!.single()!!

    /** The VAS page's "select all" on the page shown, then NEXT to the last page and its NEXT (submit). */
    private fun chooseVas(selectFirst: Boolean) {
        // Waits for the page to render before looking up its controls.
        waitFor { compose.onAllNodes(hasText("Select all products")).fetchSemanticsNodes().firstOrNull() }
        // The toggle beside the "Select all products" label; onFirst picks one if several match.
        val selectAll = compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Select all products"))).onFirst()
        selectAll.performClick()
        // A second click undoes the first, so selectFirst = false submits the page with everything
        // unticked; the summary step uses this to take the care program off.
        if (!selectFirst) selectAll.performClick()
        // NEXT (the bar's button; its label is not in the semantics tree here) until the last page's submits
        val next = hasClickAction() and isToggleable().not() and hasAnySibling(hasText("Select all products"))
        // Up to three NEXT presses. The loop returns as soon as no such button is left, so a page
        // with fewer steps ends early.
        repeat(3) {
            if (compose.onAllNodes(next).fetchSemanticsNodes().isEmpty()) return
            // onLast picks the bar's button when several clickable siblings match, and the click
            // is sent as a semantics action rather than a touch.
            compose.onAllNodes(next).onLast().performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
        }
    }

    /** Job 2: VAS edit and coupons (typed code refused, listed offer applied, removed) in the cart; coupon by code and VAS edit in the summary. */
    @Test
    fun couponAndVasEditInTheCartAndTheSummary() {
        CartFixture.prepare(app)
        val user = CartFixture.login(app)
        CartFixture.address(user)
        // Product 101 becomes the rent line with tenure 3, and 201 becomes a buy line.
        CartFixture.add(101 to 3, 201 to null)
        val cart = open(CartScreen.MainScreen.route)
        // Waits until the main screen's first load succeeds before navigating away from it.
        waitFor { (cart.viewModel.cartData.value as? UiState.Success)?.data?.cart }
        // The route carries the cart type and the service key; here it is the care program for the
        // rent cart.
        compose.runOnUiThread { cart.navController.navigate(CartScreen.CartVasScreen.route + "/Rent/BRABEVEX_CARE_PROGRAM") }
        chooseVas(selectFirst = true)
        // takeIf { it } turns false into null, so the wait lasts until the server marks the care
        // program selected.
        waitFor { rentItem().valueAddedServices?.get("BRABEVEX_CARE_PROGRAM")?.selected?.takeIf { it } }
        // Selecting all on the care page must leave the other service, FLEXI_CANCELLATION,
        // unselected.
        assertEquals(false, rentItem().valueAddedServices!!["FLEXI_CANCELLATION"]!!.selected)
        // The buy cart's page lists the buy items.
        compose.runOnUiThread { cart.navController.navigate(CartScreen.CartVasScreen.route + "/Buy/BRABEVEX_CARE_PROGRAM") }
        // Waits for a buy item's name to show, which proves the page switched to the buy items.
        waitFor { compose.onAllNodes(hasText("Lund Study Table")).fetchSemanticsNodes().firstOrNull() }
        chooseVas(selectFirst = true)
        waitFor {
            CartFixture.serverCart().cart!!.buyCart!!.buyCartItems!!.single()!!.valueAddedServices?.get("BRABEVEX_CARE_PROGRAM")
                ?.selected?.takeIf { it }
        }

        compose.runOnUiThread { cart.navController.navigate(CartScreen.OffersScreen.route + "/RENTAL") }
        // This code is not on offer, so the screen should show its invalid-code message and apply
        // nothing.
        compose.onNode(hasSetTextAction()).performTextInput("nope1")
        compose.onNodeWithText("APPLY").performClick()
        waitFor { compose.onAllNodesWithText("Oops, looks like this coupon code is invalid!").fetchSemanticsNodes().firstOrNull() }
        // Copy code on the RENT10 offer card applies that offer. Matching on the sibling text
        // picks that card among several.
        compose.onNode(hasText("Copy code") and hasAnySibling(hasText("Coupon code : RENT10"))).performClick()
        waitFor { CartFixture.serverCart().cart?.rentCart?.appliedCoupon }
        // Three waits in turn: the server holds the coupon, navigation is back on the main route,
        // and the view model's cart shows the coupon.
        waitFor { cart.navController.currentDestination?.route?.takeIf { it == CartScreen.MainScreen.route } }
        waitFor { (cart.viewModel.cartData.value as? UiState.Success<CartDataDto>)?.data?.cart?.rentCart?.appliedCoupon }
        assertEquals("RENT10", CartFixture.serverCart().cart!!.rentCart!!.appliedCoupon!!.appliedCouponCode)
        compose.runOnUiThread {
            // Runs on the UI thread with a state snapshot taken there; "RENTAL" names the cart
            // whose coupon is removed.
            CouponRemoveAction(cart, app.appState, mutableStateOf(560001), mutableStateOf(cart.viewModel.cartData.value!!))("RENTAL")
        }
        waitFor { CartFixture.serverCart().cart?.rentCart?.takeIf { it.appliedCoupon == null } }

        // The order summary: a typed coupon, the VAS edit (care taken off again), the coupon removed.
        opened.removeAt(0).close()
        val summary = open(CartScreen.SummaryScreen.route)
        waitFor { (summary.viewModel.cartSummaryData.value as? UiState.Success)?.data?.cart }
        compose.runOnUiThread { summary.navController.navigate(CartScreen.SummaryOffersScreen.route + "/RENTAL") }
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().firstOrNull() }
        // Lower-case "rent10" is typed, yet the server is expected to hold "RENT10", so the typed
        // case does not have to match.
        compose.onNode(hasSetTextAction()).performTextInput("rent10")
        compose.onNodeWithText("APPLY").performClick()
        waitFor { CartFixture.serverCart().cart?.rentCart?.appliedCoupon?.appliedCouponCode?.takeIf { it == "RENT10" } }
        waitFor { (summary.viewModel.cartSummaryData.value as? UiState.Success)?.data?.cart?.rentCart?.appliedCoupon }

        compose.runOnUiThread { summary.navController.navigate(CartScreen.SummaryVasScreen.route + "/Rent/BRABEVEX_CARE_PROGRAM") }
        // Select all and then clear all, which submits the care program unticked.
        chooseVas(selectFirst = false)
        waitFor { rentItem().valueAddedServices?.get("BRABEVEX_CARE_PROGRAM")?.selected?.takeIf { !it } }
        // The summary's Success state is read fresh after the VAS edit and handed to the remover.
        val summaryState = waitFor { summary.viewModel.cartSummaryData.value as? UiState.Success }
        // CouponRemover is the summary screen's counterpart of the cart's CouponRemoveAction.
        compose.runOnUiThread { CouponRemover(summary, app.appState, mutableStateOf(560001), mutableStateOf(summaryState))("RENTAL") }
        waitFor { CartFixture.serverCart().cart?.rentCart?.takeIf { it.appliedCoupon == null } }
    }

    /** A VAS tile's policy title hands the tile's policies to the caller. */
    @Test
    fun vasTilePolicyTitleReportsItsPolicies() {
        val policies = listOf(PolicyItem("6", "Cliff period:", null))
        var reported: List<PolicyItem>? = null
        ActivityScenario.launch(ComponentActivity::class.java).use { host ->
            host.onActivity {
                it.setContent {
                    AgoraTheme {
                        // The tile is rendered alone in a bare ComponentActivity, so no cart data
                        // or server is needed.
                        ProductTileWithCheckbox1(
                            ProductTileWithCheckbox1Data("", "Pico Bedside table", "King", "₹ 150/mo", "Cliff period: 6 months", policies),
                            onCheckedChange = {},
                            onPolicyInfoClick = { reported = it }
                        )
                    }
                }
            }
            // the tile's fixed height leaves the last line no room under Robolectric's font metrics: its click action, not a touch
            compose.onNodeWithText("Cliff period: 6 months").performSemanticsAction(SemanticsActions.OnClick)
            // The callback must receive a list equal to the one the tile was built with.
            assertEquals(policies, reported)
        }
    }
}
