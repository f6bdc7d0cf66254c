/*
 * Drives the product page under Robolectric through a shared fixture. setUp starts PdpFixture
 * before each test and tearDown closes it all afterwards. Each test opens the page for one
 * permalink and product id through PdpFixture.open, which returns the activity scenario and its
 * view model. It then acts through the activity, its fragments or a toggle handler, and reads the
 * results back from the view model's live data or from the wishlist service. Results that arrive
 * later are read inside StandIn.await blocks, which return null until the expected value shows up.
 */
package com.brabevex.android.pdp

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.Furlink
import com.brabevex.android.pdp.fragment.ConfigurationSelectorFragment
import com.brabevex.android.pdp.fragment.PdpMainFragment
import com.brabevex.android.pdp.fragment.TenureFragment
import com.brabevex.android.pdp.fragment.WishListToggleHandler
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PdpTest {
    /**
     * A getter rather than a stored value, so each access asks ApplicationProvider for the
     * application of the test that is running.
     */
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = PdpFixture.start(app)

    @After
    fun tearDown() = PdpFixture.closeAll()

    /**
     * Finds the first child fragment of the nav host in pdpNavContainer. onActivity runs on the
     * activity's thread, so the fragment is carried out through a local var. The method throws if
     * the container is missing or if its first child is another fragment type.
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
     * Fetches the wishlisted ids for the user and pin code given as "1" and "560001", blocking on
     * the suspend call. A missing body or list gives an empty list, so a poll on it keeps
     * returning null until the id appears.
     */
    private fun serverWishlist(): List<Int?> =
        runBlocking { Furlink.wishListNetworkDataSource.getWishList("1", "560001") }.data?.wishlists.orEmpty()
            .map { it.id }

    @Test
    fun productTileOpensTheProductPageWithItsPlansAndRelatedProducts() {
        // Opening product 101 must already make the default tenure of its upfront offers the view
        // model's current tenure, before any choice is made.
        val (_, vm) = PdpFixture.open(app, "oslo-queen-bed-walnut", 101)
        val product = vm.productData.value!!
        assertEquals("RENT", product.lineOfProduct)
        assertEquals(product.upfrontOffers?.defaultTenure, vm.currentTenure.value)
        // Related products and the badge theme arrive after the product, so each is awaited until
        // its state is Success. The badge wait only checks that the theme loads.
        val related = StandIn.await { (vm.relatedProducts.value as? UiState.Success)?.data }
        assertEquals(listOf("cloud-queen-mattress"), related.products?.map { it?.permalink })
        StandIn.await { (vm.badgesThemeData.value as? UiState.Success)?.data }
    }

    @Test
    fun tenureSheetPicksATenureThatTheAddUses() {
        val (pdp, vm) = PdpFixture.open(app, "oslo-queen-bed-walnut", 101)
        val product = vm.productData.value!!
        var sheet: TenureFragment? = null
        pdp.onActivity {
            // Opens the tenure sheet in the add-to-cart flow and runs the pending transaction at
            // once, so the sheet can be found by its tag in the same block.
            it.navigateFromPdpToTenure(product.upfrontOffers, product, "atc")
            it.supportFragmentManager.executePendingTransactions()
            sheet = it.supportFragmentManager.findFragmentByTag("Tenure Fragment") as TenureFragment
        }
        // Takes the first plan whose tenure differs from the current one, so the later waits pass
        // only if the choice really changed something.
        val other = product.upfrontOffers!!.toTenurePlans().filterNotNull().first { it.tenure != vm.currentTenure.value }
        // Calls the sheet's listener directly, in place of a tap on that plan.
        pdp.onActivity { sheet!!.tenureListener!!.onTenureSelected(other) }
        StandIn.await { vm.currentTenure.value?.takeIf { it == other.tenure } }
        // The choice must reach both the current tenure and the product's default tenure.
        assertEquals(other.tenure, StandIn.await { vm.productData.value?.upfrontOffers?.defaultTenure?.takeIf { it == other.tenure } })
    }

    /** The tenure sheet open while the page is re-created (a rotation) closes, and the page comes back. */
    @Test
    fun tenureSheetOpenWhenThePageIsRecreatedCloses() {
        val (pdp, vm) = PdpFixture.open(app, "oslo-queen-bed-walnut", 101)
        val product = vm.productData.value!!
        pdp.onActivity {
            it.navigateFromPdpToTenure(product.upfrontOffers, product, "atc")
            it.supportFragmentManager.executePendingTransactions()
        }
        // Recreating rebuilds the activity as a rotation would; the open sheet must not come back
        // with it.
        pdp.recreate()
        pdp.onActivity {
            it.supportFragmentManager.executePendingTransactions()
            assertNull(it.supportFragmentManager.findFragmentByTag("Tenure Fragment"))
        }
    }

    @Test
    fun configurationSelectorLoadsTheGroupAndASizeChoiceFetchesThatVariant() {
        val (pdp, vm) = PdpFixture.open(app, "oslo-queen-bed-walnut", 101)
        var selector: ConfigurationSelectorFragment? = null
        pdp.onActivity {
            it.navigateToConfigSelection()
            // Navigation goes through the nav controller of pdpNavContainer, so its current
            // destination must now be the selector.
            assertEquals(R.id.configurationSelectorFragment, Navigation.findNavController(it, R.id.pdpNavContainer).currentDestination?.id)
        }
        // The selector's data for product 101 loads asynchronously, so it is awaited before the
        // fragment is looked up.
        StandIn.await { vm.pdtConfigLiveData.value?.takeIf { it.product?.id == 101 } }
        pdp.onActivity {
            selector = it.supportFragmentManager.findFragmentById(R.id.pdpNavContainer)!!
                .childFragmentManager.fragments.first() as ConfigurationSelectorFragment
        }
        // Requests the variant whose size is King, with 11 passed as the second argument. The wait
        // that follows expects the config of product 104.
        pdp.onActivity { selector!!.fetchData(selector!!.createIntentMapForFetch("size", "King"), 11) }
        StandIn.await { vm.pdtConfigLiveData.value?.takeIf { it.product?.id == 104 } }
    }

    @Test
    fun wishlistNeedsLoginThenAddsAndRemovesOnTheServer() {
        val (pdp, _) = PdpFixture.open(app, "oslo-queen-bed-walnut", 101)
        val fragment = mainFragment(pdp)
        // Wraps the live fragment and a Compose state that holds the current product. Calling the
        // handler with false means the product is not yet wishlisted, so the call adds it.
        val toggle = WishListToggleHandler(fragment, mutableStateOf(fragment.viewModel.productData.value))
        pdp.onActivity { toggle(false) }
        var login: android.content.Intent? = null
        // With no user logged in, the toggle starts the login activity instead of calling the
        // server.
        pdp.onActivity { login = shadowOf(it).nextStartedActivity }
        assertEquals(LoginV2Activity::class.java.name, login?.component?.className)

        // Logging a user in through app state lets the same toggle call reach the server.
        app.appState.updateUser(User(id = 7, firstName = "Asha", contactNo = "9800000007", sessionToken = SessionToken(token = "panem-7-asha")))
        pdp.onActivity { toggle(false) }
        StandIn.await { serverWishlist().takeIf { 101 in it } }
        // Waits for the add's loading flag to clear before removing, so the two requests do not
        // overlap.
        StandIn.await { fragment.wishListViewModel.isLoading.value?.takeIf { !it } }
        pdp.onActivity { toggle(true) }
        StandIn.await { serverWishlist().takeIf { 101 !in it } }
    }
}
