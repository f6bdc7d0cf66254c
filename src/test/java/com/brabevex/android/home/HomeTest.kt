/*
 * Runs the home area as the app starts it. Before each test, the preferences are cleared, the user
 * is marked onboarded, and RoutingActivity fetches a ghost session and opens HomeActivity. Screens
 * are then launched through ActivityScenario against the StandIn server. Results are read from the
 * view models' LiveData through StandIn.await and from the Compose tree, and navigation is checked
 * by taking the next activity the application started. logIn gets a real session through the
 * server's OTP endpoints, and tearDown closes every scenario and clears the user.
 */
package com.brabevex.android.home

import android.app.Application
import android.content.Intent
import android.content.ClipboardManager
import androidx.appcompat.app.AlertDialog
import ai.welraro.android.wrapper.sdk.WelraroSDK
import com.brabevex.android.BuildConfig
import com.brabevex.android.deeplink.AgoraDeepLinkActivity
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.fragment.CitySelectionFragment
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.home.fragment.ProfileFragment
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.myorders.MyOrdersActivity
import com.brabevex.android.network.Furlink
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.UIState
import com.brabevex.android.home.model.ProfileData
import com.brabevex.android.wishlist.ui.WishListActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class HomeTest {
    companion object {
        // Firebase sessions messages its lifecycle service from its own coroutine; under Robolectric the
        // service has no binder and that coroutine fails. Keep such non-test coroutine failures out of
        // the compose rule's test scope.
        init {
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * Every launched scenario, closed in tearDown.
     */
    private val opened = mutableListOf<ActivityScenario<*>>()

    @Before
    fun setUp() {
        StandIn.server
        StandIn.network(app, online = true)
        // Preferences keeps the first test's SharedPreferences object: start each test from a clean one.
        Preferences.sharedPreferences?.edit()?.clear()?.commit()
        // Set before routing runs, since the routing below must reach HomeActivity.
        Preferences.setUserOnBoarded()
        // The start as the program runs it: routing fetches the ghost session and opens home.
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        // StandIn.nextActivity(routing) gives the intent that routing started; setUp fails here if
        // it is not home.
        assertEquals(HomeActivity::class.java.name, StandIn.nextActivity(routing).component?.className)
    }

    @After
    fun tearDown() {
        opened.forEach { it.close() }
        app.appState.updateUser(null) // Furlink keeps a logged-in token past the test
    }


    private fun waitText(text: String) {
        try {
            // Exact matching, so a node counts only if one of its texts equals text: "1 item" does
            // not match "11 items".
            compose.waitUntil(120_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            // On timeout, prints every merged root and then every unmerged tree before rethrowing,
            // so a failing run shows what was on screen.
            compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { println("TREE " + it.config + " " + it.children.size) }
            compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().indices.forEach { i ->
                println(compose.onAllNodes(isRoot(), useUnmergedTree = true)[i].printToString(Int.MAX_VALUE))
            }
            throw e
        }
    }

    /** Logs user 7 in with a fresh session from the server's OTP login (another test may have logged a session out). */
    private fun logIn() {
        val http = okhttp3.OkHttpClient()
        val json = "application/json".toMediaType()
        // Posts a JSON body under the server's api path and returns the response text; use closes
        // the response.
        fun post(path: String, body: String) = http.newCall(
            okhttp3.Request.Builder().url(StandIn.server.url() + "api/" + path).post(body.toRequestBody(json)).build()
        ).execute().use { it.body!!.string() }
        post("v1/users/verify-account", """{"account":"9800000007"}""")
        // Reads the OTP that verify-account made the server issue.
        val otp = StandIn.server.lastOtp("9800000007")
        val answer = post("v1/users/verify-otp", """{"account":"9800000007","otp":"$otp"}""")
        // Takes the first "token" string in the answer: for {"token": "abc"} it gives abc; the !!
        // fails if there is none.
        val token = Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
        // Only the app state is updated; the id and contact number match the account verified
        // above.
        app.appState.updateUser(
            User(id = 7, firstName = "Asha", contactNo = "9800000007", sessionToken = SessionToken(token = token))
        )
    }

    /** The apply button of the listing sheet titled [title] (the button draws only its arrow icon). */
    private fun sheetButton(title: String) = compose.onNode(
        hasClickAction() and hasAnyDescendant(hasContentDescription("")) and hasAnyAncestor(hasAnyChild(hasText(title))),
        useUnmergedTree = true
    )

    /**
     * Waits until the application records a started activity, then takes it, consuming it.
     */
    private fun nextStarted(): Intent = StandIn.await { shadowOf(app as Application).nextStartedActivity }

    private fun <T> ActivityScenario<HomeActivity>.homeViewModel(read: (HomeViewModel) -> T?): T {
        var vm: HomeViewModel? = null
        // onActivity runs on the main thread, and the provider returns the activity's own
        // HomeViewModel.
        onActivity { vm = ViewModelProvider(it)[HomeViewModel::class.java] }
        // Retries read until it gives a non-null value, so callers can wait for data that is still
        // loading.
        return StandIn.await { read(vm!!) }
    }

    @Test
    fun globalHomeShowsTheServerLayoutAndACategoryTileOpensItsListing() {
        // Marked as chosen, so the city sheet does not open over home.
        Preferences.setHasSelectedCity()
        val home = ActivityScenario.launch(HomeActivity::class.java).also { opened += it }
        val widgets = home.homeViewModel { (it.homeData.value as? UiState.Success)?.data?.widgets }
        // The widget template types, in the order the server sends them.
        assertEquals(listOf("CAROUSEL_1", "CATEGORY_GRID", "BANNER", "HORIZONTAL_LIST_1"), widgets.map { it.data?.template?.type })
        waitText("Bedroom")
        compose.onNodeWithText("Bedroom").performClick()
        val plp = nextStarted()
        assertEquals(PlpActivity::class.java.name, plp.component?.className)
        assertEquals("bedroom", plp.getStringExtra("plp-category"))
        // The collection type follows the tab: CATEGORY_RENT here, CATEGORY_BUY from the buy tab
        // below.
        assertEquals("CATEGORY_RENT", plp.getStringExtra("plp-collection-type"))
    }

    @Test
    fun routeExtrasOpenTheRentAndBuyTabsWithTheirLayouts() {
        Preferences.setHasSelectedCity()
        // The route extra picks the starting tab.
        val rent = ActivityScenario.launch<HomeActivity>(Intent(app, HomeActivity::class.java).putExtra("route", "Rent")).also { opened += it }
        val rentWidgets = rent.homeViewModel { (it.rentHomeData.value as? UiState.Success)?.data?.widgets }
        assertEquals(12, rentWidgets[1].id)
        rent.onActivity { assertEquals(R.id.rentHomeFragment, Navigation.findNavController(it, R.id.homeNavContainer).currentDestination?.id) }
        // Setting the selected item switches the tab as a tap would.
        rent.onActivity { it.findViewById<BottomNavigationView>(R.id.homeBottomNav).selectedItemId = R.id.buyHomeFragment }
        val buyWidgets = rent.homeViewModel { (it.buyHomeData.value as? UiState.Success)?.data?.widgets }
        assertEquals(4, buyWidgets.size)
        waitText("Dining")
        compose.onNodeWithText("Dining").performClick()
        val buyPlp = nextStarted()
        assertEquals(PlpActivity::class.java.name, buyPlp.component?.className)
        assertEquals("dining", buyPlp.getStringExtra("plp-category"))
        assertEquals("CATEGORY_BUY", buyPlp.getStringExtra("plp-collection-type"))
    }

    @Test
    fun listingFromACategoryTileShowsTheCategoryAndAProductOpensItsPage() {
        Preferences.setHasSelectedCity()
        val intent = Intent(app, PlpActivity::class.java)
            .putExtra("plp-category", "bedroom").putExtra("plp-collection-type", "CATEGORY_RENT")
        val plp = ActivityScenario.launch<PlpActivity>(intent).also { opened += it }
        var vm: HomeViewModel? = null
        plp.onActivity { vm = it.viewModel }
        val products = StandIn.await { vm!!.listingData.value?.products?.takeIf { it.isNotEmpty() } }
        // Only rent products are listed for a rent category, so the fridge is left out.
        assertTrue(products.all { it.lineOfProduct == "RENT" })
        assertTrue(products.any { it.permalink == "oslo-king-bed-walnut" })
        assertFalse(products.any { it.permalink == "frost-double-door-fridge" })
        waitText("Oslo King Bed")
        // The grid's product click handler, as PlpScreen builds it.
        plp.onActivity {
            // An ObjectRef is the holder Kotlin uses for a captured var; its element gets an empty
            // state map before the action is invoked.
            PlpOpenProductAction(it, Ref.ObjectRef<SnapshotStateMap<String, List<String>>>().apply { element = mutableStateMapOf() })
                .invoke(products.first { p -> p.permalink == "oslo-king-bed-walnut" })
        }
        val pdp = nextStarted()
        assertEquals(PdpActivity::class.java.name, pdp.component?.className)
        assertEquals("oslo-king-bed-walnut", pdp.getStringExtra("permaLink"))
    }

    @Test
    fun profileShowsTheServerMenuOpensOrdersAndLogsOutBackToRouting() {
        Preferences.setHasSelectedCity()
        logIn()
        val home = ActivityScenario.launch(HomeActivity::class.java).also { opened += it }
        home.onActivity { it.findViewById<BottomNavigationView>(R.id.homeBottomNav).selectedItemId = R.id.profileFragment }
        val menu = home.homeViewModel { ((it.profileData.value as? UIState.Success)?.data as? ProfileData)?.menu }
        // For a logged-in user, the first menu entry is ORDERS.
        assertEquals("ORDERS", menu.first().name)
        waitText("My Orders")
        compose.onNodeWithText("My Orders").performClick()
        assertEquals(MyOrdersActivity::class.java.name, nextStarted().component?.className)

        var profile: ProfileFragment? = null
        home.onActivity {
            // Taken from the nav host's children before logout, after which it may be detached.
            profile = it.supportFragmentManager.findFragmentById(R.id.homeNavContainer)!!
                .childFragmentManager.fragments.first() as ProfileFragment
        }
        waitText("LOGOUT")
        compose.onNodeWithText("LOGOUT").performClick()
        // Logout starts routing again and clears the stored user.
        assertEquals(RoutingActivity::class.java.name, nextStarted().component?.className)
        assertNull(Preferences.loggedInUser)
        // The fragment is either detached or on a finishing activity.
        assertTrue(profile!!.activity == null || profile!!.requireActivity().isFinishing)
    }

    @Test
    fun loggedOutProfileShowsTheGuestMenuAndNoLogout() {
        Preferences.setHasSelectedCity()
        val home = ActivityScenario.launch(HomeActivity::class.java).also { opened += it }
        home.onActivity { it.findViewById<BottomNavigationView>(R.id.homeBottomNav).selectedItemId = R.id.profileFragment }
        val menu = home.homeViewModel { ((it.profileData.value as? UIState.Success)?.data as? ProfileData)?.menu }
        // A guest sees only these two entries.
        assertEquals(listOf("WISHLIST", "HELP_CENTER"), menu.map { it.name })
        compose.waitForIdle()
        // waitForIdle first, so a missing LOGOUT cannot be one that is just still loading.
        assertTrue(compose.onAllNodes(androidx.compose.ui.test.hasText("LOGOUT")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun wishlistListsRemovesAndOpensProductsAndNeedsALogin() {
        Preferences.setHasSelectedCity()
        val home = ActivityScenario.launch(HomeActivity::class.java).also { opened += it }
        // Without a login, the wishlist asks for one first.
        home.onActivity { it.navigateToWishList() }
        assertEquals(LoginV2Activity::class.java.name, nextStarted().component?.className)

        logIn()
        runBlocking {
            // Adds two products on the server, with the same arguments later used to read the list
            // back.
            Furlink.wishListNetworkDataSource.addToWishList(101, "1", "560001")
            Furlink.wishListNetworkDataSource.addToWishList(103, "1", "560001")
        }
        home.onActivity { it.navigateToWishList() }
        val wishIntent = nextStarted()
        assertEquals(WishListActivity::class.java.name, wishIntent.component?.className)
        // The captured intent is launched as its own scenario, carrying whatever extras home put
        // on it.
        val wish = ActivityScenario.launch<WishListActivity>(wishIntent).also { opened += it }
        waitText("Frost Double Door Fridge")
        compose.onNodeWithText("2 items").assertExists()
        // Removes 103 through the screen's view model.
        wish.onActivity { it.viewmodel.deleteProductFromWishList(Furlink.wishListNetworkDataSource, 103) }
        // Waits for the count to drop from "2 items" to "1 item".
        compose.waitUntil(120_000) {
            compose.onAllNodes(androidx.compose.ui.test.hasText("1 item")).fetchSemanticsNodes().isNotEmpty()
        }
        val left = runBlocking { Furlink.wishListNetworkDataSource.getWishList("1", "560001") }.data!!.wishlists
        // The server keeps only 101.
        assertEquals(listOf(101), left.map { it.id })
        waitText("Oslo Queen Bed")
        // onFirst, since more than one node may show the name.
        compose.onAllNodesWithText("Oslo Queen Bed").onFirst().performClick()
        val pdp = nextStarted()
        assertEquals(PdpActivity::class.java.name, pdp.component?.className)
        assertEquals("oslo-queen-bed-walnut", pdp.getStringExtra("permaLink"))
    }

    @Test
    fun searchSuggestsFromThreeLettersAndAChipOrASubmitOpensTheListingOfThatQuery() {
        Preferences.setHasSelectedCity()
        val search = ActivityScenario.launch(com.brabevex.android.search.SearchActivity::class.java).also { opened += it }
        var searchVm: com.brabevex.android.search.viewmodels.SearchViewModel? = null
        search.onActivity { searchVm = ViewModelProvider(it)[com.brabevex.android.search.viewmodels.SearchViewModel::class.java] }
        compose.waitUntil(120_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The SEARCH layout's widgets under the most-searched chips.
        waitText("Trending now")
        // Two letters only.
        compose.onNode(hasSetTextAction()).performTextInput("so")
        // Under three letters no lookahead starts (a started one shows Loading at once).
        assertNull(searchVm!!.lookAheadState.value)
        // Now "sofa", four letters.
        compose.onNode(hasSetTextAction()).performTextInput("fa")
        // The layout's tiles may name the same product: wait for the suggestions, which stand first.
        com.brabevex.android.StandIn.await { searchVm!!.lookAheadState.value as? com.brabevex.android.ui.UiState.Success<*> }
        compose.waitForIdle()
        // A suggestion opens the listing with its own name as the query.
        compose.onAllNodesWithText("Bergen 3 Seater Sofa").onFirst().performClick()
        val fromSuggestion = nextStarted()
        assertEquals(PlpActivity::class.java.name, fromSuggestion.component?.className)
        assertEquals("Bergen 3 Seater Sofa", fromSuggestion.getStringExtra("plp-search-query"))

        // Submitting the field searches for the typed text.
        compose.onNode(hasSetTextAction()).performImeAction()
        val submitted = nextStarted()
        assertEquals("sofa", submitted.getStringExtra("plp-search-query"))
        // A most-searched chip opens the listing with its own name as the query.
        compose.onNodeWithText("Study Table").performClick()
        assertEquals("Study Table", nextStarted().getStringExtra("plp-search-query"))
        search.close()
        val plp = ActivityScenario.launch<PlpActivity>(submitted).also { opened += it }
        var vm: HomeViewModel? = null
        plp.onActivity { vm = it.viewModel }
        val products = StandIn.await { vm!!.listingData.value?.products?.takeIf { it.isNotEmpty() } }
        // The submitted query lists exactly these two products, in any order.
        assertEquals(setOf("bergen-3-seater-sofa-grey", "bergen-3-seater-sofa-blue"), products.mapNotNull { it.permalink }.toSet())
    }

    @Test
    fun anUnsupportedVersionGetsAnUndismissableUpdateDialogThatOpensTheStore() {
        Preferences.setHasSelectedCity()
        // Sets update_dialog_android in StandIn's remote config; finally calls
        // StandIn.remoteConfig() with no pairs, even when an assertion fails.
        fun remote(json: String) = StandIn.remoteConfig("update_dialog_android" to json)
        try {
            // A last supported version equal to the installed one shows no dialog.
            remote("""{"lastSupportedVersion": ${BuildConfig.VERSION_CODE}, "text": "Old", "ctaText": "Update"}""")
            ActivityScenario.launch(HomeActivity::class.java).also { opened += it }
            compose.waitForIdle()
            assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })

            // One above the installed version, so the dialog must show.
            remote("""{"lastSupportedVersion": ${BuildConfig.VERSION_CODE + 1}, "text": "Please update", "ctaText": "Update now"}""")
            ActivityScenario.launch(HomeActivity::class.java).also { opened += it }
            val dialog = StandIn.await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull() }
            assertTrue(dialog.isShowing)
            // isCancelable is false, so back and outside taps cannot close it.
            assertFalse(shadowOf(dialog).isCancelable)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The positive button opens the store page for the app id.
            assertEquals("market://details?id=com.brabevex.android", nextStarted().data.toString())
        } finally {
            StandIn.remoteConfig()
        }
    }

    @Test
    fun citySheetShowsUntilAServiceablePincodeIsChosenAndTheChoiceReachesEveryHolder() {
        // Without setHasSelectedCity, home opens the city sheet.
        val home = ActivityScenario.launch(HomeActivity::class.java).also { opened += it }
        var sheet: CitySelectionFragment? = null
        home.onActivity { sheet = it.supportFragmentManager.findFragmentByTag("CitySelectionFragment") as? CitySelectionFragment }
        assertNotNull(sheet)
        waitText("Mumbai")
        // An unserviceable pincode keeps the sheet open and the choice unset.
        compose.onNode(hasSetTextAction()).performTextInput("999999")
        // The arrow button, found by its description and its image role.
        compose.onNode(hasContentDescription("arrow") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image)).performClick()
        waitText("Sorry, we are currently non serviceable on this pincode")
        assertFalse(Preferences.hasSelectedCity)

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("400001")
        compose.onNode(hasContentDescription("arrow") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image)).performClick()
        StandIn.await { Preferences.hasSelectedCity.takeIf { it } }
        // Furlink holds the pincode and city id as strings, Preferences holds the city id as an
        // Int, and the app state holds both as Ints.
        assertEquals("400001", Furlink.pinCode)
        assertEquals("2", Furlink.cityId)
        assertEquals(2, Preferences.cityId)
        StandIn.await { app.appState.pinCode.value?.takeIf { it == 400001 } }
        assertEquals(2, app.appState.cityId.value)
        // The sheet is closing or already gone.
        assertTrue(sheet!!.isRemoving || !sheet!!.isAdded)

        val again = ActivityScenario.launch(HomeActivity::class.java).also { opened += it }
        // With a city chosen, a new home opens no sheet.
        again.onActivity { assertNull(it.supportFragmentManager.findFragmentByTag("CitySelectionFragment")) }
        // A city tile chooses that city with its default pincode.
        again.onActivity { it.navigateToCitySelection() }
        waitText("Bengaluru")
        compose.onNodeWithText("Bengaluru").performClick()
        StandIn.await { app.appState.cityId.value?.takeIf { it == 1 } }
        assertEquals("560001", Furlink.pinCode)
        assertEquals("1", Furlink.cityId)
        // City 1 takes its default pincode, 560001.
        assertEquals(560001, Preferences.pinCode)
    }

    @Test
    fun sortAndFilterOnTheListingAskTheServerAgainAndShowItsAnswer() {
        Preferences.setHasSelectedCity()
        val intent = Intent(app, PlpActivity::class.java)
            .putExtra("plp-category", "bedroom").putExtra("plp-collection-type", "CATEGORY_RENT")
        val plp = ActivityScenario.launch<PlpActivity>(intent).also { opened += it }
        var vm: HomeViewModel? = null
        plp.onActivity { vm = it.viewModel }
        // The listed permalinks, or null until the listing loads.
        fun shown() = vm!!.listingData.value?.products?.map { it.permalink }
        assertEquals(
            listOf("oslo-queen-bed-walnut", "oslo-king-bed-walnut", "oslo-queen-bed-honey"),
            StandIn.await { shown()?.takeIf { it.isNotEmpty() } }
        )
        waitText("Sort")
        compose.onNodeWithText("Sort").performClick()
        waitText("Price: High to Low")
        compose.onNodeWithText("Price: High to Low").performClick()
        // Applying the sort asks the server again; the wait is for the new first item.
        sheetButton("Sort by").performClick()
        assertEquals(
            listOf("oslo-king-bed-walnut", "oslo-queen-bed-walnut", "oslo-queen-bed-honey"),
            StandIn.await { shown()?.takeIf { it.first() == "oslo-king-bed-walnut" } }
        )

        compose.onNodeWithText("Filter").performClick()
        waitText("Size")
        compose.onNodeWithText("Size").performClick()
        waitText("Queen")
        compose.onNodeWithText("Queen").performClick()
        // With Size set to Queen, only two beds remain, still in the sorted order.
        sheetButton("Filter by").performClick()
        assertEquals(
            listOf("oslo-queen-bed-walnut", "oslo-queen-bed-honey"),
            StandIn.await { shown()?.takeIf { it.size == 2 } }
        )
    }

    @Test
    fun listingLinkShowsTheProductsOfItsCollection() {
        Preferences.setHasSelectedCity()
        DeeplinkUtil.handleDeeplink("brabevex://listing?collection=study&collectionType=CATEGORY_RENT", app)
        // The dispatcher is built from the intent that handleDeeplink started;
        // StandIn.nextActivity gives what it opened.
        val dispatcher = Robolectric.buildActivity(AgoraDeepLinkActivity::class.java, nextStarted()).create().get()
        val link = StandIn.nextActivity(dispatcher)
        assertEquals(PlpActivity::class.java.name, link.component?.className)
        val plp = ActivityScenario.launch<PlpActivity>(link).also { opened += it }
        var vm: HomeViewModel? = null
        plp.onActivity { vm = it.viewModel }
        val products = StandIn.await { vm!!.listingData.value?.products?.takeIf { it.isNotEmpty() } }
        // Only one product is in that collection.
        assertEquals(listOf("lund-study-table-rent"), products.map { it.permalink })
        waitText("Lund Study Table")
    }

    @Test
    fun chatbotLinkOpensTheChatAsTheSignedInUserWithTheirPartnerToken() {
        Preferences.setHasSelectedCity()
        logIn()
        // Logs the chat SDK out first, so the signup data read below comes from opening this link.
        WelraroSDK.logout(app)
        DeeplinkUtil.handleDeeplink("brabevex://chatbot", app)
        val dispatcher = Robolectric.buildActivity(AgoraDeepLinkActivity::class.java, nextStarted()).create().get()
        ActivityScenario.launch<HomeActivity>(StandIn.nextActivity(dispatcher)).also { opened += it }
        val signUp = StandIn.await { WelraroSDK.getSignupData() }
        assertEquals("7", signUp.authId)
        assertEquals("Asha", signUp.userName)
        // The auth code is checked by its prefix only, and is also the failure message.
        assertTrue(signUp.authCode, signUp.authCode.startsWith("welraro-user-7-"))
        assertEquals("true", signUp.customData.getString("isLoggedIn"))
    }

    @Test
    fun layoutLinkOpensThePageOfItsTypeDrawingEveryServerWidgetAndAProductOpensItsPage() {
        Preferences.setHasSelectedCity()
        DeeplinkUtil.handleDeeplink("brabevex://layout?type=BUY", app)
        val dispatcher = Robolectric.buildActivity(AgoraDeepLinkActivity::class.java, nextStarted()).create().get()
        val link = StandIn.nextActivity(dispatcher)
        assertEquals(LayoutActivity::class.java.name, link.component?.className)
        val page = ActivityScenario.launch<LayoutActivity>(link).also { opened += it }
        var vm: HomeViewModel? = null
        page.onActivity { vm = it.viewModel }
        val widgets = StandIn.await { (vm!!.homeData.value as? UiState.Success)?.data?.widgets }
        // Widget ids in the order the server sends them.
        assertEquals(listOf(21, 22, 24, 23), widgets.map { it.id })
        waitText("Dining")
        // The carousel and the banner draw their images, described by their tiles' text.
        compose.onNodeWithContentDescription("Lund Study Table", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Bestsellers").assertExists()
        // The banner, found by its description.
        compose.onNodeWithContentDescription("Finish your checkout", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Oak 4 Seater Dining Table").performClick()
        val pdp = nextStarted()
        assertEquals(PdpActivity::class.java.name, pdp.component?.className)
        assertEquals("oak-dining-table", pdp.getStringExtra("permaLink"))
    }

    @Test
    fun productOffersOpenTheOffersListWhoseButtonCopiesTheCouponCode() {
        Preferences.setHasSelectedCity()
        // Sets pincode 560001 and city 1 on the app state before the product page loads.
        app.appState.updateLocation(560001, 1)
        val intent = Intent(app, PdpActivity::class.java).putExtra("permaLink", "oslo-queen-bed-walnut")
        ActivityScenario.launch<PdpActivity>(intent).also { opened += it }
        waitText("Offers & Discounts")
        compose.onNodeWithText("Offers & Discounts").performClick()
        waitText("Offers and Discounts")
        waitText("Coupon code : RENT10")
        // FIRSTRENT is not offered on this product's page, although the rent offers list shows it.
        assertTrue(compose.onAllNodes(hasText("Coupon code : FIRSTRENT")).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Copy code").performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // Copy code puts RENT10 on the clipboard.
        assertEquals("RENT10", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun rentHomeOffersHeaderOpensTheRentOffersFromTheServerAndACardItsDetails() {
        Preferences.setHasSelectedCity()
        val home = ActivityScenario.launch<HomeActivity>(Intent(app, HomeActivity::class.java).putExtra("route", "Rent")).also { opened += it }
        // Waits for the rent layout before looking for its header.
        home.homeViewModel { (it.rentHomeData.value as? UiState.Success)?.data?.widgets }
        waitText("Offers for you")
        compose.onNodeWithText("Offers for you").performClick()
        // The header navigates within home to the offers destination.
        home.onActivity { assertEquals(R.id.offersFragment, Navigation.findNavController(it, R.id.homeNavContainer).currentDestination?.id) }
        waitText("Coupon code : FIRSTRENT")
        waitText("Coupon code : RENT10")
        // Buy offers are left out of the rent list.
        assertTrue(compose.onAllNodes(hasText("Coupon code : BUY10")).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("20% off your first month").performClick()
        // Tapping a card shows its terms.
        waitText("- Once per user.")
    }
}
