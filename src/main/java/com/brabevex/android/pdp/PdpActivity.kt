/*
 * Hosts a product detail screen: onCreate reads the product permalink and referral extras from the
 * launching intent, starts a cart fetch, and loads the product through refreshData whenever the
 * app-wide pin code emits or the view model's refreshView flag turns true. A NavHostFragment and a
 * Compose view share the layout, and the public navigate methods either move inside that nav
 * graph, open other activities, or show bottom-sheet fragments. Tenure choices come back through
 * the two listener interfaces and are stored in the view model. Both logging methods then read
 * that product data and tenure to build analytics payloads.
 */
package com.brabevex.android.pdp

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.cart.CartActivity
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.databinding.ActivityPdpBinding
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.home.PlpActivity
import com.brabevex.android.home.fragment.CitySelectionFragment
import com.brabevex.android.home.model.OfferFragmentData
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.UpfrontDto
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.pdp.fragment.PdpMainFragmentDirections
import com.brabevex.android.pdp.fragment.TenureFragment
import com.brabevex.android.pdp.fragment.TenureFragmentDirections
import com.brabevex.android.pdp.fragment.TenureFragmentV2
import com.brabevex.android.search.SearchActivity
import com.brabevex.android.util.Const
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Preferences
import com.brabevex.android.wishlist.ui.WishListActivity
import com.moengage.inapp.MoEInAppHelper

/**
 * Each of the three path patterns ends in a {permaLink} segment; onCreate separately reads a
 * "permaLink" extra and an "is_deep_link_flag" extra to handle deep-link launches.
 */
