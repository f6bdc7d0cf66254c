package com.brabevex.android.cart

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.cart.viewmodel.OrderStatusViewModel
import com.brabevex.android.network.Furlink
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderStatusTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    private fun payment(): String = runBlocking {
        CartFixture.login(app)
        val cartId = CartFixture.add(101 to 3, 402 to null).toString()
        val ds = Furlink.cartNetworkDataSource
        ds.updateCart("1", "560001", cartId, 5, 5, "RENT")
        ds.createPayment("1", "560001", cartId, "").data!!.paymentDetails!!.id.toString()
    }

    private fun open(paymentId: String): OrderStatusViewModel {
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("payment-id", paymentId)
        val activity = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
        return ViewModelProvider(activity)[OrderStatusViewModel::class.java]
    }

    /** Job 4: a paid order opens on its summary with the upsell offer. */
    @Test
    fun paidOrderShowsItsOrdersAndTheUpsellOffer() {
        val id = payment()
        StandIn.server.confirmPayment(id)
        val model = open(id)
        val summary = StandIn.await { (model.orderSummaryData.value as? UiState.Success)?.data?.summaryDataDto }
        assertEquals("COMPLETED", summary.paymentStatus)
        assertNotNull(summary.rentOrderDto?.displayId)
        assertNotNull(summary.buyOrderDto?.displayId)
        assertNotNull(StandIn.await { model.upsellOffer.value?.offer }.code)
    }

    /** The status page keeps polling a pending payment until it is paid. */
    @Test
    fun pendingPaymentIsPolledUntilCompleted() {
        val id = payment()
        val model = open(id)
        assertEquals("PENDING", StandIn.await { (model.orderSummaryData.value as? UiState.Success)?.data?.summaryDataDto }.paymentStatus)
        StandIn.server.confirmPayment(id)
        StandIn.await(15) {
            (model.orderSummaryData.value as? UiState.Success)?.data?.summaryDataDto?.takeIf { it.paymentStatus == "COMPLETED" }
        }
    }
}
