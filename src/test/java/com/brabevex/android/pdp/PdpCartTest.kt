package com.brabevex.android.pdp

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.network.Furlink
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PdpCartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = PdpFixture.start(app)

    @Test
    fun addToCartPutsTheProductInTheServerCartAndTurnsTheButtonToGoToCart() {
        val (_, vm) = PdpFixture.open(app, "oslo-queen-bed-walnut", 101)
        val tenure = StandIn.await { vm.currentTenure.value }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("ADD TO CART")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("ADD TO CART").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("GO TO CART")).fetchSemanticsNodes().isNotEmpty() }
        val cart = runBlocking { Furlink.cartNetworkDataSource.getCart("1", "560001") }.data!!
        val item = cart.cart!!.rentCart!!.rentalCartItems!!.single()
        assertEquals("101", item.product?.id)
        assertEquals(tenure, item.tenure)
        // The app's cart state holds the server's answer (the cart badge reads it).
        assertEquals(cart.cart?.id, app.appState.cartDto.value?.id)
    }
}