@AppDeepLink("products/{permaLink}", "rent/products/{permaLink}", "buy/products/{permaLink}")
@WebDeepLink("products/{permaLink}", "rent/products/{permaLink}", "buy/products/{permaLink}")
class PdpActivity :
    AppCompatActivity(),
    TenureFragment.OnSelectTenureListener,
    TenureFragmentV2.OnSelectTenureListenerV2 {
    /**
     * Activity-scoped view model holding the product data, current tenure, cart data and refresh
     * flag that this class observes and reads.
     */
    private val viewModel: PdpViewModel by viewModels()

    /**
     * Default argument of refreshData, so whatever onCreate stores here is what later refreshes
     * reload.
     */
    var permalink = ""
    /**
     * Assigned in onCreate; navigateToConfigSelection is a silent no-op while it is still null.
     */
    private var navController: NavController? = null
    private lateinit var binding: ActivityPdpBinding

    /**
     * Forwarded unchanged to getProduct on every refresh.
     */
    var subCategories: HashMap<String, List<String>>? = null
    /**
     * Stays null unless the intent carries the matching extra.
     */
    var sourceProductId: Int? = null
    var relatedProductId: Int? = null
    var widgetName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdpBinding.inflate(layoutInflater)
        val appState = (application as? AgoraApplication)?.appState

        setContentView(binding.root)
        setLightStatusBarColor(window, this, R.color.gray_2, R.color.white)
        // A safe cast, so an extra of any other type leaves subCategories null instead of
        // throwing.
        subCategories = intent.getSerializableExtra("sub_categories") as? HashMap<String, List<String>>
        val isDeepLinkFlag = intent.getBooleanExtra("is_deep_link_flag", false)
        when (isDeepLinkFlag) {
            // Deep links only override the permalink when one is supplied
            true -> intent.extras?.getString("permaLink")?.let { permalink = it }
            // Non-deep-link launches without a permalink fall back to a fixed product slug, while
            // deep links keep the previous value, which is empty on a fresh start.
            false -> permalink = intent.extras?.getString("permaLink") ?: "vive-single-seater-brown-rent"
        }
        widgetName = intent.extras?.getString("widget_name")
        // The hasExtra check matters because getInt returns 0 for a missing key, which would
        // otherwise be stored instead of null.
        if (intent.hasExtra("source_product_id")) {
            sourceProductId = intent.extras?.getInt("source_product_id")
        }
        if (intent.hasExtra("related_product_id")) {
            relatedProductId = intent.extras?.getInt("related_product_id")
        }
        // The city falls back to 1 and the pin code to Const.DEFAULT_PIN_CODE when app state or
        // its values are missing.
        viewModel.getCartData(Furlink.cartNetworkDataSource, (appState?.cityId?.value ?: 1).toString(), appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE)
        // This observer is what triggers the product load, so the permalink must already be parsed
        // above it; null pin codes are ignored.
        appState?.pinCode?.observe(this) { pinCode ->
            if (pinCode != null) {
                refreshData(permalink)
            }
        }

        viewModel.cartData.observe(this) { value ->
            if (value != null) {
                // Pushes each non-null cart response into the shared app state.
                appState?.updateCartState(value)
            }
        }
        // The unchecked cast requires pdpNavContainer in the layout to hold a NavHostFragment;
        // anything else throws here.
        val navHostFragment =
            this.supportFragmentManager.findFragmentById(R.id.pdpNavContainer) as NavHostFragment
        navController = navHostFragment.navController
        binding.pdpComposeView.setContent {
            AgoraTheme {
                PdpContainer()
            }
        }

        // Only a true value reloads, using the stored permalink.
        viewModel.refreshView.observe(this) { productData ->
            if (productData == true) {
                refreshData()
            }
        }
    }


    /**
     * Navigate from PDP screen to Tenure Screen
     * @param upfrontOffers UpfrontDto? - offer data required to show on the sliding bottom sheet
     * @param pdpResponseDto PdpResponseDto? - product data
     **/
    fun navigateFromPdpToTenure(
        upfrontOffers: UpfrontDto?,
        pdpResponseDto: PdpResponseDto?,
        source: String
    ) {
        // With null offers no tenure sheet is shown at all.
        if (upfrontOffers != null) {
            // Exactly two remote-config values select the redesigned sheet; every other value,
            // including unexpected ones, falls back to the original, and both sheets get this
            // activity as their selection listener.
            when (RemoteConfig.shouldShowRedesignedTenureSelector()) {
                "variantB_tenure_selector", "variantC_tenure_selector" -> {
                    // Remote Config controlled A/B testing - show redesigned tenure screen sliding bottom sheet
                    TenureFragmentV2(
                        upfrontOffers,
                        pdpResponseDto,
                        source,
                        null,
                        this@PdpActivity
                    ).show(supportFragmentManager, "Tenure Fragment V2")
                }
                else -> {
                    // Remote Config controlled A/B testing - show original tenure screen sliding bottom sheet
                    TenureFragment(
                        upfrontOffers,
                        pdpResponseDto,
                        source,
                        null,
                        this@PdpActivity
                    ).show(supportFragmentManager, "Tenure Fragment")
                }
            }
        }
    }

    fun navigateToConfigSelection() {
        // Unlike the other in-graph moves, this uses the cached controller rather than looking it
        // up by container id.
        navController?.navigate(R.id.configurationSelectorFragment)
    }

    fun navigateFromTenureToPdp() {
        this.findNavController(binding.pdpNavContainer.id)
            .navigate(TenureFragmentDirections.actionTenureFragmentToPdpMainFragment())
    }

    fun navigateFromPdpToProductDetails() {
        this.findNavController(binding.pdpNavContainer.id)
            .navigate(PdpMainFragmentDirections.actionPdpMainFragmentToProductDetailsFragment())
    }

    fun navigateFromPdpToOffers(data: OfferFragmentData, lineOfProduct: String = "") {
        this.findNavController(binding.pdpNavContainer.id)
            .navigate(PdpMainFragmentDirections.actionProductDetailsFragmentToOffersFragment2(data, lineOfProduct))
    }

    fun navigateToPlp() {
        startActivity(Intent(this, PlpActivity::class.java))
    }

    fun navigateToCart() {
        val intent = Intent(this, CartActivity::class.java)
        // Tells CartActivity which screen route to open first.
        intent.putExtra("CART_ROUTE", CartScreen.MainScreen.route)
        startActivity(intent)
    }

    fun navigateToWishList() {
        // Wish list needs a logged-in user; otherwise the login screen opens instead.
        if (Preferences.getLoggedInUser() != null) {
            startActivity(Intent(this, WishListActivity::class.java))
        } else {
            navigateToLoginScreen()
        }
    }

    fun navigateToSearch() {
        startActivity(Intent(this, SearchActivity::class.java))
    }

    fun navigateToLoginScreen() {
        // Launched for a result with request code 1234.
        startActivityForResult(
            Intent(this, LoginV2Activity::class.java),
            1234
        )
    }

    fun navigateToCitySelection() {
        CitySelectionFragment().show(this.supportFragmentManager, "CitySelectionFragment")
    }

    /*Method is used to refresh entire screen data*/
    fun refreshData(permanentLink: String = permalink) {
        // The pin code comes from app state, but the city id is read from Furlink rather than from
        // app state as in onCreate.
        val appState = (application as? AgoraApplication)?.appState
        viewModel.getProduct(
            Furlink.pdpNetworkDataSource,
            permanentLink,
            Furlink.cityId,
            appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            subCategories
        )
        // Badge themes are fetched alongside the product on every refresh.
        viewModel.getBadgeThemes(Furlink.pdpNetworkDataSource)
    }

    override fun onTenureSelected(currentTenure: TenureCardData) {
        // Both listener paths store only the tenure value, which the two logging methods later use
        // to find the matching payment plan.
        viewModel.updateCurrentTenure(currentTenure.tenure)

    }

    override fun onTenureSelectedV2(currentTenure: TenureCardData) {
        viewModel.updateCurrentTenure(currentTenure.tenure)
    }

    /**
     * Logs an event for the given screen name and event name
     * @param [screenName] The name of the screen where the event occurred
     * @param [eventName] The name of the event
     * @param [extraAttributes] Any extra attributes to be added to the event
     */
    fun logEvent(
        screenName: String,
        eventName: String,
        extraAttributes: HashMap<String, Any?>? = null,
        shouldSendToSingular: Boolean = false
    ) {
        // Nothing is sent until product data is a PdpResponseDto.
        val pdpResponseDto = viewModel.productData.value as? PdpResponseDto ?: return
        val upFrontOffers = pdpResponseDto.upfrontOffers
        // Picks the first payment plan whose tenure equals the current one; for example, with a
        // current tenure of 6 and plans of 3, 6 and 12, the second plan is chosen, and a null
        // current tenure matches none.
        val currentTenureData = upFrontOffers?.paymentPlans?.firstOrNull {
            viewModel.currentTenure.value != null &&
                it?.tenure == viewModel.currentTenure.value
        }
        // For example, collection labels "Sofa" and null join to "Sofa, ", while an empty
        // collection list gives null rather than an empty string.
        val eventData = hashMapOf<String, Any?>(
            "product_id" to pdpResponseDto.id,
            "collections" to pdpResponseDto.collection?.takeIf { it.isNotEmpty() }?.joinToString { collection ->
                collection?.label ?: ""
            },
            "stock_flag" to if (pdpResponseDto.available == true) "true" else "false",
            "lineofproduct" to pdpResponseDto.lineOfProduct,
            "final_price" to if (pdpResponseDto.lineOfProduct == "RENT") {
                // RENT products report tenure-specific prices, which stay null until a tenure is
                // selected; other lines use the base price break-up.
                currentTenureData?.monthlyRental?.value
            } else {
                pdpResponseDto.priceBreakUp?.basePrice?.value
            },
            "discount_ratio" to if (pdpResponseDto.lineOfProduct == "RENT") {
                currentTenureData?.totalDiscountPercentage?.value
            } else {
                pdpResponseDto.priceBreakUp?.baseDiscountPercentage?.value
            },
            "strike_price" to if (pdpResponseDto.lineOfProduct == "RENT") {
                currentTenureData?.strikePrice?.value
            } else {
                pdpResponseDto.priceBreakUp?.strikePrice?.value
            },
            "product_badge" to pdpResponseDto.badge?.label
        )
        // Each variant label becomes its own key holding the chosen option label; entries with a
        // null label are skipped, and the Offer Listing Page omits variants entirely.
        if (screenName != "Offer Listing Page") {
            pdpResponseDto.variantConfiguration?.forEach { variantConfiguration ->
                eventData[variantConfiguration?.label ?: return@forEach] = variantConfiguration.option?.label
            }
        }
        // Written after the variants, so it overwrites any variant labelled "tenure_selected".
        eventData["tenure_selected"] = viewModel.currentTenure.value
        // Caller attributes go in last and therefore replace any computed value with the same key.
        extraAttributes?.apply { eventData.putAll(this) }
        Events.sendEvent(this, screenName = screenName, eventName = eventName, eventData, shouldSendToSingular)
    }

    /**
     * Logs a tenure event for the given screen name and event name
     * @param [screenName] The name of the screen where the event occurred
     * @param [eventName] The name of the event
     * @param [extraAttributes] Any extra attributes to be added to the event
     */
    fun logTenureEvent(
        screenName: String,
        eventName: String,
        extraAttributes: HashMap<String, Any?>? = null,
        shouldSendToSingular: Boolean = false
    ) {
        // Same payload as logEvent, plus the discount and savings of the selected tenure plan.
        val pdpResponseDto = viewModel.productData.value as? PdpResponseDto ?: return
        val upFrontOffers = pdpResponseDto.upfrontOffers
        val currentTenureData = upFrontOffers?.paymentPlans?.firstOrNull {
            viewModel.currentTenure.value != null &&
                it?.tenure == viewModel.currentTenure.value
        }
        val tenurePlans = upFrontOffers?.toTenurePlans()
        // Unlike the payment-plan lookup above, this has no null guard, so with no tenure selected
        // it matches a plan whose tenure is null.
        val currentTenurePlan = tenurePlans?.firstOrNull { it?.tenure == viewModel.currentTenure.value }
        val eventData = hashMapOf<String, Any?>(
            "product_id" to pdpResponseDto.id,
            "collections" to pdpResponseDto.collection?.takeIf { it.isNotEmpty() }?.joinToString { collection ->
                collection?.label ?: ""
            },
            "stock_flag" to if (pdpResponseDto.available == true) "true" else "false",
            "lineofproduct" to pdpResponseDto.lineOfProduct,
            "final_price" to if (pdpResponseDto.lineOfProduct == "RENT") {
                currentTenureData?.monthlyRental?.value
            } else {
                pdpResponseDto.priceBreakUp?.basePrice?.value
            },
            "discount_ratio" to if (pdpResponseDto.lineOfProduct == "RENT") {
                currentTenureData?.totalDiscountPercentage?.value
            } else {
                pdpResponseDto.priceBreakUp?.baseDiscountPercentage?.value
            },
            "tenure_discount" to currentTenurePlan?.discountPercentage,
            "total_savings" to currentTenurePlan?.totalSavings,
            "strike_price" to if (pdpResponseDto.lineOfProduct == "RENT") {
                currentTenureData?.strikePrice?.value
            } else {
                pdpResponseDto.priceBreakUp?.strikePrice?.value
            },
            "product_badge" to pdpResponseDto.badge?.label
        )
        if (screenName != "Offer Listing Page") {
            pdpResponseDto.variantConfiguration?.forEach { variantConfiguration ->
                eventData[variantConfiguration?.label ?: return@forEach] = variantConfiguration.option?.label
            }
        }
        // Overrides any variant keyed "tenure_selected", and caller attributes below still win
        // over it.
        eventData["tenure_selected"] = viewModel.currentTenure.value
        extraAttributes?.apply { eventData.putAll(this) }
        Events.sendEvent(this, screenName = screenName, eventName = eventName, eventData, shouldSendToSingular)
    }

    override fun onStart() {
        super.onStart()
        // Asks MoEngage to show an in-app nudge on every start, including returns from other
        // activities.
        MoEInAppHelper.getInstance().showNudge(this)
    }
}
