/*
 * Checks the clearance offer in the cart. CartFixture logs in and puts product 202 in the cart,
 * and CartActivity opens on its main screen. The app state must then load the offer widget with
 * discount 501 and three products, while the buy cart's progress bar sits at one half. Invoking
 * AddToCartAction with product 203 from that widget adds a second item. The progress must then
 * reach one, and the savings must equal a tenth of the server cart's selling prices.
 */
package com.brabevex.android.liquidation_flow

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.cart.AddToCartAction
import com.brabevex.android.cart.CartActivity
import com.brabevex.android.cart.CartFixture
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.network.cart.ProgressBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiquidationOfferTest {
    /**
     * A getter, so each access reads the current application instance.
     */
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /** A clearance piece in the cart: the app state loads the offer's widget; adding a second piece from it unlocks the saving. */
    @Test
    fun theCartLoadsTheOfferAndAddingFromItUnlocksTheSaving() {
        CartFixture.prepare(app)
        CartFixture.login(app)
        CartFixture.add(202 to null)
        val intent = Intent(app, CartActivity::class.java).putExtra("CART_ROUTE", CartScreen.MainScreen.route)
        val cart = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        CartFixture.loaded(cart)

        val widget = StandIn.await { app.appState.liquidationOfferWidgetForBuy.value }
        assertEquals(501, widget.discountId)
        assertEquals(listOf(202, 203, 204), widget.products!!.map { it.productTile5Dto!!.id })
        val bar = app.appState.cartDto.value!!.buyData!!.progressBar!!
        assertEquals(0.5, bar.progress, 0.0)

        val table = widget.products!!.first { it.productTile5Dto!!.id == 203 }.productTile5Dto!!
        AddToCartAction(app.appState, cart.viewModel, mutableStateOf(true), cart.window.decorView,
            mutableStateOf<OfferAppliedData?>(null), widget, ProgressBar(discountId = 501, progress = 0.5))(table)
        // Waits for the cart to hold two items, which shows the add reached the app state.
        val buy = StandIn.await { app.appState.cartDto.value?.buyData?.takeIf { it.cartItems.size == 2 } }
        assertEquals(1.0, buy.progressBar!!.progress, 0.0)
        val prices = CartFixture.serverCart().cart!!.buyCart!!.buyCartItems!!.sumOf { it.sellingPrice!!.value!!.toLong() }
        // Both sides are rounded. For example, selling prices of 1000 and 800 sum to 1800, so the
        // savings must round to 180.
        assertEquals(Math.round(prices * 0.1), Math.round(buy.progressBar!!.savings.value))
    }
}
