/*
 * Robolectric Compose tests of the DIY swap, return and add-products flows for seed user 32. Each
 * flow starts at the hub or at manage subscription. pickAddress passes through the host's address
 * screen and returns the module's next intent, whose extras carry diy_type and sometimes route.
 * The tests launch that intent, fill and place the DIY cart with the shared helpers, and check the
 * server's DIY cart for plan 3102 and the subscription's product names. The helpers poll with
 * retaps because taps made while a screen is settling can be lost.
 */
package com.brabevex.android.zenith

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.address.AddressActivity
import com.brabevex.zenith.plp.CatalogueActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Subscriber 32 (Premium, Queen Bed and Three Seater Sofa delivered) swaps, returns and adds products. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ZenithDiyTest {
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
        ZenithFixture.logIn(app, 32)
    }

    private fun waitText(text: String) = ZenithFixture.waitText(compose, text)

    /**
     * Each poll checks the target first. If it is not showing, the poll taps and yields false, so
     * taps repeat until the target shows.
     */
    private fun tapUntilShown(tap: String, shown: String) = ZenithFixture.until(compose) {
        runCatching { compose.onNodeWithText(shown).assertIsDisplayed() }.isSuccess ||
            run { compose.onNodeWithText(tap).performClick(); false }
    }

    /** The host's address flow (the app's address screen) opened: Meera's saved address chosen; the screen the module opens next. */
    private fun pickAddress(): Intent {
        val address = ZenithFixture.next(app, compose)
        assertEquals(AddressActivity::class.java.name, address.component?.className)
        // The return inside use still closes the address screen's scenario before the intent is
        // handed back.
        ActivityScenario.launch<Activity>(address).use {
            waitText("Meera")
            compose.onNodeWithText("Meera").performClick()
            compose.onNodeWithText("CONTINUE").performClick()
            // The intent started after CONTINUE is popped and returned for the caller to launch.
            return ZenithFixture.next(app, compose)
        }
    }

    /** From the catalogue: the bedroom's second product (Wardrobe) into the DIY cart, then the cart. */
    private fun addWardrobeAndViewCart() {
        waitText("Wardrobe")
        // A tap while the grid reloads is lost: tap again when the server has had no add for a while.
        var tapped = 0L
        ZenithFixture.until(compose) {
            // Index [1] is the wardrobe's button, product 502. The loop ends when the server lists
            // 502 for DELIVERY in plan 3102's DIY cart.
            ZenithFixture.serverDiyCart(32, 3102)[502] == "DELIVERY" || run {
                if (System.currentTimeMillis() - tapped > 5_000) {
                    compose.onAllNodesWithText("ADD TO CART")[1].performClick()
                    tapped = System.currentTimeMillis()
                }
                false
            }
        }
        waitText("VIEW CART")
        compose.onNodeWithText("VIEW CART").performClick()
    }

    /** The DIY cart placed: proceed, confirm, the success screen. */
    private fun placeDiyCart() {
        waitText("PROCEED")
        // PROCEED is retapped until the confirmation's CONFIRM shows.
        tapUntilShown("PROCEED", "CONFIRM")
        compose.onNodeWithText("CONFIRM").performClick()
        waitText("Your Order is Placed.")
    }

    @Test
    fun swapFromTheHubPicksUpTheChosenProductAndDeliversTheNewOne() {
        val hub = ZenithFixture.route(app, "brabevex://unlmtd/home", compose)
        ActivityScenario.launch<Activity>(hub).use {
            waitText("You have a 1 Product Swap Available")
            tapUntilShown("You have a 1 Product Swap Available", "Swap Products")
            waitText("Queen Bed")
            compose.onNodeWithText("Queen Bed").performClick()
            compose.onNodeWithText("NEXT").performClick()
            val catalogue = pickAddress()
            assertEquals(CatalogueActivity::class.java.name, catalogue.component?.className)
            // The swap flow reaches the catalogue with diy_type SWAP.
            assertEquals("SWAP", catalogue.getStringExtra("diy_type"))
            // Before anything is added, the DIY cart holds only the chosen bed, 501, to be picked
            // up.
            assertEquals(mapOf(501 to "PICKUP"), ZenithFixture.serverDiyCart(32, 3102))
            ActivityScenario.launch<Activity>(catalogue).use {
                addWardrobeAndViewCart()
                placeDiyCart()
                val products = ZenithFixture.serverSubscriptionProducts(32)
                assertTrue("Wardrobe" in products)
                assertFalse("Queen Bed" in products)
                // Once the order is placed, the DIY cart is empty again.
                assertEquals(emptyMap<Int, String>(), ZenithFixture.serverDiyCart(32, 3102))
            }
        }
    }

    @Test
    fun aDeliveredProductIsReturnedFromManageSubscription() {
        val manage = ZenithFixture.route(app, "brabevex://unlmtd/subscriptions", compose)
        ActivityScenario.launch<Activity>(manage).use {
            waitText("Three Seater Sofa")
            tapUntilShown("Three Seater Sofa", "RETURN")
            compose.onNodeWithText("RETURN").performClick()
            // The return selection comes with the sofa chosen.
            waitText("Return Products")
            compose.onNodeWithText("NEXT").performClick()
            val cart = pickAddress()
            // The route extra "diy_cart" opens the DIY cart directly, with the sofa already in it,
            // instead of the catalogue.
            assertEquals("diy_cart", cart.getStringExtra("route"))
            assertEquals("RETURN", cart.getStringExtra("diy_type"))
            ActivityScenario.launch<Activity>(cart).use {
                waitText("Three Seater Sofa")
                placeDiyCart()
                assertFalse("Three Seater Sofa" in ZenithFixture.serverSubscriptionProducts(32))
            }
        }
    }

    @Test
    fun newProductsAreAddedToTheSubscription() {
        val manage = ZenithFixture.route(app, "brabevex://unlmtd/subscriptions", compose)
        ActivityScenario.launch<Activity>(manage).use {
            // Counted before any change, so the check after placing the order can require exactly
            // one more product.
            val before = ZenithFixture.serverSubscriptionProducts(32).size
            waitText("You have added not added all the products in your subscription.")
            compose.onNodeWithText("You have added not added all the products in your subscription.").performClick()
            val catalogue = pickAddress()
            assertEquals("ADD_NEW_PRODUCTS", catalogue.getStringExtra("diy_type"))
            ActivityScenario.launch<Activity>(catalogue).use {
                addWardrobeAndViewCart()
                placeDiyCart()
                val products = ZenithFixture.serverSubscriptionProducts(32)
                // Exactly one product is added: the wardrobe.
                assertEquals(before + 1, products.size)
                assertTrue("Wardrobe" in products)
            }
        }
    }
}
