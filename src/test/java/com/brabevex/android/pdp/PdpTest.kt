package com.brabevex.android.pdp

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdpTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIn.server
        Preferences.setUserOnBoarded()
        StandIn.network(app, online = true)
        // As the app reaches a product tile: routing made the ghost session, a city is chosen.
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        StandIn.nextActivity(routing)
        app.appState.updateLocation(560001, 1)
    }

    @Test
    fun productTileOpensTheProductPage() {
        val intent = Intent(app, PdpActivity::class.java).putExtra("permaLink", "oslo-queen-bed-walnut")
        val pdp = Robolectric.buildActivity(PdpActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(pdp)[PdpViewModel::class.java]
        val product = StandIn.await { vm.productData.value }
        assertEquals(101, product.id)
    }
}
