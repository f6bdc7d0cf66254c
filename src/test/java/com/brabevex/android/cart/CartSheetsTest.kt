/*
 * Checks the cart's bottom sheets and one info card. Most tests open a CartActivity on the main or
 * summary route with a seeded server cart. Each activity test launches into the scenario field,
 * which tearDown closes, and waits through waitFor until the view model's LiveData holds a
 * Success. It then finds its link or button by text, scrolling a list to it when it lies off
 * screen. Sheet contents are checked in the compose tree, or, where a sheet's text sits in classic
 * Views, by walking the window's views with texts. The last test also watches for PaymentActivity
 * being started and for the server's autopay flag.
 */
package com.brabevex.android.cart

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cart.components.InfoLineItemCard
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.network.Furlink
import com.brabevex.android.ui.UiState
import com.brabevex.vittie.ui.payment.PaymentActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class CartSheetsTest {
    companion object {
        init {
            // Firebase sessions' own coroutine fails without a binder here: keep it out of the compose rule's scope.
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * Nullable so tearDown can skip it in the card test, which launches no cart.
     */
    private var scenario: ActivityScenario<CartActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
    }

    private fun <T> waitFor(done: () -> T?): T = StandIn.await { compose.waitForIdle(); done() }

    /**
     * Collects every TextView's text under a view, depth first; any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The KYC info card in a caller's Column: its sub text shows in the card, under the bar. */
    @Test
    fun infoLineItemCardDrawsItsSubTextUnderTheBarInAColumn() {
        ActivityScenario.launch(ComponentActivity::class.java).use { host ->
            host.onActivity {
                it.setContent {
                    Column(Modifier.testTag("card")) {
                        // Placed inside a caller's Column, the layout the name of this test
                        // describes.
                        InfoLineItemCard("COMPLETE KYC", R.drawable.ic_kyc_badge_minty, subText = "Please complete your KYC", onClick = {})
                    }
                }
            }
            // 66dp is the card's expected height with the sub text included.
            compose.onNodeWithTag("card").assertHeightIsEqualTo(66.dp)
            val bar = compose.onNodeWithText("COMPLETE KYC").getBoundsInRoot()
            val sub = compose.onNodeWithText("Please complete your KYC").getBoundsInRoot()
            // The sub text's bottom lying below the bar's bottom places it under the bar, not
            // beside or over it.
            assertTrue(sub.bottom > bar.bottom)
        }
    }

    /** Job 6: the rent section's "how is it calculated" link opens the breakup explanation sheet with the server's text. */
    @Test
    fun rentBreakupLinkOpensTheBreakupExplanationSheet() {
        CartFixture.prepare(app)
        CartFixture.login(app)
        // One rent line of product 101 with tenure 3, which the sheet below is expected to
        // describe as 1 item for 3 months.
        CartFixture.add(101 to 3)
        scenario = ActivityScenario.launch(Intent(app, CartActivity::class.java).putExtra("CART_ROUTE", CartScreen.MainScreen.route))
        lateinit var cart: CartActivity
        scenario!!.onActivity { cart = it }
        waitFor { (cart.viewModel.cartData.value as? UiState.Success)?.data?.cart }

        val link = hasText("How is the rent calculated?")
        // A scrollable node exists only once the list is composed. The link lies off screen, so
        // the list is scrolled to it before the click.
        waitFor { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().firstOrNull() }
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(link)
        compose.onNode(link).performClick()

        waitFor { compose.onAllNodes(hasText("How is your monthly rent calculated?")).fetchSemanticsNodes().firstOrNull() }
        compose.onNode(hasText("for 1 item", substring = true)).assertExists()
        // The breakup description is looked for in the classic View hierarchy under the window,
        // not in the compose tree. It must contain the quantity-and-months phrase built from this
        // cart.
        val description = waitFor { texts(cart.window.decorView).firstOrNull { it.contains(" x 1 for 3 months: ₹") } }
        // The description doubles as the assert's message.
        assertTrue(description, description.isNotEmpty())
    }

    /** Job 6: the order summary's autopay "Know More" opens the know-more sheet with the server's autopay details. */
    @Test
    fun summaryAutopayKnowMoreOpensItsSheet() {
        CartFixture.prepare(app)
        val user = CartFixture.login(app)
        CartFixture.address(user)
        CartFixture.add(101 to 3)
        scenario = ActivityScenario.launch(Intent(app, CartActivity::class.java).putExtra("CART_ROUTE", CartScreen.SummaryScreen.route))
        lateinit var cart: CartActivity
        scenario!!.onActivity { cart = it }
        waitFor { (cart.viewModel.cartSummaryData.value as? UiState.Success)?.data?.cart }

        val knowMore = hasText("Know More")
        // Returns the "Know More" node once it is present. Until then it scrolls the first list
        // toward it, and takeIf { false } makes that branch yield null so the wait goes on.
        waitFor {
            compose.onAllNodes(knowMore).fetchSemanticsNodes().firstOrNull()
                ?: compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().firstOrNull()
                    ?.also { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(knowMore) }
                    ?.takeIf { false }
        }
        // onFirst, since more than one "Know More" may match.
        compose.onAllNodes(knowMore).onFirst().performClick()

        waitFor { compose.onAllNodes(hasText("How autopay works")).fetchSemanticsNodes().firstOrNull() }
        // The sheet's text reflects the 3-month tenure of the seeded line.
        compose.onNode(hasText("It runs for 3 months", substring = true)).assertExists()
    }

    /** Job 6: "Proceed" on the summary with autopay turned off opens the consent sheet; its "start" pays with autopay on. */
    @Test
    fun summaryProceedWithAutopayOffOpensTheConsentSheetWhoseStartTurnsItOn() {
        CartFixture.prepare(app)
        val user = CartFixture.login(app)
        val address = CartFixture.address(user)
        // add returns the cart id, which the direct server calls below use.
        val cartId = CartFixture.add(101 to 3).toString()
        runBlocking {
            val ds = Furlink.cartNetworkDataSource
            // The one saved address is passed in both address positions, with "RENT" as the cart
            // type.
            ds.updateCart("1", "560001", cartId, address, address, "RENT")
            // what the know-more sheet's switch to manual sends
            ds.updateAutoPay("1", "560001", cartId, false)
        }
        scenario = ActivityScenario.launch(Intent(app, CartActivity::class.java).putExtra("CART_ROUTE", CartScreen.SummaryScreen.route))
        lateinit var cart: CartActivity
        scenario!!.onActivity { cart = it }
        waitFor { (cart.viewModel.cartSummaryData.value as? UiState.Success)?.data?.cart }

        // Matches the text ignoring case and also requires a click action, so a plain label
        // reading "proceed" is not picked.
        val proceed = hasText("Proceed", ignoreCase = true) and hasClickAction()
        waitFor { compose.onAllNodes(proceed).fetchSemanticsNodes().firstOrNull() }
        compose.onAllNodes(proceed).onFirst().performClick()

        // A substring of the consent sheet's question shows that the sheet opened.
        waitFor { compose.onAllNodes(hasText("automatically?", substring = true)).fetchSemanticsNodes().firstOrNull() }
        compose.onNode(hasText("No missed payments")).assertExists()
        compose.onNode(hasText("START AUTOPAY")).performClick()

        // Passes over other started activities until PaymentActivity is started.
        StandIn.await {
            shadowOf(app as android.app.Application).nextStartedActivity?.takeIf { it.component?.className == PaymentActivity::class.java.name }
        }
        // START AUTOPAY must have turned the server's autopay flag back on, after the manual
        // switch above.
        assertEquals(true, CartFixture.serverCart().cart!!.isAutopaySelected)
    }
}
