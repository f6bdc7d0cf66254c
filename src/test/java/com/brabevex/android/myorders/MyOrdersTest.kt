/*
 * Exercises the orders feature against the StandIn server; each test first creates a user with a
 * paid order through PostOrderFixture. The first test walks the UI from the active list through
 * the details and three cancellation screens back to the v1 list. At each step it polls the nav
 * controller for the destination and the activity's MyOrderViewModel for a Success state. The
 * second test calls the view model directly with an unknown order id. The third talks only to
 * Furlink's data source and checks refunds, the refusal of a repeated cancellation and the order's
 * move to past orders.
 */
package com.brabevex.android.myorders

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.myorders.models.OrderCancelConfirmationData
import com.brabevex.android.myorders.models.OrderCancelData
import com.brabevex.android.myorders.models.OrderDetails
import com.brabevex.android.myorders.models.OrderInfo
import com.brabevex.android.myorders.viewmodel.MyOrderViewModel
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.myordersV2.MyOrdersV2ResponseDto
import com.brabevex.android.network.util.CancelOrderProductHeader
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.UIState
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyOrdersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()
    @Test
    fun ordersListOpensDetailsAndTheCancellationOfTheOrder() {
        PostOrderFixture.userWithOrder(app, 202)
        val activity = Robolectric.buildActivity(MyOrdersActivity::class.java, Intent(app, MyOrdersActivity::class.java)).setup().get()
        // ViewModelProvider on the activity returns the instance kept in the activity's store, the
        // same one any fragment gets from an activity-scoped provider.
        val viewModel = ViewModelProvider(activity)[MyOrderViewModel::class.java]
        // The safe casts give null while the state is Loading or Error, so await only returns once
        // the orders list has loaded.
        val orders = StandIn.await { ((viewModel.myOrdersV2.value as? UiState.Success<*>)?.data as? MyOrdersV2ResponseDto)?.orders }
        // single() fails the test unless product 202 produced exactly one active order.
        val order = orders.activeOrders!!.single()
        assertEquals("BUY", order.vertical)

        compose.onNodeWithText(order.displayId!!).assertExists()
        compose.onNodeWithText("Order Details").performClick()
        val nav = Navigation.findNavController(activity, R.id.myordersNavContainer)
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.orderDetailsFragment } }
        val details = StandIn.await { (viewModel.ordersDetails.value as? UIState.Success)?.data as? OrderDetails }
        assertEquals(order.displayId, details.buyOrderDetailsVertical?.header)

        compose.onNodeWithText("Cancel").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.orderCancellationFragment } }
        val cancel = StandIn.await { (viewModel.cancelOrder.value as? UIState.Success)?.data as? OrderCancelData }
        assertEquals(order.displayId, cancel.order?.displayId)
        // Selects the order's one product; single() throws if the cancellation data carries more
        // than one.
        compose.onNodeWithText(cancel.order!!.products.single().name).performClick()
        compose.onNodeWithText("Continue").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.orderCancelQuestionsFragment } }
        compose.onNodeWithText("Ordered by mistake").performClick()
        compose.onNodeWithText("Continue").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.orderCancelConfirmationFragment } }
        val result = StandIn.await { (viewModel.cancelOrderConfirmation.value as? UIState.Success)?.data as? OrderCancelConfirmationData }
        assertEquals("CANCELLED", result.status)
        // Checks on the server's side, not the view model's, that the cancelled order now sits
        // alone among past orders.
        val past = runBlocking { Furlink.myOrdersNetworkDataSource.getMyOrdersV2() }.data!!.orders!!.pastOrders!!
        assertEquals(order.displayId, past.single().displayId)

        // "My orders" leads to the orders list (v1), whose card of the checkout opens its details again
        compose.onNodeWithText("My orders").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.ordersListFragment } }
        val list = StandIn.await { ((viewModel.ordersData.value as? UiState.Success<*>)?.data as? List<*>)?.filterIsInstance<OrderInfo>() }
        assertEquals(order.displayId, list.single().buyVertical!!.headerExtra)
        // assertExists throws until the card is composed, so runCatching turns it into a condition
        // that waitUntil can poll for up to 120 seconds.
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText(order.displayId!!).assertExists() }.isSuccess }
        compose.onNodeWithText("View Details").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.orderDetailsFragment } }
    }

    /** The details of an order the server does not know come back as an error, not as an empty page. */
    @Test
    fun detailsOfAnUnknownOrderAreAnError() {
        PostOrderFixture.userWithOrder(app, 202)
        // A view model created outside any activity; only its state is read, and no screen
        // observes it.
        val viewModel = MyOrderViewModel()
        viewModel.getOrderDetails(Furlink.myOrdersNetworkDataSource, "999999", "CART_CHECKOUT")
        // takeIf skips Loading (and null), so await returns the first settled result.
        val state = StandIn.await { viewModel.ordersDetails.value?.takeIf { it !is UIState.Loading } }
        assertTrue(state is UIState.Error)
    }

    /**
     * Two products bought with 10% off: a cancelled one refunds what was paid for it, once; the order then counts
     * and totals the other alone, and ends when that one is cancelled too.
     */
    @Test
    fun cancellingProductsRefundsWhatWasPaidOnceAndEndsTheOrder() = runBlocking {
        PostOrderFixture.userWithOrder(app, 201, also = listOf(202), coupon = "BUY10")
        val source = Furlink.myOrdersNetworkDataSource
        val checkout = source.getMyOrdersV2().data!!.orders!!.activeOrders!!.single()
        assertEquals(2, checkout.type!!.itemCount)
        // The checkout is looked up by its userActionId, but the cancel calls below take the
        // numeric id of the order that the details return.
        val orderId = source.getOrderDetails(checkout.userActionId.toString(), "CART_CHECKOUT").data!!.orders!!.single().id!!.toString()
        val products = source.cancelOrder(orderId, "CART_CHECKOUT").data!!.order!!.products!!

        // Builds one header per product, each naming only that product, so each confirmation below
        // cancels a single item.
        val headers = products.map { ProductsAndEnrichmentsHeader(listOf(CancelOrderProductHeader(it.id!!, it.type!!)), mutableListOf("1")) }
        val done = source.cancelOrderConfirmation(orderId, headers[0], "CART_CHECKOUT")
        // The refund is what was paid after the coupon: 8999 × 0.9 = 8099.1, accepted within 0.5.
        assertEquals(8999.0 * 0.9, done.data!!.order!!.refundAmount!!.value!!, 0.5)
        // Confirming the same product again must come back as an error, so nothing is refunded
        // twice.
        assertEquals(Status.ERROR, source.cancelOrderConfirmation(orderId, headers[0], "CART_CHECKOUT").status)
        val left = source.getMyOrdersV2().data!!.orders!!.activeOrders!!.single().type!!
        assertEquals(1, left.itemCount)
        // The remaining product alone now makes up the total, formatted with the rupee sign and a
        // thousands comma.
        assertEquals("₹4,499", left.totalAmount)
        source.cancelOrderConfirmation(orderId, headers[1], "CART_CHECKOUT")
        val after = source.getMyOrdersV2().data!!.orders!!
        // With the second product cancelled, no active order is left, and the checkout shows up
        // once among past orders.
        assertTrue(after.activeOrders!!.isEmpty())
        assertEquals(checkout.displayId, after.pastOrders!!.single().displayId)
    }
}
