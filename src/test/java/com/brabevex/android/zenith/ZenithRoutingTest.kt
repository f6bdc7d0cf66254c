package com.brabevex.android.zenith

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.network.Furlink
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.plp.CatalogueActivity
import com.brabevex.zenith.routing.RoutingActivity
import com.brabevex.zenith.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZenithRoutingTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
        app.appState.updateLocation(560114, 1)
    }

    private fun logIn() {
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha")))
    }

    /** Unlmtd.launch (the home search item) starts zenith routing with the link; routing posts the meta and hands the link on. */
    private fun launchAndRoute(deeplink: String): Intent {
        Unlmtd.launch(deeplink = deeplink)
        val routingIntent = shadowOf(app).nextStartedActivity
        assertEquals(RoutingActivity::class.java.name, routingIntent.component?.className)
        val routing = Robolectric.buildActivity(RoutingActivity::class.java, routingIntent).setup().get()
        return StandIn.nextActivity(routing)
    }

    @Test
    fun catalogueLinkFromLaunchOpensTheCatalogue() {
        logIn()
        val next = launchAndRoute("brabevex://unlmtd/catalogue/bedroom")
        assertEquals(CatalogueActivity::class.java.name, next.component?.className)
        assertEquals("brabevex://unlmtd/catalogue/bedroom", next.getStringExtra("very-deep-link"))
    }

    @Test
    fun loginGateAndCustomerRouting() {
        // Logged out (a ghost): a cart link is held at the Unlmtd home.
        Unlmtd.logout()
        app.appState.updateUser(null)
        app.appState.updateGhostSession(SessionToken(token = "ghost-zenith-routing"))
        assertEquals(ZENITH_HOME, launchAndRoute("brabevex://unlmtd/cart").component?.className)

        // A subscriber (the meta says customer): home goes to the subscription hub, the cart back home.
        app.appState.updateUser(User(id = 31, firstName = "Ravi", sessionToken = SessionToken(token = "panem-31-ravi")))
        assertEquals(SubscriptionActivity::class.java.name, launchAndRoute("brabevex://unlmtd/home").component?.className)
        assertEquals(ZENITH_HOME, launchAndRoute("brabevex://unlmtd/cart").component?.className)

        // A logged-in lead: the cart link opens the catalogue on its cart.
        logIn()
        assertEquals(CatalogueActivity::class.java.name, launchAndRoute("brabevex://unlmtd/cart").component?.className)
    }

    @Test
    fun moduleRequestsCarryTheModulesOwnSession() {
        // The module holds subscriber 31's session (Unlmtd.updateUser); the host's network layer holds none.
        Unlmtd.updateUser(User(id = 31, firstName = "Ravi", sessionToken = SessionToken(token = "panem-31-ravi")))
        Furlink.logout()
        assertEquals(SubscriptionActivity::class.java.name, launchAndRoute("brabevex://unlmtd/home").component?.className)
    }

    private companion object {
        const val ZENITH_HOME = "com.brabevex.zenith.home.HomeActivity"
    }
}
