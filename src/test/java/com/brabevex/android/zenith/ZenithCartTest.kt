/*
 * Robolectric Compose tests of the cart reached by deep link, as seed user 7 on city plan 11.
 * setUp clears the server cart, then adds one unit each of products 501 and 503, so every test
 * starts from two lines. Tests change the cart through the screen and poll the server's cart until
 * it agrees. They then check which activity the fixture's next reports as started. The second test
 * sets a remote config value and restores the defaults in finally.
 */
package com.brabevex.android.zenith

import android.app.Activity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.zenith.checkout.CheckoutActivity
import com.brabevex.zenith.plp.CatalogueActivity
import com.brabevex.android.common.remoteconfig.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ZenithCartTest {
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
        // emptyServerCart removes each line with its full quantity, so lines left by earlier tests
        // do not change the counts below.
        ZenithFixture.emptyServerCart()
        ZenithFixture.addToServerCart(501, 11)
        ZenithFixture.addToServerCart(503, 11)
    }

    private fun waitText(text: String) = ZenithFixture.waitText(compose, text)

    private fun openCart(): ActivityScenario<Activity> {
        val intent = ZenithFixture.route(app, "brabevex://unlmtd/cart", compose)
        // component is null for an implicit intent, which makes this assertion fail rather than
        // throw.
        assertEquals(CatalogueActivity::class.java.name, intent.component?.className)
        // The sofa's name showing means the cart's lines are loaded before the caller taps
        // anything.
        return ActivityScenario.launch<Activity>(intent).also { waitText("Three Seater Sofa") }
    }

    @Test
    fun cartLinkShowsTheCartWhoseCountsChangeAndProceedOpensCheckout() {
        openCart().use {
            // The first stepper belongs to product 501: one unit plus one gives 501 to 2, while
            // 503 stays at 1.
            compose.onAllNodesWithContentDescription("Increment Button")[0].performClick()
            ZenithFixture.until(compose) { ZenithFixture.serverCart() == mapOf(501 to 2, 503 to 1) }
            // Waits for both Remove buttons before indexing [1], which would otherwise fail while
            // the list is still being redrawn.
            ZenithFixture.until(compose) { compose.onAllNodesWithText("Remove").fetchSemanticsNodes().size == 2 }
            // Removes the 503 line in full, leaving the server cart as 501 to 2.
            compose.onAllNodesWithText("Remove")[1].performClick()
            ZenithFixture.until(compose) { ZenithFixture.serverCart() == mapOf(501 to 2) }
            ZenithFixture.until(compose) { compose.onAllNodes(hasText("Three Seater Sofa")).fetchSemanticsNodes().isEmpty() }
            // User 7 has saved addresses: proceed goes on to checkout.
            waitText("PROCEED")
            compose.onNodeWithText("PROCEED").performClick()
            assertEquals(CheckoutActivity::class.java.name, ZenithFixture.next(app, compose).component?.className)
        }
    }

    @Test
    fun minTenurePopupHoldsProceedUntilItsCtaIsTapped() {
        // The config value is keyed by "PROD" and carries title, description, CTA text and an
        // enabled flag.
        val popup = """{"PROD":{"title":"Minimum tenure 6 months","description":"Plans run at least 6 months","cta":"Got it","enabled":true}}"""
        StandIn.remoteConfig("android_unlmtd_min_tenure_popup" to popup)
        try {
            // Checks that RemoteConfig parsed the value before the screen reads it, so a failure
            // here points at the config rather than the screen.
            assertEquals("Minimum tenure 6 months", RemoteConfig.unlmtdMinTenurePopup?.title)
            openCart().use {
                compose.onNodeWithText("PROCEED").performClick()
                // The popup (its text is a view) holds the way to checkout until its CTA is tapped.
                waitText("GOT IT")
                // peek does not consume the intent: no activity has started while the popup is up.
                assertNull(shadowOf(app).peekNextStartedActivity())
                // The config's "Got it" is matched here as "GOT IT", as the screen shows it.
                compose.onNodeWithText("GOT IT").performClick()
                assertEquals(CheckoutActivity::class.java.name, ZenithFixture.next(app, compose).component?.className)
            }
        } finally {
            // The app's own defaults back (the config outlives the test): no popup for the next test.
            StandIn.remoteConfig()
        }
    }
}
