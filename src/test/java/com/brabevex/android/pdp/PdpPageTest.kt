/*
 * Drives the Compose product page, PdpActivity, and the screens it navigates to, with Robolectric
 * on a tall 411×2400 dp screen. Before each test, PdpFixture runs routing, brings the network
 * online and sets the location, and after each test it closes every page it opened. A test opens a
 * page by permalink, waits for the view model's product, then finds nodes by text and clicks them.
 * Cart effects are checked on the server through Furlink's cart data source, using the same values
 * "1" and "560001" that PdpFixture sets as location. Navigation is read from the nav controller of
 * pdpNavContainer.
 */
package com.brabevex.android.pdp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.network.Furlink
import com.brabevex.android.pdp.fragment.AskQuestionItem
import com.brabevex.android.pdp.fragment.ConfigurationSelectorFragment
import com.brabevex.android.pdp.fragment.ImageGalleryClickHandler
import com.brabevex.android.pdp.fragment.PdpMainFragment
import com.brabevex.android.pdp.fragment.TenureFragmentV2
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.ImageGalleryFragment
import com.brabevex.android.widget.HorizontalFilterList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The product page as drawn (Compose) and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PdpPageTest {
    /**
     * The property has to be set before any compose rule is created, so it goes in the companion's
     * initializer, which runs when the class loads.
     */
    companion object {
        // Firebase sessions' own coroutine fails under Robolectric (no binder): keep it out of the compose rule's scope.
        init {
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = PdpFixture.start(app)

    @After
    fun tearDown() = PdpFixture.closeAll()

    /**
     * Opens the page and returns only after the view model holds the product with this id.
     */
    private fun open(permalink: String, id: Int) = PdpFixture.open(app, permalink, id)

    /**
     * Polls the semantics tree for up to 120 s until at least one node has the text, matched
     * exactly unless substring is true.
     */
    private fun waitText(text: String, substring: Boolean = false) {
        try {
            compose.waitUntil(120_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            // On a timeout, the whole semantics tree is printed at unlimited depth, and the error
            // is then rethrown so the test still fails.
            println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
            throw e
        }
    }

    /**
     * onActivity runs on the main thread and returns nothing, so the id is captured in a local
     * variable. The result is null while the nav controller has no current destination.
     */
    private fun destination(pdp: ActivityScenario<PdpActivity>): Int? {
        var id: Int? = null
        pdp.onActivity { id = Navigation.findNavController(it, R.id.pdpNavContainer).currentDestination?.id }
        return id
    }

    /**
     * Takes the first child fragment of the nav host; the cast fails if another destination is on
     * top at that moment.
     */
    private fun mainFragment(pdp: ActivityScenario<PdpActivity>): PdpMainFragment {
        var f: PdpMainFragment? = null
        pdp.onActivity {
            f = it.supportFragmentManager.findFragmentById(R.id.pdpNavContainer)!!
                .childFragmentManager.fragments.first() as PdpMainFragment
        }
        return f!!
    }

    /**
     * Returns the product ids of both the rent and buy items in the server cart, as nullable
     * strings. runBlocking is there because getCart is a suspend call.
     */
    private fun serverCartProducts(): List<String?> = runBlocking { Furlink.cartNetworkDataSource.getCart("1", "560001") }
        .data!!.cart!!.let { cart ->
            cart.rentCart?.rentalCartItems.orEmpty().map { it?.product?.id } + cart.buyCart?.buyCartItems.orEmpty().map { it?.product?.id }
        }

    @Test
    fun addToCartShowsTheProductPutsItInTheServerCartAndOffersAddOnsThatAddToo() {
        val (_, vm) = open("oslo-queen-bed-walnut", 101)
        // The tenure is taken before the add, so that it can be compared with the cart item the
        // server stores.
        val tenure = StandIn.await { vm.currentTenure.value }
        waitText("Oslo Queen Bed")
        // the bottom bar's price: the monthly rent at the default tenure (12 months: 899)
        waitText("899", substring = true)
        waitText("ADD TO CART")
        // the bottom bar's button (price and label), not a related product tile's
        compose.onNode(hasText("ADD TO CART") and hasText("₹", substring = true)).performClick()
        waitText("GO TO CART")
        val cart = runBlocking { Furlink.cartNetworkDataSource.getCart("1", "560001") }.data!!
        val item = cart.cart!!.rentCart!!.rentalCartItems!!.first { it?.product?.id == "101" }!!
        // The server's cart line carries the tenure the page had selected.
        assertEquals(tenure, item.tenure)
        // The app state's cart has the server cart's id, which shows the app's copy was refreshed
        // after the add.
        assertEquals(cart.cart?.id, app.appState.cartDto.value?.id)

        // after the add, the add-ons of the product's category open in a sheet; one of them goes into the cart too
        val addOns = StandIn.await { (vm.addOnsPostAtc.value as? UiState.Success)?.data?.products }
        waitText("Select Add-ons")
        val first = addOns.first()!!
        // The first add-on is one of the two products set up for the bed's category.
        assertTrue(first.id in listOf(401, 402))
        // the tile's add button (no text of its own) in the sheet under "Select Add-ons"
        compose.onNode(hasClickAction() and hasParent(hasContentDescription(first.name!!)) and
            hasAnyAncestor(hasAnyChild(hasText("Select Add-ons")))).performClick()
        // Polls the server until the add-on's id, turned from Int into a string, is among the
        // cart's product ids.
        StandIn.await { serverCartProducts().takeIf { first.id.toString() in it } }
    }

    /**
     * Collects the texts of every TextView under a view, depth first. The failure message is
     * looked for in this classic view tree because compose queries don't see it.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun addingBeyondTheStockFailsWithTheFailureMessageAndLeavesTheCart() {
        // the whole stock (3) of the bed is already in the cart
        val cartId = runBlocking { Furlink.cartNetworkDataSource.getCart("1", "560001") }.data!!.cart!!.id!!
        // The quantity of product 204 in the buy cart, or 0 when it isn't there.
        fun inCart() = runBlocking { Furlink.cartNetworkDataSource.getCart("1", "560001") }.data!!.cart!!
            .buyCart?.buyCartItems.orEmpty().firstOrNull { it.product?.id == "204" }?.quantity ?: 0
        // Tops the cart up to the full stock of 3. With 1 already there, two adds run; with 3 or
        // more, repeat runs zero times.
        repeat(3 - inCart()) { runBlocking { Furlink.cartNetworkDataSource.addToCart("1", "560001", cartId.toString(), 204, null) } }
        assertEquals(3, inCart())
        val (pdp, _) = open("oslo-queen-bed-buy", 204)
        waitText("ADD TO CART")
        // the bottom bar's button (price and label), not a related product tile's
        compose.onNode(hasText("ADD TO CART") and hasText("₹", substring = true)).performClick()
        // await needs a non-null value, so the flag's takeIf yields null until the message
        // appears.
        StandIn.await {
            var shown = false
            pdp.onActivity { shown = "Oops! Unable to add item to cart. Please try again later." in texts(it.window.decorView) }
            shown.takeIf { it }
        }
        // No "GO TO CART" node exists, so the page didn't switch to its added state.
        assertTrue(compose.onAllNodes(hasText("GO TO CART")).fetchSemanticsNodes().isEmpty())
        assertEquals(3, inCart())
    }

    @Test
    fun redesignedTenureSelectorFromTheRemoteKeyPicksATenure() {
        // Turns on the redesigned selector for this test only; the finally block resets remote
        // config, so the next tests see the default even if this one fails.
        StandIn.remoteConfig("redesigned_tenure_selector_android" to "variantB_tenure_selector")
        try {
            pickATenure()
        } finally {
            StandIn.remoteConfig()
        }
    }

    /**
     * Opens the tenure sheet and checks that it is the V2 fragment. It then taps a tenure other
     * than the current one and waits for the view model to take it. Finally it checks that the
     * sheet has gone.
     */
    private fun pickATenure() {
        val (pdp, vm) = open("oslo-queen-bed-walnut", 101)
        val product = vm.productData.value!!
        pdp.onActivity {
            it.navigateFromPdpToTenure(product.upfrontOffers, product, "atc")
            // Runs the pending add at once, so the sheet can be found by its tag in the next line.
            it.supportFragmentManager.executePendingTransactions()
            assertTrue(it.supportFragmentManager.findFragmentByTag("Tenure Fragment V2") is TenureFragmentV2)
        }
        // The first plan whose tenure differs from the current one, so the tap really changes the
        // tenure; first throws if every plan matches.
        val other = product.upfrontOffers!!.toTenurePlans().filterNotNull().first { it.tenure != vm.currentTenure.value }
        waitText(other.tenure.toString())
        // onNodeWithText needs exactly one match, so the tenure's number must not show anywhere
        // else on screen.
        compose.onNodeWithText(other.tenure.toString()).performClick()
        StandIn.await { vm.currentTenure.value?.takeIf { it == other.tenure } }
        pdp.onActivity { assertTrue(it.supportFragmentManager.findFragmentByTag("Tenure Fragment V2") == null) }
    }

    /** The redesigned tenure sheet open while the page is re-created (a rotation) closes, and the page comes back. */
    @Test
    fun redesignedTenureSheetOpenWhenThePageIsRecreatedCloses() {
        StandIn.remoteConfig("redesigned_tenure_selector_android" to "variantB_tenure_selector")
        try {
            val (pdp, vm) = open("oslo-queen-bed-walnut", 101)
            val product = vm.productData.value!!
            pdp.onActivity {
                it.navigateFromPdpToTenure(product.upfrontOffers, product, "atc")
                it.supportFragmentManager.executePendingTransactions()
            }
            // Destroys and rebuilds the activity, as a rotation does; after that, no fragment with
            // the sheet's tag should be left.
            pdp.recreate()
            pdp.onActivity {
                it.supportFragmentManager.executePendingTransactions()
                assertTrue(it.supportFragmentManager.findFragmentByTag("Tenure Fragment V2") == null)
            }
        } finally {
            StandIn.remoteConfig()
        }
    }

    @Test
    fun aSetShowsItsPackageAndTheDetailsScreenHasATabPerInclusion() {
        val (pdp, _) = open("oak-dining-table", 203)
        // The first scrollable node is scrolled until the "Package includes" section is composed,
        // since off-screen parts of a lazy list aren't in the tree.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Package includes"))
        waitText("Aria Dining Chair x 2")
        compose.onNodeWithText("Aria Dining Chair x 2").performClick()
        // Waits for the details destination, then for its title and the tab of the second
        // inclusion.
        StandIn.await { destination(pdp)?.takeIf { it == R.id.productDetailsFragment } }
        waitText("Product Details")
        waitText("Inclusion 2")
    }

    @Test
    fun noCostEmiCardOpensTheEmiPlansOfTheBuyProduct() {
        val (pdp, vm) = open("oslo-queen-bed-buy", 204)
        // Waits for the offers to load and takes the no-cost EMI offer; its description is the
        // card's text.
        val emi = StandIn.await { vm.offerData.value?.ncEmiOffer }
        // the information cards (condition, delivery, no cost EMI), scrolled clear of the bottom bar
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Seamless Delivery Guaranteed!"))
        // The card is found by that description text.
        compose.onNodeWithText(emi.description!!).performClick()
        StandIn.await { destination(pdp)?.takeIf { it == R.id.pdpEmi } }
        waitText("HDFC Bank")
        // 32999 over 3 months, no interest
        waitText("₹11,000")
    }

    /** The EMI page's filter row scrolls a chip picked off-screen into view, and one picked before it is drawn. */
    @Test
    fun filterRowScrollsThePickedChipIntoView() {
        // Twelve chips; the picked one starts at index 8, which lies off-screen at first.
        val banks = (1..12).map { "Bank number $it" }
        val picked = mutableStateOf(banks[8])
        // A bare ComponentActivity hosts only this composable, so the compose rule sees nothing
        // else.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { HorizontalFilterList(picked.value, banks, { picked.value = it }) }
        // Displayed at once means the row scrolled to the chip picked before it was first drawn.
        compose.onNodeWithText(banks[8]).assertIsDisplayed()
        // Changing the state recomposes the row, which must scroll the new pick, the last chip,
        // into view.
        picked.value = banks.last()
        compose.onNodeWithText(banks.last()).assertIsDisplayed()
    }

    @Test
    fun tappingAProductImageOpensTheGalleryAtThatImage() {
        val (pdp, vm) = open("oslo-queen-bed-walnut", 101)
        val fragment = mainFragment(pdp)
        // A null url becomes "", so the list keeps the same indices as heroes.
        val images = vm.productData.value!!.heroes!!.map { it?.url ?: "" }
        pdp.onActivity {
            // The handler is called with index 1, as a tap on the second image would.
            ImageGalleryClickHandler(fragment.view as ComposeView, images, fragment, mutableStateOf(vm.productData.value))(1)
        }
        StandIn.await { destination(pdp)?.takeIf { it == R.id.imageGalleryFragment } }
        pdp.onActivity {
            val gallery = it.supportFragmentManager.findFragmentById(R.id.pdpNavContainer)!!
                .childFragmentManager.fragments.first() as ImageGalleryFragment
            // The gallery gets the tapped index and the full image list.
            assertEquals(1, gallery.args.selectedIndex)
            assertEquals(images, gallery.args.images.toList())
        }
        // Closing the gallery returns to the main destination.
        compose.onNodeWithContentDescription("Close").performClick()
        StandIn.await { destination(pdp)?.takeIf { it == R.id.pdpMainFragment } }
    }

    @Test
    fun bottomBarInfoOpensTheCostBreakupSheet() {
        open("oslo-queen-bed-walnut", 101)
        // The label includes its surrounding spaces and is matched exactly.
        waitText("  i  ")
        compose.onNodeWithText("  i  ").performClick()
        waitText("Cost Breakup")
        waitText("GST & Other Charges will be applicable at checkout")
    }

    /** Colour → another colour → CONFIRM loads that variant, and the page's colour pill reads its colour. */
    @Test
    fun confirmingAnotherColourShowsItInTheColourPill() {
        val (pdp, vm) = open("bergen-3-seater-sofa-grey", 102)
        waitText("Grey")
        // Opens the configuration selector; the view model's config then loads for the current
        // product, 102.
        pdp.onActivity { it.navigateToConfigSelection() }
        StandIn.await { vm.pdtConfigLiveData.value?.takeIf { it.product?.id == 102 } }
        var selector: ConfigurationSelectorFragment? = null
        pdp.onActivity {
            selector = it.supportFragmentManager.findFragmentById(R.id.pdpNavContainer)!!
                .childFragmentManager.fragments.first() as ConfigurationSelectorFragment
            // Asks for the "color" option set to "Blue"; the config for product 106 answers it.
            selector!!.fetchData(selector!!.createIntentMapForFetch("color", "Blue"), 12)
        }
        StandIn.await { vm.pdtConfigLiveData.value?.takeIf { it.product?.id == 106 } }
        // CONFIRM loads 106 as the page's product; after that the pill reads "Blue", and no "Grey"
        // node remains.
        compose.onNodeWithText("CONFIRM").performClick()
        StandIn.await { vm.productData.value?.takeIf { it.id == 106 } }
        waitText("Blue")
        compose.onNodeWithText("Grey").assertDoesNotExist()
    }

    /** A link to a product the server doesn't know, opened after another product page, shows the error and RETRY. */
    @Test
    fun anUnknownProductAfterAnotherPageShowsTheErrorWithRetry() {
        // A first page is left open, so the unknown product is loaded after another page.
        open("oslo-queen-bed-walnut", 101)
        val (_, vm) = PdpFixture.launch(app, "no-such-sofa")
        // Waits for the product call to fail before checking for the error texts.
        StandIn.await { vm.productCallState.value?.takeIf { it == CallState.FAILED } }
        waitText("Something went sideways")
        waitText("RETRY")
    }

    /** On a dense screen the page's ask-question card is as tall as its illustration, not that many dp. */
    @Test
    @Config(qualifiers = "+xxhdpi")
    fun askQuestionCardIsAsTallAsItsIllustration() {
        // The main fragment is opened only because AskQuestionItem needs it.
        val (pdp, _) = open("oslo-queen-bed-walnut", 101)
        val fragment = mainFragment(pdp)
        // the card alone with a marker right below it: scrolled to the page's foot, the page never settles under test
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { Column { AskQuestionItem(fragment)(); Text("below the card") } }
        // The drawable's intrinsic height is in pixels.
        val illustration = app.getDrawable(R.drawable.ask_question)!!.intrinsicHeight
        // The marker's y position in the root equals the card's height in pixels, within 1 px. At
        // xxhdpi 1 dp is 3 px, so a card sized as that many dp would measure three times as tall.
        assertEquals(illustration.toFloat(), compose.onNodeWithText("below the card").fetchSemanticsNode().positionInRoot.y, 1f)
    }
}
