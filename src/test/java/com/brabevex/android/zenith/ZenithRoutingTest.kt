package com.brabevex.android.zenith

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.plp.CatalogueActivity
import com.brabevex.zenith.routing.RoutingActivity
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
}
