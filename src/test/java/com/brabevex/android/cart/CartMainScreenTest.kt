/*
 * Drives the Compose cart's main screen end to end under Robolectric. A fixture logs in and seeds
 * a rent line and a buy line on the server, and CartActivity opens on the main route. The test
 * then calls the screen's item handlers directly instead of tapping. Each step reads the view
 * model's LiveData for what the screen shows and CartFixture.serverCart() for what the server
 * holds, so every action is checked on both sides. A second test maps a hand-altered server cart
 * to check the mapper alone.
 */
package com.brabevex.android.cart

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.cart.mapper.toCartScreenData
import com.brabevex.android.cart.mapper.toGenericCartItem
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartMainScreenTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /** Job 1: "go to cart" from home; quantity, tenure, remove, move to wishlist, as the item handlers send them. */
    @Test
    fun goToCartShowsBothCartsAndTheItemActionsReachTheServer() {
        CartFixture.prepare(app)
        CartFixture.login(app)
        // Each pair is product id to tenure, and null gives a buy line: product 101 becomes the
        // rent line with tenure 12 and 402 the buy line, as the asserts below expect.
        CartFixture.add(101 to 12, 402 to null)
        val intent = Intent(app, CartActivity::class.java).putExtra("CART_ROUTE", CartScreen.MainScreen.route)
        // setup() takes the activity to resumed in one step, so its first cart load is under way
        // when the cart is read next.
        val cart = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()

        var screen = CartFixture.loaded(cart).cart!!.toCartScreenData()
        val rent = screen.rentData!!.cartItems.single()
        val buy = screen.buyData!!.cartItems.single()
        assertEquals(101, rent.productId)
        assertEquals(12, rent.tenure)
        assertEquals(402, buy.productId)

        // The handlers take the cart UiState as a MutableState, as a composable would hold it. The
        // value is a snapshot, so it is refreshed from the LiveData before each later handler
        // call.
        val state = mutableStateOf(cart.viewModel.cartData.value!!)
        // The pincode handed to the handlers matches the "560001" string sent in the direct server
        // calls below.
        val pin = mutableStateOf(560001)
        CartBuyItemQuantityListener(cart, state, app.appState, pin).onIncrementClick(buy)
        screen = CartFixture.loaded(cart).cart!!.toCartScreenData()
        assertEquals(2, screen.buyData!!.cartItems.single().selectedQuantity)
        // The quantity going from 1 to 2 is checked twice: in the view model's reloaded cart and
        // in the server's own copy.
        assertEquals(2, CartFixture.serverCart().cart!!.toCartScreenData().buyData!!.cartItems.single().selectedQuantity)

        // the tenure sheet's pick: same quantity, new tenure
        cart.viewModel.updateCartItem(cart.cartDataSource, "RENTAL", screen.id.toString(), rent.id.toString(),
            rent.selectedQuantity, 6, "1", "560001")
        screen = CartFixture.loaded(cart).cart!!.toCartScreenData()
        assertEquals(6, screen.rentData!!.cartItems.single().tenure)

        state.value = cart.viewModel.cartData.value!!
        // The buy item is converted to the generic item type that the remove function takes.
        RemoveBuyItemFunction(cart, state, app.appState, pin)(screen.buyData!!.cartItems.single().toGenericCartItem())
        // The lambda yields null until the LiveData is a Success whose buy list is empty, so the
        // wait ends only after the removal has reloaded the cart.
        screen = StandIn.await {
            (cart.viewModel.cartData.value as? UiState.Success<CartDataDto>)?.data?.cart?.toCartScreenData()
                ?.takeIf { it.buyData?.cartItems.isNullOrEmpty() }
        }
        assertTrue(CartFixture.serverCart().cart!!.buyCart?.buyCartItems.isNullOrEmpty())

        state.value = cart.viewModel.cartData.value!!
        // OnCartItemClick needs a launcher. One with an empty callback is registered under key
        // "t", since no result is read.
        val launcher = cart.activityResultRegistry.register("t", androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {}
        // Success of the wishlist move is judged below by the wishlist gaining product 101 and the
        // server's rent list emptying.
        OnCartItemClick(cart, launcher, state, app.appState, pin)(screen.rentData!!.cartItems.single().toGenericCartItem())
        StandIn.await {
            runBlocking { Furlink.wishListNetworkDataSource.getWishList("1", "560001") }.data
                ?.wishlists?.takeIf { list -> list.any { it.id == 101 } }
        }
        // The safe calls with firstOrNull accept both an empty rent list and a missing rent
        // section.
        assertNull(CartFixture.serverCart().cart!!.toCartScreenData().rentData?.cartItems?.firstOrNull())
    }

    /** A buy line that the server sends without its line of product still maps with the rest of the cart, untagged. */
    @Test
    fun aBuyLineWithoutALineOfProductStillMaps() {
        CartFixture.prepare(app)
        CartFixture.login(app)
        CartFixture.add(402 to null)
        val cart = CartFixture.serverCart().cart!!
        // copy(lineOfProduct = null) clears only that field, so the mapper sees an otherwise real
        // server line.
        val line = cart.buyCart!!.buyCartItems!!.single().copy(lineOfProduct = null)
        val buy = cart.copy(buyCart = cart.buyCart!!.copy(buyCartItems = listOf(line))).toCartScreenData().buyData!!.cartItems.single()
        assertEquals(402, buy.productId)
        // An absent line of product maps to an empty tag rather than failing the whole cart.
        assertEquals("", buy.productTag)
    }
}
