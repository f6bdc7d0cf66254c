package com.brabevex.android.zenith

import android.app.Activity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.zenith.network.catalogue.CartItemDto
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.Product
import com.brabevex.zenith.plp.CatalogueActivity
import com.brabevex.zenith.plp.screen.RemoveItemFromCartUpdater
import com.brabevex.zenith.ui.component.PlpTileData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ZenithCatalogueTest {
    companion object {
        init {
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ZenithFixture.start(app)
        ZenithFixture.logIn(app)
        ZenithFixture.choosePlan(12)
        ZenithFixture.emptyServerCart()
    }

    private fun waitText(text: String) = ZenithFixture.waitText(compose, text)

    private fun open(link: String): ActivityScenario<Activity> {
        val intent = ZenithFixture.route(app, link, compose)
        assertEquals(CatalogueActivity::class.java.name, intent.component?.className)
        return ActivityScenario.launch(intent)
    }

    @Test
    fun catalogueLinkListsThePlanProductsAndAddToCartFillsTheCart() {
        open("brabevex://unlmtd/catalogue/bedroom").use {
            waitText("Wardrobe")
            // Bedroom of the Premium plan: Queen Bed first (rank 1), then Wardrobe.
            compose.onAllNodesWithText("ADD TO CART")[0].performClick()
            ZenithFixture.until(compose) { ZenithFixture.serverCart()[501] == 1 }
            waitText("PREMIUM plan - 1/15")
            compose.onNodeWithText("VIEW CART").performClick()
            waitText("PROCEED")
            compose.onNodeWithText("Queen Bed").assertExists()
        }
    }

    @Test
    fun searchFindsAProductWhosePageAddsItToTheCart() {
        open("brabevex://unlmtd/catalogue").use {
            waitText("Queen Bed")
            // the search icon opens the search once the screen has settled: tap until its field shows
            ZenithFixture.until(compose) {
                compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() ||
                    run { compose.onNodeWithContentDescription("search").performClick(); false }
            }
            compose.onNode(hasSetTextAction()).performTextInput("ward")
            waitText("Wardrobe")
            compose.onNodeWithText("+ View Details").performClick()
            waitText("Two-door wardrobe")
            // The product page's button (the search tile's one leaves with the search screen).
            ZenithFixture.until(compose) { compose.onAllNodesWithText("ADD TO CART").fetchSemanticsNodes().size == 1 }
            compose.onNodeWithText("ADD TO CART").performClick()
            ZenithFixture.until(compose) { ZenithFixture.serverCart()[502] == 1 }
            // The page finds the product among the cart's lines: its button becomes the quantity stepper.
            ZenithFixture.until(compose) {
                compose.onAllNodesWithText("ADD TO CART").fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodesWithContentDescription("Decrement Button").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun theFilterSheetNarrowsTheCategoryToTheChosenValue() {
        open("brabevex://unlmtd/catalogue/bedroom").use {
            waitText("Wardrobe")
            // The bedroom's filters come with the catalogue (Material first): the sheet opens once the screen has settled.
            ZenithFixture.until(compose) {
                runCatching { compose.onNodeWithText("Engineered wood").assertIsDisplayed() }.isSuccess ||
                    run { compose.onNodeWithContentDescription("filters").performClick(); false }
            }
            // The second filter shows its own values.
            compose.onNodeWithText("Colour").performClick()
            waitText("White")
            compose.onNodeWithText("White").performClick()
            compose.onNodeWithText("APPLY").performClick()
            // Only the wardrobe is white: the walnut bed leaves the bedroom.
            ZenithFixture.until(compose) { compose.onAllNodes(hasText("Queen Bed")).fetchSemanticsNodes().isEmpty() }
            waitText("Wardrobe")
        }
    }

    @Test
    fun thePlanSwitcherChangesThePlanAndItsCatalogue() {
        open("brabevex://unlmtd/catalogue/bedroom").use {
            waitText("Wardrobe")
            // the switcher opens once the plans are in: tap until its sheet shows
            ZenithFixture.until(compose) {
                runCatching { compose.onNodeWithText("SELECT PLAN").assertIsDisplayed() }.isSuccess ||
                    run { compose.onNode(hasText("PREMIUM Plan", substring = true)).performClick(); false }
            }
            // Lite (city plan 11) chosen: the server keeps it, and Lite's bedroom has no wardrobe.
            compose.onNodeWithText("SELECT PLAN").performClick()
            ZenithFixture.until(compose) { (StandIn.server.unlmtdSelectedPlan("user:7") as Number).toInt() == 11 }
            ZenithFixture.until(compose) { compose.onAllNodes(hasText("Wardrobe")).fetchSemanticsNodes().isEmpty() }
            waitText("Queen Bed")
        }
    }

    @Test
    fun removingTheLastUnitOfATileWhileOthersStayEmptiesIt() {
        fun tile(id: Int) = PlpTileData(listOf(), "P$id", true, 1, id, id, true, id, true)
        val (bed, wardrobe) = tile(501) to tile(502)
        // the cart after the bed's last unit went: only the wardrobe stays
        RemoveItemFromCartUpdater(bed, listOf(bed, wardrobe))(
            CartResponse(totalCartItems = 1, cartItems = listOf(CartItemDto(product = Product(productId = 502), quantity = 1))))
        assertEquals(0, bed.count)
        assertFalse(bed.isLoading)
    }
}
