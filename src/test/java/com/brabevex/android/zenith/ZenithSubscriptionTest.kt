/*
 * Robolectric Compose tests of the subscription hub, run as subscriber 31. Before every test,
 * ZenithFixture starts the app and logs in user 31. Each test routes a deep link with
 * ZenithFixture.route, launches the resulting SubscriptionActivity and drives it by visible text
 * and content descriptions. Results are read either from the next started activity's intent,
 * through ZenithFixture.next, or from the server's orders, through ZenithFixture.serverOrders.
 */
package com.brabevex.android.zenith

import android.app.Activity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.dastavez.KycActivity
import com.brabevex.zenith.checkout.CheckoutActivity
import com.brabevex.zenith.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The window is 411dp wide and 2400dp tall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ZenithSubscriptionTest {
    companion object {
        init {
            // Runs once, when the class loads. Setting it to false stops kotlinx-coroutines-test
            // from failing tests with exceptions raised by coroutines outside them.
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    /**
     * The rule starts no activity; each test launches its own with ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ZenithFixture.start(app)
        // Logging in comes after start and uses user 31, whom routing treats as a subscriber; that
        // is why the home link below opens SubscriptionActivity.
        ZenithFixture.logIn(app, 31)
    }

    private fun waitText(text: String) = ZenithFixture.waitText(compose, text)

    @Test
    fun subscriberSeesTheSubscriptionAndKycGoesToTheHost() {
        // The KYC link is handed to the host's KYC.
        val kycLink = ZenithFixture.route(app, "brabevex://unlmtd/new_kyc", compose)
        // The KYC link itself routes to the hub activity, which must then start KycActivity on its
        // own, with no tap, as the next line checks.
        assertEquals(SubscriptionActivity::class.java.name, kycLink.component?.className)
        ActivityScenario.launch<Activity>(kycLink).use {
            assertEquals(KycActivity::class.java.name, ZenithFixture.next(app, compose).component?.className)
        }
        // The hub: subscriber 31's Lite plan waits for KYC; its button asks the host too.
        val hub = ZenithFixture.route(app, "brabevex://unlmtd/home", compose)
        assertEquals(SubscriptionActivity::class.java.name, hub.component?.className)
        ActivityScenario.launch<Activity>(hub).use {
            waitText("My Subscription")
            waitText("YOUR Lite PLAN")
            // The button leaves the hub, and the next started activity must be the host's
            // KycActivity.
            compose.onNodeWithText("Complete KYC").performClick()
            assertEquals(KycActivity::class.java.name, ZenithFixture.next(app, compose).component?.className)
        }
    }

    @Test
    fun anOrderRequestIsCancelledFromTheHub() {
        val hub = ZenithFixture.route(app, "brabevex://unlmtd/home", compose)
        ActivityScenario.launch<Activity>(hub).use {
            waitText("ORDER REQUESTS")
            compose.onNodeWithText("ORDER REQUESTS").performClick()
            waitText("Subscription order")
            compose.onNodeWithText("CANCEL").performClick()
            // The confirmation sheet slides up before its button can be tapped.
            ZenithFixture.until(compose) { runCatching { compose.onNodeWithText("CONFIRM").assertIsDisplayed() }.isSuccess }
            compose.onNodeWithText("CONFIRM").performClick()
            waitText("GO BACK HOME")
            // The comparison is exact: user 31's orders for 3101 must be just this one, now marked
            // CANCELLED. 3101 is the same number the renewal test expects as
            // renewal_subscription_plan_id.
            assertEquals(mapOf("Subscription order" to "CANCELLED"), ZenithFixture.serverOrders(31, 3101))
        }
    }

    @Test
    fun aShipmentIsRescheduledToAnOfferedDay() {
        val hub = ZenithFixture.route(app, "brabevex://unlmtd/home", compose)
        ActivityScenario.launch<Activity>(hub).use {
            waitText("SHIPMENTS")
            compose.onNodeWithText("SHIPMENTS").performClick()
            // The shipment's current date is 2026-12-20; the chosen day below moves it two days
            // later.
            waitText("Arriving on 2026-12-20")
            compose.onNodeWithText("RESCHEDULE").performClick()
            // Tue 22 Dec chosen, then confirmed.
            waitText("22 Dec")
            compose.onNodeWithText("22 Dec").performClick()
            compose.onNodeWithText("PROCEED").performClick()
            ZenithFixture.until(compose) { runCatching { compose.onNodeWithText("CONFIRM").assertIsDisplayed() }.isSuccess }
            compose.onNodeWithText("CONFIRM").performClick()
            // The message must carry the picked day in the server's date form, so 22 Dec becomes
            // 2026-12-22.
            waitText("Your shipment has been rescheduled to 2026-12-22")
        }
    }

    @Test
    fun backFromRescheduleReturnsToShipmentsThenTheHub() {
        val hub = ZenithFixture.route(app, "brabevex://unlmtd/home", compose)
        ActivityScenario.launch<Activity>(hub).use {
            waitText("SHIPMENTS")
            compose.onNodeWithText("SHIPMENTS").performClick()
            waitText("RESCHEDULE")
            compose.onNodeWithText("RESCHEDULE").performClick()
            waitText("22 Dec")
            // The first back leaves the day picker for the shipment list, where RESCHEDULE shows
            // again; the second returns to the hub tabs.
            compose.onNodeWithContentDescription("back").performClick()
            waitText("RESCHEDULE")
            compose.onNodeWithContentDescription("back").performClick()
            waitText("SHIPMENTS")
        }
    }

    @Test
    fun renewingOpensCheckoutForTheChosenPlan() {
        val hub = ZenithFixture.route(app, "brabevex://unlmtd/home", compose)
        ActivityScenario.launch<Activity>(hub).use {
            waitText("RENEW PLAN")
            compose.onNodeWithText("RENEW PLAN").performClick()
            // The plans of Bengaluru, Lite then Premium: Premium (city plan 12) chosen.
            waitText("Renew for 6 Months")
            // Index 1 is the second plan listed, Premium.
            compose.onAllNodesWithText("CHOOSE PLAN")[1].performClick()
            val checkout = ZenithFixture.next(app, compose)
            assertEquals(CheckoutActivity::class.java.name, checkout.component?.className)
            // Both extras default to -1, so a missing extra fails the comparison instead of
            // passing as zero.
            assertEquals(12, checkout.getIntExtra("checkout_city_plan_id", -1))
            assertEquals(3101, checkout.getIntExtra("renewal_subscription_plan_id", -1))
        }
    }
}
