/*
 * Shows a product listing screen and drives it through a Compose tree hosted inside a view-binding
 * layout. onCreate reads the collection name, collection type and line of product either from the
 * deep-link query or from string extras. It logs a page-loaded event unless the screen was opened
 * for a search, then builds the Compose state (filters, sort, bottom sheet, offer dialog) and
 * passes it to PlpScreen. Listing data and the loading flag come from HomeViewModel LiveData,
 * while pincode and cart come from application-wide state, and loadPlpPage runs again whenever the
 * pincode value changes. The other public methods are helpers for the screen: event logging,
 * fetching products, theme choice and navigation.
 */
package com.brabevex.android.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.activity.viewModels
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.cart.CartActivity
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.databinding.ActivityPlpBinding
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.help.WelraroHelper
import com.brabevex.android.home.fragment.CitySelectionFragment
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.home.PlpProductsDto
import com.brabevex.android.search.SearchActivity
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const
import com.brabevex.android.util.Preferences
import com.brabevex.android.wishlist.ui.WishListActivity
import com.moengage.inapp.MoEInAppHelper
import java.util.Locale
import kotlin.jvm.internal.Ref

@AppDeepLink("listing")
@WebDeepLink("listing")
class PlpActivity : AppCompatActivity() {

    /**
     * The viewModels() delegate creates the ViewModel lazily, scopes it to this activity and keeps
     * it across configuration changes, so listing LiveData survives rotation.
     */
    internal val viewModel: HomeViewModel by viewModels()
    internal lateinit var binding: ActivityPlpBinding
    /**
     * This is held in Compose snapshot state, so any composable that reads it recomposes when
     * onStart sets it back to true.
     */
    var isLiquidationOfferExpanded: MutableState<Boolean> = mutableStateOf(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLightStatusBarColor(window, this, R.color.gray_1, R.color.white)

        val appState = (application as? AgoraApplication)?.appState

        // The is_deep_link_flag extra chooses the source for all three values: query parameters of
        // the intent's data URI when true, string extras otherwise. For example, a query with
        // collection=x and collectionType=CATEGORY_BUY gives screenName "x" and screenType
        // "CATEGORY_BUY".
        val screenName = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.data?.getQueryParameter("collection")
        } else {
            intent.extras?.getString("plp-category")
        }
        val screenType = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.data?.getQueryParameter("collectionType")
        } else {
            intent.extras?.getString("plp-collection-type")
        }
        val screenLineOfProduct = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.data?.getQueryParameter("lineOfProduct")
        } else {
            ""
        }
        // The search query is read only from extras, even for deep links.
        val screenSearchQuery = intent.extras?.getString("plp-search-query")
        binding.chatPlpIv.visibility = View.GONE
        binding.chatPlpIv.setOnClickListener { launchWelraro(screenSearchQuery, screenType) }

        // Search launches skip the page-loaded event; getPlpProducts sends a search-results event
        // for them instead.
        if (screenSearchQuery == null) {
            logEvent(screenName, screenType, screenLineOfProduct)
        }

        binding.plpComposeView.setContent {

            // With no initial value this is null until the LiveData emits, which keeps the offer
            // dialog below from showing before data loads.
            val listingData = viewModel.listingData.observeAsState()
            val isLoadingState = viewModel.isLoading.observeAsState(false)

            val selectedBottomSheet = remember { mutableStateOf<PlpBottomSheetType?>(null) }
            val selectedCategory =
                remember { mutableStateOf(if (screenName.isNullOrEmpty()) "" else screenName) }

            // This is a plain map inside remember, not snapshot state, so writing to it does not
            // trigger recomposition by itself.
            val appliedFiltersSortBy = remember { mutableMapOf<String, String>() }
            val updatedAppliedFiltersSortBy = remember { mutableStateOf("") }
            // The ObjectRef holder stays the same across recompositions while its element can be
            // reassigned, which lets callers swap the whole filter map rather than only mutate it.
            val appliedFilters = remember {
                Ref.ObjectRef<SnapshotStateMap<String, List<String>>>().apply { element = mutableStateMapOf() }
            }

            val selectedLineOfProductType = remember { mutableStateOf(screenLineOfProduct ?: "") }

            // This is null when the application is not an AgoraApplication, so every downstream
            // use of pincode and cart must be null-safe.
            val pincodeResponse = appState?.pinCode?.observeAsState()

            val cartData = appState?.cartDto?.observeAsState()

            val badgeThemeData = viewModel.badgesThemeData.observeAsState()

            val dialogContent = remember { mutableStateOf<OfferAppliedData?>(null) }

            // Only the exact string "CATEGORY_RENT" uses the rent progress bar; any other type,
            // including null, uses the buy data.
            val progressBarCartData = if (screenType == "CATEGORY_RENT") {
                cartData?.value?.rentData?.progressBar
            } else {
                cartData?.value?.buyData?.progressBar
            }

            // Keyed on the intent object, so this runs when the composition starts and again only
            // if that object changes.
            LaunchedEffect(intent) {
                applyDeepLinkSubCategory(appliedFilters)
            }

            // The sheet starts hidden and skips the half-expanded state.
            val modelSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
                confirmValueChange = NotHalfExpanded
            )

            val coroutineScope = rememberCoroutineScope()
            // The handler is enabled only while the sheet is visible, so Back closes the sheet
            // first; otherwise normal back handling applies. DismissSheetAction returns a function
            // that is invoked immediately.
            BackHandler(modelSheetState.isVisible) {
                DismissSheetAction(coroutineScope, modelSheetState)()
            }

            // Keyed on the pincode value, so the listing loads on first composition and again on
            // each pincode change.
            LaunchedEffect(pincodeResponse?.value) {
                loadPlpPage(
                    pincodeResponse, screenType, screenSearchQuery,
                    selectedCategory
                )
            }

            // The dialog needs both a loaded listing and offer data. usePlatformDefaultWidth =
            // false lets the content set its own width instead of the platform dialog width.
            if (listingData.value != null && dialogContent.value != null) {
                Dialog(
                    onDismissRequest = ClearOfferDialogData(dialogContent),
                    properties = DialogProperties(usePlatformDefaultWidth = false)
                ) {
                    OfferDialogContent(dialogContent)
                }
            }

            AgoraTheme(themeType = ThemeType.GENERIC) {
                // PlpScreen returns a composable function that is invoked at once. Because it
                // receives the same state holders created above, its changes are visible here.
                PlpScreen(
                    modelSheetState, listingData, appliedFilters, screenType,
                    appState, selectedBottomSheet, updatedAppliedFiltersSortBy,
                    this@PlpActivity, screenSearchQuery, isLoadingState,
                    coroutineScope, selectedCategory, selectedLineOfProductType,
                    progressBarCartData, dialogContent, badgeThemeData,
                    cartData, pincodeResponse, appliedFiltersSortBy
                )()
            }
        }
    }

    fun showLiquidationComponent(
        collectionType: String?,
        cartState: State<CartScreenData?>?
    ): Boolean {
        // The match is exact and case-sensitive. For example, CATEGORY_BUY with a buy progress bar
        // and 2 items gives true; a null or 0 item count gives false, and "category_buy" gives
        // false.
        return when (collectionType) {
            "CATEGORY_RENT" ->
                cartState?.value?.rentData?.progressBar != null && (cartState.value?.rentData?.numberOfCartItems ?: 0) > 0
            "CATEGORY_BUY" -> (
                cartState?.value?.buyData?.progressBar != null && (cartState.value?.buyData?.numberOfCartItems ?: 0) > 0
            )
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        // The safe call skips the nudge if no helper instance is returned.
        MoEInAppHelper.getInstance()?.showNudge(this)

        // Expand the liquidation offer whenever the activity becomes visible
        isLiquidationOfferExpanded.value = true
    }

    /**
     * Labels are added in a fixed order (Rent, Buy Brand New, Buy Refurbished), and missing keys,
     * null lists and empty lists are skipped. For example, if only BUY_NEW is non-empty, the
     * result is ["Buy Brand New"].
     */
    fun getSearchFilterList(lopFilteredProducts: Map<LineOfProduct, List<PlpProductsDto>?>): MutableList<String> {
        val searchFilters = mutableListOf<String>()
        if (lopFilteredProducts[LineOfProduct.RENT]?.isNotEmpty() == true) {
            searchFilters.add("Rent")
        }
        if (lopFilteredProducts[LineOfProduct.BUY_NEW]?.isNotEmpty() == true) {
            searchFilters.add("Buy Brand New")
        }
        if (lopFilteredProducts[LineOfProduct.BUY_REFURBISHED]?.isNotEmpty() == true) {
            searchFilters.add("Buy Refurbished")
        }
        return searchFilters
    }

    fun getScreenName(collectionType: String?): String {
        return when {
            // Uppercasing with Locale.ROOT makes the comparison case-insensitive regardless of
            // device locale. The generic branch and the fallback return the same name, so only buy
            // collections differ, and null falls to the fallback.
            collectionType?.uppercase(Locale.ROOT) == CollectionType.CategoryBuy.type -> {
                "Buy Products Listing Page"
            }
            collectionType?.uppercase(Locale.ROOT) == CollectionType.GenericCollection.type -> {
                "Products Listing Page"
            }
            else -> {
                "Products Listing Page"
            }
        }
    }

    fun logEvent(category: String?, collectionType: String?, lineOfProduct: String? = null) {
        // Despite its name, this local holds the line-of-product label and is sent as buy_type. An
        // empty or unknown lineOfProduct gives "ALL".
        val pincode = if (lineOfProduct == Const.ProductGroup.BUY_NEW.value) {
            Const.ProductGroup.BUY_NEW.value
        } else if (lineOfProduct == Const.ProductGroup.BUY_REFURBISHED.value) {
            Const.ProductGroup.BUY_REFURBISHED.value
        } else {
            "ALL"
        }
        val screenName: String
        val eventName: String
        when {
            collectionType?.uppercase(Locale.ROOT) == CollectionType.CategoryBuy.type -> {
                screenName = "Buy Products Listing Page"
                eventName = "Buy PLP Page Loaded"
            }
            collectionType?.uppercase(Locale.ROOT) == CollectionType.GenericCollection.type -> {
                screenName = "Products Listing Page"
                eventName = "Custom PLP Page Loaded"
            }
            else -> {
                screenName = "Products Listing Page"
                eventName = "PLP Page Loaded"
            }
        }
        Events.sendEvent(
            this, screenName, eventName,
            hashMapOf(
                "collection" to category,
                "buy_type" to pincode.takeIf { eventName == "Buy PLP Page Loaded" }
            ),
            true
        )
    }

    fun logFilterSortAppliedEvent(
        eventName: String,
        citySelected: String?,
        category: String?,
        collectionType: String?,
        extraAttributes: HashMap<String, Any?>
    ) {
        val screenName: String
        val plpType: String
        when {
            collectionType?.uppercase(Locale.ROOT) == CollectionType.CategoryBuy.type -> {
                screenName = "Buy PLP"
                plpType = "buy"
            }
            collectionType?.uppercase(Locale.ROOT) == CollectionType.GenericCollection.type -> {
                screenName = "Custom PLP"
                plpType = "custom"
            }
            else -> {
                screenName = "Rent PLP"
                plpType = "rent"
            }
        }

        val attributes = hashMapOf<String, Any?>(
            "collection" to category,
            "plp_type" to plpType
        ).apply {
            // Extra attributes are copied after the base pair, so an extra "collection" or
            // "plp_type" key overrides the computed value.
            extraAttributes.forEach { (key, value) -> put(key, value) }
        }
        Events.sendEvent(this, screenName, eventName, attributes)
    }

    fun getPlpProducts(collectionType: String?, category: String?, searchQuery: String?) {
        // A non-empty search query takes priority over the collection. If both the query and the
        // collection type are empty, nothing is requested.
        if (!searchQuery.isNullOrEmpty()) {
            viewModel.getListing(
                Furlink.homeNetworkDataSource,
                null,
                searchQuery
            ) {
                Events.sendEvent(
                    this,
                    null,
                    "Search Results Loaded",
                    hashMapOf(
                        "search_term" to searchQuery
                    )
                )
            }
        } else if (!collectionType.isNullOrEmpty()) {
            if (!category.isNullOrEmpty()) {
                // In this branch searchQuery is always null or empty, because a non-empty query
                // was handled above.
                viewModel.updateSelectedCategory(
                    Furlink.homeNetworkDataSource,
                    searchQuery,
                    category,
                    collectionType,
                    null,
                    null,
                    null
                ) {
                    PlpProductsDone()
                }
            } else {
                viewModel.getListing(Furlink.homeNetworkDataSource, collectionType)
            }
        }
    }

    fun navigateToWishList() {
        // The wishlist needs a logged-in user; without one, the login screen opens instead.
        if (Preferences.getLoggedInUser() != null) {
            startActivity(Intent(this, WishListActivity::class.java))
        } else {
            navigateToLoginScreen()
        }
    }

    fun navigateToSearch() {
        startActivity(Intent(this, SearchActivity::class.java))
    }

    private fun navigateToLoginScreen() {
        val intent = Intent(this, LoginV2Activity::class.java)
        startActivity(intent)
    }

    fun navigateToCart() {
        startActivity(Intent(this, CartActivity::class.java))
    }

    fun navigateToCitySelection() {
        CitySelectionFragment().show(supportFragmentManager, "CitySelectionFragment")
    }

    fun getThemeType(collectionType: String?): ThemeType {
        // Unlike getScreenName, this match is case-sensitive, so lowercase types get the GENERIC
        // theme.
        return when (collectionType) {
            "CATEGORY_RENT" -> {
                ThemeType.RENT
            }
            "CATEGORY_BUY" -> {
                ThemeType.BUY_NEW
            }
            else -> {
                ThemeType.GENERIC
            }
        }
    }

    fun launchWelraro(searchQuery: String?, collectionType: String?) {
        WelraroHelper.loadWelraroChat(
            this,
            screenName = if (searchQuery == null) getScreenName(collectionType) else null
        )
    }
}
