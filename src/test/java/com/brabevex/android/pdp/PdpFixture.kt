package com.brabevex.android.pdp

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.util.Preferences
import org.robolectric.Robolectric

/** Product page set-up as the app reaches a product tile: routing made the ghost session, a city is chosen. */
object PdpFixture {
    fun start(app: AgoraApplication) {
        StandIn.server
        Preferences.setUserOnBoarded()
        StandIn.network(app, online = true)
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        StandIn.nextActivity(routing)
        app.appState.updateLocation(560001, 1)
    }

    private val opened = mutableListOf<ActivityScenario<PdpActivity>>()

    /** Each test's end: its product pages closed (a page left open keeps calling the server). */
    fun closeAll() {
        opened.forEach { it.close() }
        opened.clear()
    }

    /** Opens the product page with the intent a product tile builds and waits for its product. */
    fun open(app: AgoraApplication, permalink: String, id: Int): Pair<ActivityScenario<PdpActivity>, PdpViewModel> {
        val (pdp, vm) = launch(app, permalink)
        StandIn.await { vm.productData.value?.takeIf { it.id == id } }
        return pdp to vm
    }

    /** Opens the product page with the intent a product tile (or a product link) builds. */
    fun launch(app: AgoraApplication, permalink: String): Pair<ActivityScenario<PdpActivity>, PdpViewModel> {
        val intent = Intent(app, PdpActivity::class.java).putExtra("permaLink", permalink)
        val pdp = ActivityScenario.launch<PdpActivity>(intent).also { opened += it }
        var vm: PdpViewModel? = null
        pdp.onActivity { vm = ViewModelProvider(it)[PdpViewModel::class.java] }
        return pdp to vm!!
    }
}
