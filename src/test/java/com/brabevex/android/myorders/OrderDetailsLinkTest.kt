/*
 * Opens the orders activity from a my/order_details deep link for a rented order. Right after
 * setup, the current destination must already be the details screen. Once the buy-out image is
 * composed, clicking it must start TtoActivity with the order_details source.
 */
package com.brabevex.android.myorders

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.network.Furlink
import com.brabevex.android.tto.TtoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderDetailsLinkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /** my/order_details opens the details first; a rent order offers the buy-out, which opens the buy-out cart. */
    @Test
    fun anOrderLinkOpensItsDetailsAndTheRentOrderOffersTheBuyOut() {
        // A tenure makes product 101 a rental, the case in which the details offer the buy-out.
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        val checkout = runBlocking { Furlink.myOrdersNetworkDataSource.getMyOrdersV2() }.data!!.orders!!.activeOrders!!.single()
        // The order is named by the checkout's userActionId and the CART_CHECKOUT type, both read
        // from the server's active order.
        val intent = Intent(app, MyOrdersActivity::class.java).setData(Uri.parse("brabevex://my/order_details"))
            .putExtra("order_id", checkout.userActionId.toString()).putExtra("order_type", "CART_CHECKOUT")
        val activity = Robolectric.buildActivity(MyOrdersActivity::class.java, intent).setup().get()
        // This is read right after setup with no wait, so the link has to be routed while the
        // activity is created.
        assertEquals(R.id.orderDetailsFragment, Navigation.findNavController(activity, R.id.myordersNavContainer).currentDestination?.id)

        compose.waitUntil(120_000) { runCatching { compose.onNodeWithContentDescription("Terminate to own").assertExists() }.isSuccess }
        // the image has no size here (no network for it): click through its semantics
        compose.onNodeWithContentDescription("Terminate to own").performSemanticsAction(SemanticsActions.OnClick)
        val next = StandIn.nextActivity(activity)
        assertEquals(TtoActivity::class.java.name, next.component?.className)
        // The target screen is told it was reached from the order details.
        assertEquals("order_details", next.getStringExtra("SOURCE"))
    }
}
