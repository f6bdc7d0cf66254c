package com.brabevex.android.cart

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.address.AddressActivity
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.cart.screens.BulkRemoveHandler
import com.brabevex.android.cart.screens.BulkWishlistHandler
import com.brabevex.android.cart.screens.CartOosBottomSheetDialog
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.ui.payment.PaymentActivity
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CartCheckoutTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    private fun open(route: String = CartScreen.MainScreen.route): CartActivity {
        // The CART_ROUTE extra picks which compose screen CartActivity shows; the main cart screen
        // is the default.
        val intent = Intent(app, CartActivity::class.java).putExtra("CART_ROUTE", route)
        return Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
    }

    /** The next started activity of that class (earlier starts of others are passed over). */
    private fun started(cls: Class<*>): Intent = StandIn.await {
        // Each nextStartedActivity call removes one recorded start; a non-matching one gives null,
        // so await polls on and discards it.
        shadowOf(app as Application).nextStartedActivity?.takeIf { it.component?.className == cls.name }
    }

    /** Activity starts not yet looked at (and drops them). */
    private fun startedNames(): List<String> =
        generateSequence { shadowOf(app as Application).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    /** The cart's "Proceed" as its button calls it; answers the minimum order value and minimum tenure dialogs it opened. */
    private fun proceed(cart: CartActivity): Pair<MovDialogData?, MinTenureDialogData?> {
        // The handler opens a dialog by filling its state, so a non-null value afterwards means it
        // asked for that dialog.
        val movState = mutableStateOf<MovDialogData?>(null)
        val tenureState = mutableStateOf<MinTenureDialogData?>(null)
        // Before the view model has cart data, for example with nobody logged in, the handler is
        // given UiState.Error().
        OnCartProceedClick(cart, cart.window.decorView, mutableStateOf(cart.viewModel.cartData.value ?: UiState.Error()), movState, tenureState)()
        return movState.value to tenureState.value
    }

    private fun oosSheet(cart: CartActivity): CartOosBottomSheetDialog = StandIn.await {
        cart.supportFragmentManager.findFragmentByTag("CartOosDialogFragment") as? CartOosBottomSheetDialog
    }

    /** Job 3: "Proceed" in the cart → address module → order summary (GST, WhatsApp consent, autopay) → payment module. */
    @Test
    fun proceedFromTheCartReachesThePaymentModule() {
        CartFixture.prepare(app)
        val user = CartFixture.login(app)
        CartFixture.address(user)
        // Product 101 with tenure 3.
        CartFixture.add(101 to 3)
        val cart = open()
        CartFixture.loaded(cart)
        proceed(cart)

        // Building AddressActivity from its recorded intent runs it, and with the saved address it
        // goes on to start the summary CartActivity.
        Robolectric.buildActivity(AddressActivity::class.java, started(AddressActivity::class.java)).setup()
        val summaryIntent = started(CartActivity::class.java)
        assertEquals(CartScreen.SummaryScreen.route, summaryIntent.getStringExtra("CART_ROUTE"))
        val summary = Robolectric.buildActivity(CartActivity::class.java, summaryIntent).setup().get()
        // An earlier Success can lack the shipping address, so this waits for summary data that
        // carries one.
        val summaryState = StandIn.await {
            summary.viewModel.cartSummaryData.value?.takeIf { (it as? UiState.Success)?.data?.cart?.shippingAddressDetails != null }
        }
        // The autopay consent sheet's "set up": GSTIN and WhatsApp consent from the summary go with it.
        CartAutoPayEventListener(mutableStateOf(summaryState), summary, summary.window.decorView, mutableStateOf(null),
            app.appState, mutableStateOf(560001))
            .onAutoPayToggle(enabled = true, shouldProceed = true, whatsAppContent = true, gstValue = "29ABCDE1234F1Z5")

        // PaymentActivity being started is the result checked here; PaymentModule.paymentId is
        // read just after it.
        started(PaymentActivity::class.java)
        val paymentId = PaymentModule.paymentId!!
        // The server reports the order created with that payment id as PENDING, that is, created
        // but not yet paid.
        assertEquals("PENDING", runBlocking { Furlink.cartNetworkDataSource.getOrderSummary(paymentId, "1", "560001") }
            .data?.summaryDataDto?.paymentStatus)
        assertEquals(true, CartFixture.serverCart().cart!!.isAutopaySelected)
        // The consent shows up in the app's user state later than the call, so the test waits for
        // true.
        StandIn.await { app.appState.user.value?.whatsappConsentStatus?.takeIf { it } }
    }

    /** The gate's stops in order: login, minimum order value, minimum tenure (proceed past it), out of stock. */
    @Test
    fun checkoutGateStopsForLoginMinimumOrderValueMinimumTenureAndOutOfStock() {
        CartFixture.prepare(app)
        var cart = open()
        proceed(cart)
        val login = shadowOf(cart).nextStartedActivityForResult
        assertEquals(LoginV2Activity::class.java.name, login.intent.component?.className)
        // With no user logged in, Proceed opens login for a result with request code 1234.
        assertEquals(1234, login.requestCode)

        val user = CartFixture.login(app)
        CartFixture.address(user)
        // With product 403 at tenure 12, Proceed gives the minimum order value dialog and no
        // tenure dialog.
        CartFixture.add(403 to 12)
        cart = open()
        CartFixture.loaded(cart)
        val (mov, tenure) = proceed(cart)
        assertNotNull(mov)
        assertNull(tenure)
        // startedNames also empties the queue, so later checks see only starts made after this
        // point.
        assertTrue(AddressActivity::class.java.name !in startedNames())

        // Adding product 107 on tenure 1 clears the minimum order value and brings up the minimum
        // tenure dialog instead.
        CartFixture.add(107 to 1)
        cart = open()
        CartFixture.loaded(cart)
        val (mov2, tenure2) = proceed(cart)
        assertNull(mov2)
        assertNotNull(tenure2)
        assertTrue(AddressActivity::class.java.name !in startedNames())
        // "Proceed anyway" in the minimum tenure dialog goes on to the address module.
        val tenureState = mutableStateOf(tenure2)
        // The dialog's proceed action is run with the dialog data that Proceed produced, as its
        // button would.
        MinTenureProceedAction(cart, cart.window.decorView, mutableStateOf(cart.viewModel.cartData.value!!), tenureState, mutableStateOf(null))()
        started(AddressActivity::class.java)

        CartFixture.add(105 to 3)
        // Another account buys two of product 105 on tenure 3 and pays, and this cart's Proceed
        // then shows the out-of-stock sheet instead of the address module.
        CartFixture.soldElsewhere(105, 2, 3)
        cart = open()
        CartFixture.loaded(cart)
        proceed(cart)
        oosSheet(cart)
        assertTrue(AddressActivity::class.java.name !in startedNames())
    }

    /** Job 5: add from the cart's add-ons widget; the out-of-stock sheet moves such items to the wishlist or removes them. */
    @Test
    fun addOnsWidgetAddsAndTheOutOfStockSheetWishlistsOrRemoves() {
        CartFixture.prepare(app)
        CartFixture.login(app)
        // A null tenure is passed for product 302.
        CartFixture.add(302 to null)
        var cart = open()
        CartFixture.loaded(cart)
        val widget = StandIn.await { (cart.viewModel.addOnsState.value as? UiState.Success)?.data?.widgets?.firstOrNull() }
        // The widget's data is not typed here, so it goes through Gson into JSON, and each
        // component's "data" object is parsed as a ProductTile5Dto.
        val tiles = (Gson().toJsonTree(widget.data).asJsonObject["components"].asJsonArray)
            .map { Gson().fromJson(it.asJsonObject["data"], ProductTile5Dto::class.java) }
        // Product 202 is added the way the add-ons widget's tile would add it.
        AddOnsAddToCartFunction(cart)("PRODUCT_TILE_5", tiles.first { it.id == 202 }, widget.widgetName)
        // The server returns product ids as strings, so 202 is matched as "202".
        StandIn.await { CartFixture.serverCart().cart?.buyCart?.buyCartItems?.takeIf { items -> items.any { it?.product?.id == "202" } } }

        CartFixture.soldElsewhere(302, 1)
        cart = open()
        CartFixture.loaded(cart)
        proceed(cart)
        var sheet = oosSheet(cart)
        // The wishlist action is run with an empty string argument on the sheet's ComposeView.
        BulkWishlistHandler(sheet.view as androidx.compose.ui.platform.ComposeView, sheet)("")
        StandIn.await {
            runBlocking { Furlink.wishListNetworkDataSource.getWishList("1", "560001") }.data
                ?.wishlists?.takeIf { list -> list.any { it.id == 302 } }
        }
        // Only product 202 stays in the cart once 302 has gone to the wishlist.
        val left = StandIn.await { CartFixture.serverCart().cart?.buyCart?.buyCartItems?.takeIf { it.size == 1 } }
        assertEquals("202", left.single()?.product?.id)

        CartFixture.add(301 to null)
        CartFixture.soldElsewhere(301, 2)
        cart = open()
        CartFixture.loaded(cart)
        proceed(cart)
        sheet = oosSheet(cart)
        BulkRemoveHandler(sheet.view as androidx.compose.ui.platform.ComposeView, sheet, cart.window.decorView)("")
        // This waits for the app's own cart state to drop 301 before the server is checked.
        StandIn.await {
            (cart.viewModel.cartData.value as? UiState.Success<CartDataDto>)?.data?.cart?.buyCart?.buyCartItems
                ?.takeIf { items -> items.none { it?.product?.id == "301" } }
        }
        assertEquals(listOf("202"), CartFixture.serverCart().cart!!.buyCart!!.buyCartItems!!.map { it?.product?.id })
        // Product 301 was removed rather than wishlisted, so it must not appear in the wishlist.
        assertTrue(runBlocking { Furlink.wishListNetworkDataSource.getWishList("1", "560001") }.data!!.wishlists.none { it.id == 301 })
    }
}
