/*
 * Robolectric Compose tests that drive the Unlmtd home screen as a logged-in user.
 * ZenithFixture.start prepares the app before every test. Each test then logs in, turns a deep
 * link into an intent with ZenithFixture.route, launches it with ActivityScenario and waits for
 * text to appear. After a tap, ZenithFixture.next supplies the intent of the activity started
 * next. Results are checked through static state that the screens write to: StandIn.server, the
 * Unlmtd event listener, ZenithNetLink, Furlink and ZenState.
 */
package com.brabevex.android.zenith

import android.app.Activity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.network.Furlink
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.cityselection.CitySelectionActivity
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.network.listener.ZenithEventListener
import com.brabevex.zenith.plp.CatalogueActivity
import com.yellowmessenger.ymchat.YMChat
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The window is 411dp wide and 2400dp tall; the tests still call performScrollTo before tapping
 * cards lower on the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ZenithHomeTest {
    companion object {
        /**
         * Routed intents are matched against this class name as a plain string.
         */
        const val ZENITH_HOME = "com.brabevex.zenith.home.HomeActivity"

        init {
            // Runs once, when the class loads and before any test. Setting it to false stops
            // kotlinx-coroutines-test from catching exceptions thrown by coroutines outside the
            // test and failing the test with them.
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    /**
     * The rule launches no activity itself; each test starts its own with ActivityScenario, and
     * the rule finds that activity's composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reads the application on every access; the cast fails if the test application is not an
     * AgoraApplication.
     */
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = ZenithFixture.start(app)

    private fun waitText(text: String) = ZenithFixture.waitText(compose, text)

    @Test
    fun homeShowsThePlansAndFaqsAndChoosingAPlanOpensItsCatalogue() {
        ZenithFixture.logIn(app)
        // The module's events reach the host's listener (kept, and seen here on the way).
        val events = mutableListOf<String>()
        // The test fails here if no host listener has been installed by the time logIn returns.
        val host = Unlmtd.unlmtdEventListener!!
        // Delegation passes every other listener call straight to the host; only onNewEvent is
        // intercepted, to record the name before forwarding it.
        Unlmtd.setEventListener(object : ZenithEventListener by host {
            override fun onNewEvent(name: String, screen: String?, params: HashMap<String, Any?>, shouldSendToSingular: Boolean) {
                events += name
                host.onNewEvent(name, screen, params, shouldSendToSingular)
            }
        })
        val home = ZenithFixture.route(app, "brabevex://unlmtd/home", compose)
        assertEquals(ZENITH_HOME, home.component?.className)
        ActivityScenario.launch<Activity>(home).use {
            waitText("PREMIUM")
            waitText("What is UNLMTD?")
            // The second card (Premium, city plan 12) chosen: the server keeps it, the catalogue opens.
            compose.onAllNodesWithText("SELECT PLAN")[1].performScrollTo().performClick()
            // Polls until the server stores a plan for "user:7", so the catalogue check below does
            // not race the request.
            ZenithFixture.until(compose) { StandIn.server.unlmtdSelectedPlan("user:7") != null }
            val next = ZenithFixture.next(app, compose)
            assertEquals(CatalogueActivity::class.java.name, next.component?.className)
            // The stored value is cast to Number first, so the check holds whether the server
            // keeps it as Int or Long.
            assertEquals(12L, (StandIn.server.unlmtdSelectedPlan("user:7") as Number).toLong())
            // The chosen plan's catalogue fills the grid.
            waitText("Living Room")
            // Events can repeat and others are mixed in. Filtering keeps only these two kinds, and
            // distinct keeps their first-seen order, so the assertion also requires that the home
            // load came before the selection.
            assertEquals(listOf("UNLMTD Home Page Loaded", "UNLMTD Plan Selected"), events.filter { it.contains("Home Page Loaded") || it.contains("Plan Selected") }.distinct())
        }
    }

    @Test
    fun browseCatalogueOfTheSubscriptionSectionOpensTheCatalogueOnceAPlanIsChosen() {
        ZenithFixture.logIn(app)
        // The plan is chosen before the screen opens, so the home page shows it as already chosen.
        ZenithFixture.choosePlan(12)
        ActivityScenario.launch<Activity>(ZenithFixture.route(app, "brabevex://unlmtd/home", compose)).use {
            waitText("PREMIUM")
            // Waits until no "Select Plan" label remains, so the tap below reaches the section
            // that the chosen plan shows.
            ZenithFixture.until(compose) { compose.onAllNodesWithText("Select Plan").fetchSemanticsNodes().isEmpty() }
            // The first is the button of "The power of UNLMTD subscription".
            compose.onAllNodesWithText("Browse Catalogue")[0].performScrollTo().performClick()
            assertEquals(CatalogueActivity::class.java.name, ZenithFixture.next(app, compose).component?.className)
        }
    }

    @Test
    fun drawerCityChangeIsReportedToTheHostAndChatOpensTheBot() {
        ZenithFixture.logIn(app)
        // use returns the block's last value, so citySelection holds the intent started from the
        // drawer, read before the home scenario closes.
        val citySelection = ActivityScenario.launch<Activity>(ZenithFixture.route(app, "brabevex://unlmtd/home", compose)).use {
            waitText("PREMIUM")
            compose.onNodeWithContentDescription("chat").performClick()
            // Tapping chat must set the bot's authentication token to exactly this value for the
            // logged-in user.
            assertEquals("ymchat-x-panem-token-panem-7-asha", YMChat.getInstance().config.ymAuthenticationToken)
            compose.onNodeWithContentDescription("menu").performClick()
            waitText("Change city (Bengaluru)")
            compose.onNodeWithText("Change city (Bengaluru)").performClick()
            ZenithFixture.next(app, compose)
        }
        assertEquals(CitySelectionActivity::class.java.name, citySelection.component?.className)
        ActivityScenario.launch<Activity>(citySelection).use {
            waitText("Mumbai")
            compose.onNodeWithText("Mumbai").performClick()
            // The host takes the city (its own location and the module's, which the requests carry).
            ZenithFixture.until(compose) { ZenithNetLink.pincode == "421201" }
            assertEquals("421201", Furlink.pinCode)
            assertEquals(2, ZenState.cityId.value)
        }
    }
}
