/*
 * Robolectric Compose tests drive the subscription hub and manage-subscription screens as seed
 * user 31. Each test routes a deep link through the fixture to get the module's next intent,
 * launches it, and taps through the flow by waiting for visible text. It then reads the server's
 * subscription to check that the cancellation took effect.
 */
package com.brabevex.android.zenith

import android.app.Activity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ZenithCancellationTest {
    companion object {
        /**
         * Runs once when the class is loaded, before any test. With the property set to false,
         * kotlinx-coroutines-test does not fail a test over exceptions thrown by coroutines
         * outside it.
         */
        init {
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    /**
     * An empty rule starts no activity of its own; it finds the Compose content of whatever the
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ZenithFixture.start(app)
        // User 31's session token then goes with every server call the screens make.
        ZenithFixture.logIn(app, 31)
    }

    private fun waitText(text: String) = ZenithFixture.waitText(compose, text)

    @Test
    fun subscriberCancelsThePlanWithAReason() {
        val hub = ZenithFixture.route(app, "brabevex://unlmtd/home", compose)
        ActivityScenario.launch<Activity>(hub).use {
            waitText("Want to cancel your subscription?")
            compose.onNodeWithText("Want to cancel your subscription?").performClick()
            // The questionnaire: no reason, no cancelling.
            waitText("Moving to another city")
            compose.onNodeWithText("Moving to another city").performClick()
            compose.onNodeWithText("CONFIRM CANCELLATION").performClick()
            // Polls until the dialog's button shows. runCatching turns a failed assertIsDisplayed
            // into false so polling goes on. Text matching is exact, so "CONFIRM CANCELLATION"
            // does not match "CONFIRM".
            ZenithFixture.until(compose) { runCatching { compose.onNodeWithText("CONFIRM").assertIsDisplayed() }.isSuccess }
            compose.onNodeWithText("CONFIRM").performClick()
            waitText("Your cancellation request has been placed")
            assertEquals("CANCELLATION_REQUESTED", ZenithFixture.serverSubscriptionState(31))
        }
    }

    @Test
    fun aProductIsCancelledFromManageSubscription() {
        // The subscriptions link opens manage subscription over the hub's main screen.
        val manage = ZenithFixture.route(app, "brabevex://unlmtd/subscriptions", compose)
        ActivityScenario.launch<Activity>(manage).use {
            waitText("Queen Bed")
            compose.onNodeWithText("Queen Bed").performClick()
            waitText("CANCEL PRODUCT")
            compose.onNodeWithText("CANCEL PRODUCT").performClick()
            ZenithFixture.until(compose) { runCatching { compose.onNodeWithText("CONFIRM").assertIsDisplayed() }.isSuccess }
            compose.onNodeWithText("CONFIRM").performClick()
            waitText("GO BACK HOME")
            // The list must equal this exactly, so one product remains after Queen Bed is
            // cancelled.
            assertEquals(listOf("Three Seater Sofa"), ZenithFixture.serverSubscriptionProducts(31))
        }
    }
}
