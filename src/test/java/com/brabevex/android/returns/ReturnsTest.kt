/*
 * Exercises ReturnsActivity's navigation graph against the test server. toReasons gives a new user
 * one rented product and a pickup address, then walks past the early-return warning to the reasons
 * screen. Each test branches from there: a full booking, the scratch-card offer, the rules on
 * reasons and pickup dates, and the hand-off to the buy-out cart. Results are checked on screen,
 * in the intents the activity starts, and through Furlink.returnsNetworkDataSource.
 */
package com.brabevex.android.returns

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.captureToImage
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.address.AddressActivity
import com.brabevex.android.myorders.MyOrdersActivity
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.TtoCartsResponseDto
import com.brabevex.android.tto.TtoActivity
import com.brabevex.android.tto.viewmodel.TtoViewModel
import com.brabevex.android.network.util.CancelOrderProductHeader
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader
import com.brabevex.android.returns.fragments.ReturnsQuestionsFragment
import com.brabevex.android.returns.models.ReturnProductData
import com.brabevex.android.returns.viewmodels.ReturnsViewModel
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ReturnsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * Posts the address straight to the server with the user's token; execute() blocks, so the
     * address exists before any screen loads. The answer is closed unread.
     */
    private fun addAddress(token: String) = OkHttpClient().newCall(
        Request.Builder().url(StandIn.server.url() + "api/v1/users/addresses").header("x-panem-token", token)
            .post("""{"name":"Tester","address":"4 Lake Road, Indiranagar","pincode":560001}""".toRequestBody("application/json".toMediaType()))
            .build()
    ).execute().close()

    private fun open(): ReturnsActivity =
        Robolectric.buildActivity(ReturnsActivity::class.java, Intent(app, ReturnsActivity::class.java)).setup().get()

    /**
     * ViewModelProvider hands back the activity's existing ReturnsViewModel; the wait ends once
     * its products state is a Success of ReturnProductData.
     */
    private fun products(activity: ReturnsActivity) = StandIn.await {
        ((ViewModelProvider(activity)[ReturnsViewModel::class.java].returnProducts.value as? UiState.Success<*>)?.data
            as? ReturnProductData.Companion.ReturnProductData)?.products
    }

    /** A renter's returns screen on the reasons, after picking the one rented product (past the early-return warning). */
    private fun toReasons(): Pair<ReturnsActivity, NavController> {
        // The value userWithOrder returns is used as the x-panem-token for the address request.
        addAddress(PostOrderFixture.userWithOrder(app, 101, tenure = 3))
        val activity = open()
        // single() fails the test unless exactly one product is returnable.
        val product = products(activity).single()
        compose.onNodeWithText(product.name).performClick()
        // The button's label carries the count of picked products, here one.
        compose.onNodeWithText("Proceed (1)").performClick()
        // returned within its tenure: the early-return warning comes first
        compose.onNodeWithText("Returning before your tenure ends").assertExists()
        compose.onNodeWithText("RETURN").performClick()
        val nav = Navigation.findNavController(activity, R.id.returnsNavContainer)
        // Returns only once the reasons screen is the current destination, so callers can click
        // its reasons at once.
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.returnsQuestionsFragment } }
        return activity to nav
    }

    /** Pick the rented product, a reason, the pickup address and date; the confirmed return is booked and the product is no longer returnable. */
    @Test
    fun aRentedProductIsReturnedThroughReasonsAddressAndDate() {
        val (activity, nav) = toReasons()
        compose.onNodeWithText("Moving out of the city").performClick()
        compose.onNodeWithText("Proceed").performClick()
        // Proceed after a reason leaves the activity; the started intent must target
        // AddressActivity.
        val addressIntent = StandIn.nextActivity(activity)
        assertEquals(AddressActivity::class.java.name, addressIntent.component?.className)
        // Building AddressActivity from that intent puts its Compose content where the rule can
        // find it.
        Robolectric.buildActivity(AddressActivity::class.java, addressIntent).setup()
        // The address row is matched by substring because its text holds more than the street
        // line.
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("4 Lake Road", substring = true).assertExists() }.isSuccess }
        compose.onNodeWithText("4 Lake Road", substring = true).performClick()
        // Upper-case PROCEED is AddressActivity's button, not the returns screen's Proceed.
        compose.onNodeWithText("PROCEED").performClick()

        // the summary for that address opens the pickup dates
        val questions = activity.supportFragmentManager.findFragmentById(R.id.returnsNavContainer)!!
            .childFragmentManager.primaryNavigationFragment as ReturnsQuestionsFragment
        // The pickup sheet is asserted only after the dates state has become a Success.
        StandIn.await { questions.viewModel.returnsDates.value as? UiState.Success<*> }
        compose.onNodeWithText("Schedule Pickup").assertExists()
        // CONFIRM accepts the date in the Schedule Pickup sheet and leads to the details screen.
        compose.onNodeWithText("CONFIRM").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.returnsDetails } }
        compose.onNodeWithText("Confirm Return").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.returnsConfirmationFragment } }
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Return Order Placed!").assertExists() }.isSuccess }
        // Only the "RET" prefix of the return id is checked, since the rest comes from the server.
        compose.onNodeWithText("Return ID: RET", substring = true).assertExists()
        compose.onNodeWithText("MY ORDERS").performClick()
        assertEquals(MyOrdersActivity::class.java.name, StandIn.nextActivity(activity).component?.className)

        // booked: the product leaves the returnable list
        val after = runBlocking { Furlink.returnsNetworkDataSource.returnProduct() }.data!!
        assertTrue(after.products!!.isEmpty())
    }

    /** A better price elsewhere: the scratch card offers a renewal discount; scratched, Return Products goes on with the return (to its pickup dates). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theScratchCardIsScratchedAndTheReturnGoesOn() {
        val (activity, nav) = toReasons()
        compose.onNodeWithText("Found a better price").performClick()
        compose.onNodeWithText("Proceed").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.returnsScratchCardFragment } }
        compose.onNodeWithText("Wait! A gift before you go").assertExists()
        // The bounds of the "20% off" text serve as the card's area for scratching.
        val card = compose.onNodeWithText("20% off").fetchSemanticsNode().boundsInRoot
        // scratch at a few points of the card; a frame is drawn after each (the card counts what is scratched as it draws)
        for (i in 1..3) for (j in 1..3) {
            // i and j run 1 to 3, giving nine points at a quarter, half and three quarters of each
            // side; on a card 400 wide at left 0, x is 100, 200 and 300.
            val point = Offset(card.left + card.width * i / 4, card.top + card.height * j / 4)
            // The 2-pixel move makes each touch a drag across the card, not a tap.
            compose.onRoot().performTouchInput { down(point); moveTo(point + Offset(2f, 2f)); up() }
            compose.onRoot().captureToImage()
        }
        // The prize text is waited for because it appears only after enough of the card counts as
        // scratched.
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("You won 20% off your renewal").assertExists() }.isSuccess }
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("RETURN PRODUCTS").assertExists() }.isSuccess }
        // below the fold of the test screen: clicked through its semantics
        compose.onNodeWithText("RETURN PRODUCTS").performSemanticsAction(SemanticsActions.OnClick)
        // Going on with the return leads back to the questions screen, now on its pickup dates.
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.returnsQuestionsFragment } }
        val questions = activity.supportFragmentManager.findFragmentById(R.id.returnsNavContainer)!!
            .childFragmentManager.primaryNavigationFragment as ReturnsQuestionsFragment
        StandIn.await { questions.viewModel.returnsDates.value as? UiState.Success<*> }
        compose.onNodeWithText("Schedule Pickup").assertExists()
    }

    /** Proceed needs the required reason; the server refuses a request without a reason and a booking on a date it does not offer. */
    @Test
    fun aRequiredReasonAndAnOfferedDateAreNeeded() {
        val (activity, _) = toReasons()
        // Proceed stays disabled until a reason is picked.
        compose.onNodeWithText("Proceed").assertIsNotEnabled()
        compose.onNodeWithText("Found a better price").performClick()
        compose.onNodeWithText("Proceed").assertIsEnabled()

        // The request item is built directly from the product's id with type "PRODUCT", bypassing
        // the screens.
        val item = listOf(CancelOrderProductHeader(products(activity).single().id, "PRODUCT"))
        // An empty reasons list is sent to the next-step call for "RETURNS".
        val noReason = runBlocking { Furlink.returnsNetworkDataSource.getNextStep(ProductsAndEnrichmentsHeader(item, mutableListOf()), "RETURNS") }
        // Pairing status and message in one assertion shows both if either differs.
        assertEquals(400 to "Tell us why you are returning", noReason.statusCode to noReason.message)
        // Today's date is used as a date the server does not offer for pickup.
        val today = java.time.LocalDate.now().toString()
        val booking = runBlocking {
            Furlink.returnsNetworkDataSource.confirmReturns(ProductsAndEnrichmentsWithDateHeader(item, listOf("Moving out of the city"), today))
        }
        assertEquals(400 to "Pick one of the pickup dates", booking.statusCode to booking.message)
        // This reads the view model's loaded list, which still holds the one product.
        assertEquals(1, products(activity).size) // nothing was booked
    }

    /** Wanting to own it: the buy-out pitch prices the product; Buy Now hands it to the buy-out cart (TtoActivity) from the return flow. */
    @Test
    fun theBuyOutPitchHandsTheProductToTheBuyOutCart() {
        val (activity, nav) = toReasons()
        // The id is a Long: the intent carries it as an Int, and the cart's id is widened back to
        // Long to compare.
        val itemId = products(activity).single().id
        compose.onNodeWithText("Want to own it instead").performClick()
        compose.onNodeWithText("Proceed").performClick()
        StandIn.await { nav.currentDestination?.id?.takeIf { it == R.id.returnsTtoFragment } }
        compose.waitUntil(120_000) { runCatching { compose.onNodeWithText("Why return it? Make it yours").assertExists() }.isSuccess }
        // BUY NOW is pressed through its click action, not a touch.
        compose.onNodeWithText("BUY NOW").performSemanticsAction(SemanticsActions.OnClick)
        val intent = StandIn.nextActivity(activity)
        assertEquals(TtoActivity::class.java.name, intent.component?.className)
        // SOURCE marks the hand-off as coming from the return flow.
        assertEquals("return_flow", intent.getStringExtra("SOURCE"))
        assertEquals(listOf(itemId.toInt()), intent.getIntegerArrayListExtra("ITEM_IDS"))
        // TtoActivity is built from that intent, and its view model loads a cart whose single
        // purchasable item must be the returned product.
        val tto = Robolectric.buildActivity(TtoActivity::class.java, intent).setup().get()
        val cart = StandIn.await { ((ViewModelProvider(tto)[TtoViewModel::class.java].ttoCartsData.value as? UiState.Success<*>)?.data as? TtoCartsResponseDto)?.ttoCartDto }
        assertEquals(itemId, cart.purchasableCartItems!!.single()!!.id!!.toLong())
    }
}
