package com.brabevex.android.cart

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.address.AddressActivity
import com.brabevex.android.address.AddressModule
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.cart.util.CartUtil
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.Furlink
import com.brabevex.android.ui.UiState
import com.brabevex.vittie.ui.payment.PaymentActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /** Job 3: login, minimum order value, address, then the summary creates the payment and hands it to PaymentModule. */
    @Test
    fun proceedPassesTheGateThenAddressThenSummaryPays() {
        app.appState.updateUser(null)
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        cart.onCartProceedClick(cart.binding.root, UiState.Loading, {}, {})
        val login = StandIn.await { shadowOf(cart).nextStartedActivityForResult }
        assertEquals(LoginV2Activity::class.java.name, login.intent.component?.className)
        assertEquals(1234, login.requestCode)

        CartFixture.login(app)
        val cartId = CartFixture.add(403 to 12)
        var mov: MovDialogData? = null
        cart.onCartProceedClick(cart.binding.root, UiState.Success(CartFixture.serverCart()), { mov = it }, {})
        assertNotNull("a ₹149 rental cart is under the minimum order value", mov)
        assertNull(shadowOf(cart).nextStartedActivity)

        CartFixture.add(101 to 12)
        cart.onCartProceedClick(cart.binding.root, UiState.Success(CartFixture.serverCart()), { mov = it }, {})
        assertEquals(AddressActivity::class.java.name, StandIn.nextActivity(cart).component?.className)
        assertEquals(cartId.toString(), AddressModule.cartId)

        // the address flow stores the chosen address on the cart, then reports completion
        runBlocking { Furlink.cartNetworkDataSource.updateCart("1", "560001", cartId.toString(), 5, 5, "RENT") }
        AddressModule.addressListener!!.onAddressFlowCompletionSuccess()
        val summaryIntent = StandIn.nextActivity(cart)
        assertEquals(CartScreen.SummaryScreen.route, summaryIntent.getStringExtra("CART_ROUTE"))

        val summary = Robolectric.buildActivity(CartActivity::class.java, summaryIntent).setup().get()
        val summaryData = StandIn.await { (summary.viewModel.cartSummaryData.value as? UiState.Success)?.takeIf { it.data?.cart?.summary != null } }
        CartUtil.proceedToPayment(summaryData, summary, false, "", null, summary.viewModel, summary.binding.root,
            summary.supportFragmentManager, mutableStateOf(null))
        assertEquals(PaymentActivity::class.java.name, StandIn.nextActivity(summary).component?.className)
        val paymentId = (summary.viewModel.paymentId.value as UiState.Success).data.toString()
        assertEquals(true, StandIn.server.confirmPayment(paymentId))
    }
}
