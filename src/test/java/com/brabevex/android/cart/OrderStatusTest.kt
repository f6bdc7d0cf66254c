/*
 * Covers the order status screen opened for a payment id. It is checked first while the payment is
 * unpaid, then after the server confirms it, then reopened for the paid payment. Text waits go
 * through waitText, which has a long default timeout. Outgoing navigation is checked through the
 * shadow application's started intents via started, which passes over starts of other classes.
 * Scenarios are kept in opened so tearDown closes whatever is still open.
 */
package com.brabevex.android.cart

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.cart.viewmodel.OrderStatusViewModel
import com.brabevex.android.deeplink.AgoraDeepLinkActivity
import com.brabevex.android.home.HomeActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class OrderStatusTest {
    companion object {
        init {
            // Firebase sessions' own coroutine fails without a binder here: keep it out of the compose rule's scope.
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()
    private val opened = mutableListOf<ActivityScenario<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.close() }
    }

    /**
     * Waits up to 120 000 ms by default for any node whose text is exactly this string.
     */
    private fun waitText(text: String, millis: Long = 120_000) =
        compose.waitUntil(millis) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun open(paymentId: String) = ActivityScenario.launch<OrderStatusActivity>(
        Intent(app, OrderStatusActivity::class.java).putExtra("payment-id", paymentId)
    ).also { opened += it }

    /** The next started activity of that class (earlier starts of others are passed over). */
    private fun started(cls: Class<*>): Intent = StandIn.await {
        // nextStartedActivity removes each intent it returns from the queue, so intents for other
        // classes are dropped while waiting.
        shadowOf(app as Application).nextStartedActivity?.takeIf { it.component?.className == cls.name }
    }

    /** Job 4: the status page polls an unpaid payment until it is paid; its links; the upsell offer of a paid one. */
    @Test
    fun orderStatusPollsUntilPaidAndItsLinksAndUpsellWork() {
        CartFixture.prepare(app)
        val user = CartFixture.login(app)
        CartFixture.add(101 to 3)
        // pay returns the payment id the screen is opened for. At this point the payment is
        // unpaid, hence "Order is on hold".
        val paymentId = CartFixture.pay(user)
        open(paymentId)
        waitText("Order is on hold")

        // Confirming the payment on the server while the screen is open: the order details
        // appearing show that the screen picked up the change.
        StandIn.server.confirmPayment(paymentId)
        waitText("ORDER DETAILS")
        compose.onNodeWithText("Rent Order").assertExists()
        // The rent order's KYC button (its label is not in the semantics tree here)
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Order ID: RNT-", substring = true)))
            .performSemanticsAction(SemanticsActions.OnClick)
        // The KYC deep link carries the tenant query.
        assertEquals("brabevex://my/kyc?tenant=1", started(AgoraDeepLinkActivity::class.java).data.toString())
        // The node described as "icon" leads to the orders list.
        compose.onNodeWithContentDescription("icon").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("brabevex://my/orders", started(AgoraDeepLinkActivity::class.java).data.toString())
        compose.onNodeWithText("Back to home").performSemanticsAction(SemanticsActions.OnClick)
        // Only the start of HomeActivity is checked, not its extras.
        started(HomeActivity::class.java)

        // Opened for a paid payment: the upsell offer, its scratch card.
        opened.removeAt(0).close()
        val status = open(paymentId)
        var model: OrderStatusViewModel? = null
        // ViewModelProvider on the activity returns the screen's own view model instance, so its
        // LiveData can be read.
        status.onActivity { model = ViewModelProvider(it)[OrderStatusViewModel::class.java] }
        // For a paid payment the screen loads an upsell offer, whose code is expected to be
        // COMEBACK15.
        assertEquals("COMEBACK15", StandIn.await { model!!.upsellOffer.value?.offer?.code })
        compose.waitUntil(120_000) {
            compose.onAllNodes(hasText("Looks like you don't have extra coins", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        // Clicking the no-coins message leads to the scratch card.
        compose.onNodeWithText("Looks like you don't have extra coins", substring = true).performClick()
        waitText("Scratch the card to reveal offer")
    }
}
