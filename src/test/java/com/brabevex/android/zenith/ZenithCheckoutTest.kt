/*
 * Robolectric tests of checkout and its hand-off to the payment module, as user 7 on plan 11 with
 * product 501 added to the server cart. Deep links are routed through the fixture, and the started
 * intents are followed. PaymentActivity is built directly with Robolectric so a test can bind its
 * net banking rows and tap Pay. The tests check payment, cart and service-pack state on the
 * server. One test wraps the module's event listener to count a booking event across
 * recompositions. Another recreates the link's screen to check that no second payment screen
 * opens.
 */
package com.brabevex.android.zenith

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.dastavez.KycActivity
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.bottomsheet.BottomSheetPaymentFailure
import com.brabevex.vittie.ui.items.PaymentRadioItem
import com.brabevex.vittie.ui.items.payment.NetbankingOptionItem
import com.brabevex.vittie.ui.payment.PaymentActivity
import com.brabevex.zenith.checkout.CheckoutActivity
import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.checkout.StatusRoute
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.network.listener.ZenithEventListener
import com.razorpay.Razorpay
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ZenithCheckoutTest {
    companion object {
        init {
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ZenithFixture.start(app)
        ZenithFixture.logIn(app)
        ZenithFixture.choosePlan(11)
        // One unit only: the prices the first two tests wait for assume this single Lite line.
        ZenithFixture.addToServerCart(501, 11)
    }

    private fun waitText(text: String) = ZenithFixture.waitText(compose, text)

    /**
     * Gson reads JSON numbers as Double, so each servicePackId is cast to Double before toInt; a
     * pack id of 71 comes back as 71.0.
     */
    private fun servicePacks(): List<Int> =
        (ZenithFixture.serverCartData()["serviceCartItems"] as List<*>).map { ((it as Map<*, *>)["servicePackId"] as Double).toInt() }

    @Test
    fun checkoutAddsAServicePackAndPaysThroughThePaymentModule() {
        val intent = ZenithFixture.route(app, "brabevex://unlmtd/checkout", compose)
        assertEquals(CheckoutActivity::class.java.name, intent.component?.className)
        ActivityScenario.launch<Activity>(intent).use {
            // The plan's default pack (Flexi) comes with the cart: Lite ₹1,999 + Flexi ₹299.
            waitText("Care Plus")
            // Lite at 1,999 plus the default Flexi pack at 299 gives 2,298.
            waitText("₹2,298")
            compose.onNodeWithText("ADD TO PLAN").performClick()
            // The comparison is order-sensitive: pack 71 stays first and the added pack 72 follows
            // it.
            ZenithFixture.until(compose) { servicePacks() == listOf(71, 72) }
            // 2,497 minus 2,298 leaves 199 for the added pack.
            waitText("₹2,497")
            compose.onNodeWithText("MAKE PAYMENT").performClick()
            // The cart's payment, made to user 7's default address, goes to the payment module (tenant 2).
            assertEquals(PaymentActivity::class.java.name, ZenithFixture.next(app, compose).component?.className)
            // The server records a payment id on the cart once MAKE PAYMENT has created the
            // payment.
            assertNotNull(ZenithFixture.serverCartData()["paymentId"])
        }
    }

    /** What the payment screen's recycler does for a row: inflate its layout and bind it. */
    private fun bind(parent: ViewGroup, item: Item<ViewHolder>): View =
        LayoutInflater.from(parent.context).inflate(item.layout, parent, false).also { item.bind(item.createViewHolder(it), 0) }

    /** Taps Pay on the net banking option's HDFC Bank row. */
    private fun payByNetBanking(activity: PaymentActivity) {
        // single throws unless exactly one net banking item is in the list.
        val option = activity.itemsList.single { it is NetbankingOptionItem } as NetbankingOptionItem
        // The option's row is inflated unattached and bound, which fills its nested RecyclerView
        // with a GroupAdapter of bank rows.
        val rows = bind(activity.paymentRecycler, option).findViewById<RecyclerView>(R.id.paymentOptionRecycler).adapter as GroupAdapter<*>
        (0 until rows.itemCount).mapNotNull { rows.getItem(it) as? PaymentRadioItem }.map { bind(activity.paymentRecycler, it) }
            .single { it.findViewById<TextView>(R.id.paymentEnterUpiMainText).text == "HDFC Bank" }
            .findViewById<View>(R.id.paymentRadioPayButton).performClick()
    }

    @Test
    fun paymentFailedAtTheGatewayLeavesTheCheckoutOpen() {
        ActivityScenario.launch<Activity>(ZenithFixture.route(app, "brabevex://unlmtd/checkout", compose)).use {
            waitText("₹2,298")
            compose.onNodeWithText("MAKE PAYMENT").performClick()
            // setup takes the activity through create, start and resume with the routed intent,
            // giving the test the live instance.
            val payment = Robolectric.buildActivity(PaymentActivity::class.java, ZenithFixture.next(app, compose)).setup().get()
            StandIn.await { payment.viewModel.paymentInfo.value }
            // Runs the main looper's queued work so anything posted as the info arrived has run
            // before the screen's items are read.
            shadowOf(Looper.getMainLooper()).idle()
            // Unpaid at the gateway: the payment screen offers a retry, the checkout shows no status.
            payByNetBanking(payment)
            // Unlike the next test, nothing is set on Razorpay before the tap. The test waits for
            // the failure sheet among the payment activity's fragments.
            StandIn.await { payment.supportFragmentManager.fragments.firstOrNull { it is BottomSheetPaymentFailure } }
            compose.waitForIdle()
            // Back on the checkout, the payment button is still present: the checkout stayed open.
            compose.onNodeWithText("MAKE PAYMENT").assertExists()
        }
    }

    @Test
    fun paymentLinkPaysAndTheStatusScreenHandsKycToTheHost() {
        // The id comes back from Gson as a Double and is turned into a Long, so the link carries
        // "12" and not "12.0".
        val paymentId = ZenithFixture.createPayment()
        val intent = ZenithFixture.route(app, "brabevex://my/payment?payment_id=$paymentId&tenant=2", compose)
        assertEquals(CheckoutActivity::class.java.name, intent.component?.className)
        ActivityScenario.launch<Activity>(intent).use {
            // The link hands the payment to the payment module, where the gateway pays it by net banking.
            val payment = Robolectric.buildActivity(PaymentActivity::class.java, ZenithFixture.next(app, compose)).setup().get()
            StandIn.await { payment.viewModel.paymentInfo.value }
            shadowOf(Looper.getMainLooper()).idle()
            // Set before payByNetBanking, so it is in place when the tap starts the payment.
            Razorpay.completeNextPaymentWith("pay_unlmtd_1")
            payByNetBanking(payment)
            // The payment screen closes once the server has the payment made.
            StandIn.await { payment.isFinishing.takeIf { it } }
            // Reads summary.paymentStatus from the server's payment summary.
            assertEquals("COMPLETED", ZenithFixture.paymentStatus(paymentId))
            // Its order placed, the server's cart is empty again.
            assertEquals(emptyMap<Int, Int>(), ZenithFixture.serverCart())
            // Paid, the link's status screen (its summary comes after 8 s) asks for KYC: the host's KYC.
            ZenithFixture.waitText(compose, "COMPLETE KYC")
            // The month paid runs from today.
            waitText("Renews on ${java.time.LocalDate.now().plusMonths(1)}")
            compose.onNodeWithText("COMPLETE KYC").performClick()
            // The KYC button hands off to the host's activity rather than a screen in the module.
            assertEquals(KycActivity::class.java.name, ZenithFixture.next(app, compose).component?.className)
        }
    }

    @Test
    fun statusScreenLogsTheBookingOnceWhenItIsDrawnAgain() {
        var booked = 0
        // !! fails the test at once if no listener has been set.
        val host = Unlmtd.unlmtdEventListener!!
        // Delegation forwards every other listener method to the host. onNewEvent is also
        // forwarded after counting, so the host's handling is unchanged.
        Unlmtd.setEventListener(object : ZenithEventListener by host {
            override fun onNewEvent(name: String, screen: String?, params: HashMap<String, Any?>, shouldSendToSingular: Boolean) {
                if (name == "UNLMTD Subscription Booked") booked++
                host.onNewEvent(name, screen, params, shouldSendToSingular)
            }
        })
        val paymentId = ZenithFixture.createPayment()
        // The view model is made directly; StatusRoute is hosted in a bare ComponentActivity with
        // no-op callbacks, outside the checkout activity.
        val viewModel = CheckoutViewModel()
        // State read inside setContent, so changing it recomposes StatusRoute with a new Modifier.
        val padding = mutableStateOf(0.dp)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            StatusRoute(Modifier.padding(padding.value), viewModel, paymentId, null, { _, _ -> }) {}
        }
        // Its summary shown (it comes after 8 s), the screen is drawn again with another modifier.
        waitText("GO HOME")
        // Going from 0 dp to 1 dp forces a second composition of the status screen.
        padding.value = 1.dp
        compose.waitForIdle()
        // Exactly one booking event across both compositions.
        assertEquals(1, booked)
    }

    @Test
    fun paymentLinkOpensThePaymentScreenOnceWhenTheScreenIsRecreated() {
        val paymentId = ZenithFixture.createPayment()
        ActivityScenario.launch<Activity>(ZenithFixture.route(app, "brabevex://my/payment?payment_id=$paymentId&tenant=2", compose)).use {
            // next pops the started intent, so the queue is empty before recreate.
            assertEquals(PaymentActivity::class.java.name, ZenithFixture.next(app, compose).component?.className)
            // Turned, the link's screen is made again: it opens no second payment screen.
            it.recreate()
            compose.waitForIdle()
            // null means recreate started nothing new.
            assertNull(shadowOf(app).peekNextStartedActivity())
        }
    }
}
