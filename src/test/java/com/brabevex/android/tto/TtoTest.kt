/*
 * Drives the rent-to-own buy-out screen end to end under Robolectric: it opens TtoActivity for a
 * user set up with a rented order, then reads TtoViewModel state and the navigation controller to
 * follow the cart, offers, payment and summary steps. Each test waits on view-model values through
 * StandIn.await and on Compose text through compose.waitUntil, because loading and server calls
 * finish after the clicks that start them. The results are checked twice, on screen and again by
 * calling Furlink.ttoNetworkDataSource directly, so the server's cart and summary must agree with
 * what the UI showed.
 */
package com.brabevex.android.tto

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.TtoCartsResponseDto
import com.brabevex.android.tto.viewmodel.TtoViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.vittie.ui.payment.PaymentActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TtoTest {
    /**
     * An empty compose rule fits here because each test starts its activity itself through
     * Robolectric.buildActivity. The rule's finders then search the Compose content of whatever
     * activity is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Read fresh on each access rather than cached in a field.
     */
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /** A rented product: the buy-out cart prices it, a coupon from the offers takes more off, Proceed pays through the payment module, the summary shows it bought. */
    @Test
    fun aRentedProductIsBoughtOutAndTheSummaryShowsIt() {
        // Every test starts from this same fixture: a user with an order for item 101 on a tenure
        // of 3. The single-item assertions below depend on it.
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        // Only this test passes the SOURCE and CONTEXT extras; the other two tests start the
        // screen with an intent that has no extras.
        val intent = Intent(app, TtoActivity::class.java).putExtra("SOURCE", "subscriptions").putExtra("CONTEXT", "RENT_TO_OWN")
        // setup() moves the activity through create, start and resume, so its view model and first
        // cart request are already running when this returns.
        val activity = Robolectric.buildActivity(TtoActivity::class.java, intent).setup().get()
        // Fetched from the activity's own ViewModelStore, so the test reads the same ttoCartsData,
        // paymentId and selection values the screen writes.
        val viewModel = ViewModelProvider(activity)[TtoViewModel::class.java]
        // Polls until the cart request has succeeded and its payload casts to TtoCartsResponseDto.
        // A Loading or error state yields null, so the wait continues.
        val cart = StandIn.await { ((viewModel.ttoCartsData.value as? UiState.Success)?.data as? TtoCartsResponseDto)?.ttoCartDto }
        // single() throws unless the cart holds exactly one purchasable item, which is the one
        // rented by the fixture.
        val item = cart.purchasableCartItems!!.single()!!
        // The buy-out price is expected to be 80% of the strike price, with 0.5 allowed for
        // rounding. For example, a strike price of 1000 gives a selling price of 800.
        assertEquals(item.strikePrice!!.value!! * 0.8, item.sellingPrice!!.value!!, 0.5)
        compose.onNodeWithText(item.product!!.name!!).assertExists()
        // Clicks below need the product selection loaded first. The wait allows up to 120 s of
        // virtual test time.
        compose.waitUntil(120_000) { !viewModel.selectedTtoProducts.value.isNullOrEmpty() }

        // offers: the coupon applies to the buy-out price and the cart comes back with it
        compose.onNodeWithText("1 Available").performClick()
        // The cart, offers and summary screens are destinations of this nav graph, so each step is
        // checked through currentDestination.
        val nav = Navigation.findNavController(activity, R.id.ttoNavContainer)
        // takeIf turns a wrong destination into null, so await keeps polling until the offers
        // screen is current.
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.ttoOffersFragment } }
        compose.onNodeWithText("Apply offer").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.ttoCartFragment } }
        // Waits for the cart to reload with a coupon attached, not just for any Success state.
        val applied = StandIn.await { ((viewModel.ttoCartsData.value as? UiState.Success)?.data as? TtoCartsResponseDto)?.ttoCartDto?.takeIf { it.appliedCoupon != null } }
        assertEquals("OWNIT5", applied.appliedCoupon!!.appliedCouponCode)
        // The coupon takes a further 5% off the selling price: 800 × 0.95 gives a total of 760.
        assertEquals(item.sellingPrice!!.value!! * 0.95, applied.total!!.value!!, 0.5)
        compose.onNodeWithText("OWNIT5").assertExists()
        compose.onNodeWithText("PROCEED TO PAY").performClick()
        // The payment id is kept as text because the summary request near the end is keyed by it.
        val paymentId = StandIn.await { viewModel.paymentId.value }.toString()
        // Robolectric records the started intent rather than launching it. The test checks which
        // screen was targeted through the intent's component.
        val screen = StandIn.nextActivity(activity)
        assertEquals(PaymentActivity::class.java.name, screen.component?.className)

        // paid on the payment screen, which makes the buy-out's order first
        PostOrderFixture.payOnPaymentScreen(screen, "pay_tto_1")
        // After payment the nav graph is expected to land on the summary destination without
        // further input.
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.ttoSummaryFragment } }
        // assertExists throws when the text is absent. runCatching turns that into a boolean that
        // waitUntil can poll.
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Hurraaay !").assertExists() }.isSuccess }
        // runBlocking calls the suspend data source directly from the test thread to read the
        // server's own record of the payment.
        val summary = runBlocking { Furlink.ttoNetworkDataSource.getTtoSummary(paymentId) }.data!!.summary!!
        assertEquals("COMPLETED", summary.paymentStatus)
        // Total paid must equal the coupon-reduced cart total (760 in the example), not the
        // selling price.
        assertEquals(applied.total!!.value!!, summary.totalPaidAmount!!.value!!, 0.5)
        assertEquals(item.product!!.name, summary.ttoOrder!!.single()!!.name)
        // the product's amount paid is what was paid, coupon included
        assertEquals(applied.total!!.value!!, summary.ttoOrder!!.single()!!.paidAmount!!.value!!, 0.5)
        // bought: it leaves the buy-out cart
        val after = runBlocking { Furlink.ttoNetworkDataSource.getTtoCarts(null, null, null) }.data!!.ttoCartDto!!
        // A completed buy-out removes the item, so the server's cart now lists no purchasable
        // items.
        assertTrue(after.purchasableCartItems!!.isEmpty())
    }

    /** Rules it rests on: an unknown code is refused (HTTP 400) and shown while the cart keeps its price; a buy-out not paid is on hold. */
    @Test
    fun anUnknownCouponIsRefusedAndAnUnpaidBuyOutIsOnHold() {
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        // Started without extras, unlike the first test.
        val activity = Robolectric.buildActivity(TtoActivity::class.java, Intent(app, TtoActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(activity)[TtoViewModel::class.java]
        val cart = StandIn.await { ((viewModel.ttoCartsData.value as? UiState.Success)?.data as? TtoCartsResponseDto)?.ttoCartDto }
        compose.onNodeWithText(cart.purchasableCartItems!!.single()!!.product!!.name!!).assertExists()
        compose.waitUntil(120_000) { !viewModel.selectedTtoProducts.value.isNullOrEmpty() }

        compose.onNodeWithText("1 Available").performClick()
        val nav = Navigation.findNavController(activity, R.id.ttoNavContainer)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.ttoOffersFragment } }
        // Types an unknown code into the offers screen's coupon field.
        compose.onNodeWithText("Enter coupon code").performTextInput("nope10")
        compose.onNodeWithText("APPLY").performClick()
        // Waits for the invalid-coupon result to arrive as Success with data.
        val refused = StandIn.await { (viewModel.hasAppliedInvalidCoupon.value as? UiState.Success)?.data }
        // In this result, status true marks the code as refused.
        assertEquals(true, refused.status)
        compose.onNodeWithText(refused.message!!).assertExists()
        // The refusal keeps the user on the offers screen instead of returning to the cart.
        assertEquals(R.id.ttoOffersFragment, nav.currentDestination?.id)
        val now = runBlocking { Furlink.ttoNetworkDataSource.getTtoCarts(null, null, null) }.data!!.ttoCartDto!!
        // Zero tolerance: the refused code must leave the server's cart total exactly as first
        // loaded.
        assertEquals(cart.total!!.value!!, now.total!!.value!!, 0.0)

        // Returns to the cart destination so its Proceed button can be tapped.
        nav.popBackStack()
        compose.onNodeWithText("PROCEED TO PAY").performClick()
        // Proceeding to pay must first produce a payment id before the payment screen opens.
        StandIn.await { viewModel.paymentId.value }
        // the gateway answers unpaid: the payment screen reports the failure
        PostOrderFixture.payOnPaymentScreen(StandIn.nextActivity(activity), null)
        // An unpaid result still goes to the summary destination.
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.ttoSummaryFragment } }
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Order is on hold").assertExists() }.isSuccess }
        // An unpaid buy-out leaves the item in the server's cart, so one purchasable item remains.
        assertEquals(1, runBlocking { Furlink.ttoNetworkDataSource.getTtoCarts(null, null, null) }.data!!.ttoCartDto!!.purchasableCartItems!!.size)
    }

    /** A product unchecked and checked again goes to the payment as selected. */
    @Test
    fun aProductCheckedAgainIsPaidFor() {
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        val activity = Robolectric.buildActivity(TtoActivity::class.java, Intent(app, TtoActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(activity)[TtoViewModel::class.java]
        val cart = StandIn.await { ((viewModel.ttoCartsData.value as? UiState.Success)?.data as? TtoCartsResponseDto)?.ttoCartDto }
        // The checkbox is only meaningful once the selection has loaded.
        compose.waitUntil(120_000) { !viewModel.selectedTtoProducts.value.isNullOrEmpty() }
        // Matches the toggleable node that has a sibling showing the product's name, which is that
        // row's checkbox.
        val box = isToggleable() and hasAnySibling(hasText(cart.purchasableCartItems!!.single()!!.product!!.name!!))

        // unchecked: the server marks it unselected; checked again: selected once more
        compose.onNode(box).performSemanticsAction(SemanticsActions.OnClick)
        // Each toggle goes through the server. The test waits until the reloaded cart reports the
        // item unselected before toggling back.
        StandIn.await { ((viewModel.ttoCartsData.value as? UiState.Success)?.data as? TtoCartsResponseDto)?.ttoCartDto?.purchasableCartItems?.single()?.takeIf { it.isSelected == false } }
        // The second tap re-selects the item. The next wait checks that the server reports
        // isSelected true again.
        compose.onNode(box).performSemanticsAction(SemanticsActions.OnClick)
        StandIn.await { ((viewModel.ttoCartsData.value as? UiState.Success)?.data as? TtoCartsResponseDto)?.ttoCartDto?.purchasableCartItems?.single()?.takeIf { it.isSelected == true } }
        // takeIf gives a non-null value only when the loading overlay flag is false, so Proceed is
        // tapped only after the last update has finished.
        StandIn.await { viewModel.shouldShowTranslucentLoadingScreen.value?.takeIf { !it } }

        compose.onNodeWithText("PROCEED TO PAY").performClick()
        // Skips Loading and stops at the first settled payment state, whether success or error.
        val payment = StandIn.await { viewModel.paymentData.value?.takeIf { it !is UiState.Loading } }
        // On failure, the message prints the state that arrived instead of Success.
        assertTrue(payment.toString(), payment is UiState.Success)
    }
}
