/*
 * Hosts the home screen: a bottom navigation bar bound to a nav host whose tabs show the home
 * fragments, plus a chat icon, deep-link and "route" extra handling, and many public entry points
 * that fragments and deep links call to open other screens. onCreate connects the view model's
 * cart, user segment and wish-list LiveData to the application's shared appState, starts the cart
 * fetch, and schedules tab switches 500 ms after the activity starts. onStart fetches the user
 * segment again and onStop asks for a home refresh. A wish-list preference listener is registered
 * in onCreate and removed in onDestroy. The event helpers build a map of widget fields and send it
 * through Events under a fixed event name.
 */
package com.brabevex.android.home

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import com.brabevex.android.transitions.FabTransform
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.brabevex.android.AgoraApplication
import com.brabevex.android.BuildConfig
import com.brabevex.android.R
import com.brabevex.android.cart.CartActivity
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.databinding.ActivityHomeBinding
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.help.WelraroHelper
import com.brabevex.android.home.fragment.BuyHomeFragment
import com.brabevex.android.home.fragment.CitySelectionFragment
import com.brabevex.android.home.fragment.BrabevexHomeFragment
import com.brabevex.android.home.fragment.ProfileFragment
import com.brabevex.android.home.fragment.RentHomeFragment
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.Furlink
import com.brabevex.android.search.SearchActivity
import com.brabevex.android.sparrow.Survey
import com.brabevex.android.util.Const
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.Util
import com.brabevex.android.wishlist.ui.WishListActivity
import com.brabevex.zenith.network.Unlmtd
import com.moengage.inapp.MoEInAppHelper
import com.surveysparrow.ss_android_sdk.SurveySparrow
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@AppDeepLink("home/buy", "home/rent", "home/rent/{city}", "my/home", "chatbot", "/rent")
@WebDeepLink("home/buy", "home/rent", "home/rent/{city}", "my/home", "chatbot")
class HomeActivity : AppCompatActivity(), CitySelectionFragment.CitySelectionInterface {

    private val viewModel: HomeViewModel by viewModels()
    private lateinit var binding: ActivityHomeBinding
    /**
     * Holds the survey launched from the user-segment observer. While it is non-null, later
     * segment updates launch no further survey. cancelSurveyJob clears it.
     */
    var surveyJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setLightStatusBarColor(window, this, R.color.white, R.color.white)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.homeNavContainer) as NavHostFragment
        val navController = navHostFragment.navController

        // With the tint list set to null, the menu icons keep their own drawable colours instead
        // of one tint applied to every item.
        binding.homeBottomNav.itemIconTintList = null
        // This has to run before the listener set below. The later setOnItemSelectedListener
        // replaces the one this call installs, so the search item's custom handling takes effect.
        binding.homeBottomNav.setupWithNavController(navController)

        // The listener is a property initialised when the activity is constructed, before onCreate
        // runs, so it already exists when it is registered here.
        Preferences.sharedPreferences?.registerOnSharedPreferenceChangeListener(sharedPreferencesListener)
        actionOnDeepLinks()

        // The icon shows only when the remote flag is exactly true. Missing flags, or a null home
        // value, hide it.
        binding.chatIv.visibility = if (RemoteConfig.chatIconFlags?.home == true) View.VISIBLE else View.GONE

        binding.chatIv.setOnClickListener {
            WelraroHelper.loadWelraroChat(this, screenName = getCurrentScreenName())
        }

        // Returning false for the search item leaves it unselected, so the previously selected tab
        // stays highlighted while Unlmtd.launch() runs. Every other item is routed to its nav
        // destination and marked selected.
        binding.homeBottomNav.setOnItemSelectedListener { item ->
            if (item.itemId == R.id.bottomNavSearch) {
                Unlmtd.launch()
                false
            } else {
                NavigationUI.onNavDestinationSelected(
                    item,
                    Navigation.findNavController(this, R.id.homeNavContainer)
                )
                true
            }
        }

        // This is null when the application is not an AgoraApplication. Every later appState use
        // is then skipped through the safe calls.
        val appState = (application as? AgoraApplication)?.appState
        appState?.let { viewModel.monitorAppState(it) }

        viewModel.cartData.observe(this) { t ->
            if (t != null) {
                appState?.updateCartState(t)
            }
        }

        // Each non-null segment result is copied into appState. A survey is launched at most once
        // per appState, because surveyShownOnHome is set before the launch and the surveyJob null
        // check blocks repeats while the job exists.
        viewModel.userSegment.observe(this) { data ->
            if (data != null) {
                appState?.updateUserSegment(data.segments)

                if (surveyJob == null) {
                    appState?.apply {
                        if (!surveyShownOnHome) {
                            surveyShownOnHome = true
                            surveyJob = Survey.launchSurvey(
                                this@HomeActivity,
                                this@HomeActivity.lifecycleScope,
                                Survey.Trigger.GLOBAL_HOME
                            )
                        }
                    }
                }
            }
        }


        // Missing values fall back to city "1" and the default pin code. For example, with no
        // appState at all, the cart is requested for city "1" with Const.DEFAULT_PIN_CODE.
        val cityId = appState?.cityId?.value?.toString() ?: "1"
        val pinCode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        viewModel.getCartData(Furlink.cartNetworkDataSource, cityId, pinCode)

        // The "buy"/"rent" test runs on the whole data URI string, so any URI containing those
        // letters anywhere matches.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            if (intent?.data?.toString()?.contains("buy") == true) {
                // Navigation runs on the UI thread after 500 ms, once the activity is started, and
                // is dropped if it is destroyed first. "buy" is checked before "rent", so a link whose
                // text contains both opens the Buy tab.
                lifecycleScope.launchWhenStarted {
                    delay(500)
                    runOnUiThread { navigateFromFurToBuy() }
                }
            } else if (intent?.data?.toString()?.contains("rent") == true) {
                lifecycleScope.launchWhenStarted {
                    delay(500)
                    runOnUiThread { navigateFromFurToRent() }
                }
            }
        }
        // The city sheet opens on every creation until a city has been stored in Preferences.
        if (!Preferences.hasSelectedCity) navigateToCitySelection()
        // Non-null wish-list results are written to Preferences.wishListData. A null result leaves
        // the stored value unchanged.
        viewModel.wishListLiveData.observe(this@HomeActivity) {
            if (it != null)
                Preferences.wishListData = it
        }
        // The wish list is fetched here only when a user already exists at creation time.
        if (appState?.user?.value != null) {
            viewModel.getWishList(Furlink.wishListNetworkDataSource)
        }
        // LiveData also hands an already-set user to this observer once the activity becomes
        // active, so the refresh can run at startup as well as on each later user change.
        appState?.user?.observe(this@HomeActivity) {
            // After a logout the activity is already finishing and Furlink holds no session.
            if (!isFinishing) viewModel.refreshAllHomeData()
        }

        // This applies the "route" extra from the launch intent after the same 500 ms delay, as
        // onNewIntent does.
        lifecycleScope.launchWhenStarted {
            delay(500)
            runOnUiThread {
                // The extra is read from the intent that created the activity. Unknown or missing
                // routes do nothing.
                when (intent.extras?.getString("route")) {
                    "Buy" -> {
                        navigateFromFurToBuy()
                    }

                    "Rent" -> {
                        navigateFromFurToRent()
                    }

                    "home" -> {
                        navigateToHome()
                    }

                    else -> {

                    }
                }
            }
        }

    }

    private fun navigateToUnlmtd() {
        val appState = (application as? AgoraApplication)?.appState
        if (appState?.userSegment?.value?.contains("ACTIVE_UNLMTD_ASB") == true) {
            DeeplinkUtil.handleDeeplink("brabevex://layout?type=UNLMTD", this)
        } else if (appState?.userSegment?.value?.contains("ACTIVE_UNLMTD_CUSTOMER") == true) {
            DeeplinkUtil.handleDeeplink("brabevex://unlmtd/home", this)
        } else {
            DeeplinkUtil.handleDeeplink(("brabevex://unlmtd/home"), this)
        }
    }

    private fun actionOnDeepLinks() {
        // Only the substring "/chatbot" is checked, and only on the creating intent. The chat then
        // opens with whatever screen name getCurrentScreenName finds at that moment.
        if (intent.data?.toString()?.contains("/chatbot") == true) {
            WelraroHelper.loadWelraroChat(this, screenName = getCurrentScreenName())
        }
    }

    /**
     * Setting surveyShownOnHome before cancelling keeps the segment observer from relaunching the
     * survey once surveyJob is back to null.
     */
    fun cancelSurveyJob() {
        (application as? AgoraApplication)?.appState?.surveyShownOnHome = true
        surveyJob?.cancel()
        surveyJob = null
    }

    /**
     * Only the nav host's first child fragment is checked. Any type other than the four listed, or
     * no fragment at all, gives null, which is passed on to the chat as the screen name.
     */
    private fun getCurrentScreenName(): String? {
        var currentScreenName: String? = null
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.homeNavContainer)
        val firstFragmentChildren = navHostFragment?.let {
            it.childFragmentManager.fragments.getOrNull(0)
        }
        when (firstFragmentChildren) {
            is BrabevexHomeFragment -> currentScreenName = "Global Home Page"
            is BuyHomeFragment -> currentScreenName = "Buy Home Page"
            is RentHomeFragment -> currentScreenName = "Rent Home Page"
            is ProfileFragment -> currentScreenName = "My Profile"
        }
        return currentScreenName
    }

    override fun onStart() {
        super.onStart()
        // The segment is fetched again each time the activity becomes visible. The observer in
        // onCreate then updates appState, but the survey guard prevents a second survey.
        viewModel.getUserSegment(Furlink.metaNetworkDataSource)
        MoEInAppHelper.getInstance().showNudge(this)

        // When UNLMTD is enabled, the first menu item's icon is replaced and its title set to
        // "UNLMTD". This happens on every start, not just once.
        if (RemoteConfig.isUnlmtdEnabled()) {
            binding.homeBottomNav.menu.getItem(0)
                ?.setIcon(ContextCompat.getDrawable(this, R.drawable.nav_unlmtd_selector))
            binding.homeBottomNav.menu.getItem(0)?.title = "UNLMTD"
        }
    }

    override fun onResume() {
        super.onResume()
        // Debug builds never see the update dialog. The build-type check ignores letter case.
        if (!BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true)) {
            val updateDialogInfo = RemoteConfig.updateDialogInfo
            // Without remote info the threshold is 0, so no version code falls below it. For
            // example, version 120 with lastSupportedVersion 125 shows the dialog, while version
            // 125 does not.
            val lastSupportedVersion = updateDialogInfo?.lastSupportedVersion ?: 0
            if (BuildConfig.VERSION_CODE < lastSupportedVersion) {
                val text = updateDialogInfo?.text ?: "App version not supported"
                val buttonText = updateDialogInfo?.ctaText ?: "Update"
                // A missing canDismiss value is passed to the dialog as false.
                val isFinishPositiveAction = updateDialogInfo?.canDismiss ?: false

                Util.showUpdateDialog(text, buttonText, isFinishPositiveAction, this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 911 with RESULT_OK is handled. The result's data URI string is
        // converted by SurveySparrow.toJSON and passed to Survey's success callback.
        if (requestCode == 911 && resultCode == RESULT_OK) {
            val resultUrl = data!!.data.toString()
            val ssResponse = SurveySparrow.toJSON(resultUrl)
            Survey.successfulSubmissionCallback(this, ssResponse)
        }
    }

    override fun onStop() {
        super.onStop()
        // Each time the activity leaves the screen, the view model is asked to refresh the home
        // data, so it is ready when the activity is shown again.
        viewModel.refreshHomeData()
    }

    /**
     * This sends "Widget Clicked" with source_page set to the same screen name that is passed as
     * the event's screen.
     */
    fun logCTAClickedEvent(screenName: String, widgetId: Int?, widgetName: String?) {
        val data = hashMapOf<String, Any?>(
            "widget_id" to widgetId,
            "source_page" to screenName,
            "widget_name" to widgetName
        )
        Events.sendEvent(this, screenName, "Widget Clicked", data)
    }

    fun sendFooterClickEvent(screenName: String, widgetId: Int?, widgetName: String?) {
        val data = hashMapOf<String, Any?>(
            "widget_id" to widgetId,
            "widget_name" to widgetName
        )
        Events.sendEvent(this, screenName, "Widget Footer Clicked", data)

    }

    /**
     * The caller's params are added after the widget fields, so a params entry with the key
     * "widget_id" or "widget_name" replaces the value built here.
     */
    fun sendWidgetClickEvent(
        screenName: String,
        widgetId: Int?,
        widgetName: String?,
        params: HashMap<String, Any?>
    ) {
        val map = hashMapOf<String, Any?>(
            "widget_id" to widgetId,
            "widget_name" to widgetName,
        )
        map.putAll(params)
        Events.sendEvent(this, screenName, "Widget Clicked", map)
    }

    fun sendHeaderClickEvent(screenName: String, widgetId: Int?, widgetName: String?) {
        val map = hashMapOf<String, Any?>(
            "widget_id" to widgetId,
            "widget_name" to widgetName,
        )
        Events.sendEvent(this, screenName, "Widget Header Clicked", map)
    }

    private fun showCitiesSheet() {
        val citySelectionSheet = CitySelectionFragment()
        // The sheet's selection result comes back through CitySelectionInterface, which this
        // activity implements.
        citySelectionSheet.show(supportFragmentManager, "CitySelectionFragment")
    }

    /**
     * This selects the destination of the menu item at index 1. The tab that appears depends on
     * the menu's order, not on an id lookup.
     */
    fun navigateFromFurToBuy() {
        val menuItem = binding.homeBottomNav.menu.getItem(1)
        menuItem?.let {
            NavigationUI.onNavDestinationSelected(
                it,
                Navigation.findNavController(this, R.id.homeNavContainer)
            )
        }
    }
    /** The older screens' name for going back to the home tab. */
    fun showHome() = navigateToHome()

    private fun navigateToHome() {
        // Index 2 of the bottom menu is treated as the home tab.
        val menuItem = binding.homeBottomNav.menu.getItem(2)
        menuItem?.let {
            NavigationUI.onNavDestinationSelected(
                it,
                Navigation.findNavController(this, R.id.homeNavContainer)
            )
        }
    }

    fun navigateFromFurToRent() {
        // Index 3 of the bottom menu is treated as the Rent tab.
        val menuItem = binding.homeBottomNav.menu.getItem(3)
        menuItem?.let {
            NavigationUI.onNavDestinationSelected(
                it,
                Navigation.findNavController(this, R.id.homeNavContainer)
            )
        }
    }

    fun navigateToPlp() {
        val intent = Intent(this, PlpActivity::class.java)
        startActivity(intent)
    }

    /** The legacy cart (cart/CartFragment) hosted here: the screen's title is the cart's. */
    fun cartSetup() {
        title = getString(R.string.addon_cart)
    }

    /** The legacy cart's empty state: to the products. */
    fun openProductsPage() = navigateToPlp()

    fun navigateToCart() {
        val intent = Intent(this, CartActivity::class.java)
        // CartActivity is opened on its main screen route through the "CART_ROUTE" extra.
        intent.putExtra("CART_ROUTE", CartScreen.MainScreen.route)
        startActivity(intent)
    }
    fun navigateToWishList() {
        // Without a logged-in user, the login screen opens instead of the wish list.
        if (Preferences.loggedInUser != null) {
            val intent = Intent(this, WishListActivity::class.java)
            startActivity(intent)
        }else{
            navigateToLoginScreen()
        }
    }

    fun navigateToSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        startActivity(intent)
    }

    fun navigateToLoginScreen() {
        startActivity(Intent(this, LoginV2Activity::class.java))
    }

    fun navigateToCitySelection() {
        showCitiesSheet()
    }

    /** The offers card of the older listing's offer button: the offer texts, grown from the button. */
    fun navigateToOfferDialog(view: View, offerTexts: ArrayList<String>) {
        // The offer texts travel as a string-list extra. The FAB colour extra, together with the
        // shared-element transition from the tapped view, lets FabTransform grow the dialog out of
        // the button.
        val intent = Intent(this, com.brabevex.android.home.offer.OfferDialog::class.java).putStringArrayListExtra("OFFER_TEXT", offerTexts)
            .putExtra(FabTransform.EXTRA_FAB_COLOR, getColor(R.color.tocColor))
        startActivity(intent, android.app.ActivityOptions.makeSceneTransitionAnimation(this, view, FabTransform.TRANSITION_NAME).toBundle())
    }

    /** The fCash passbook (profile, bottom sheet, rewards_passbook link). */
    /** The older package list on the tab of [type] (a room or category name; all when null). */
    fun showPLP(type: String?) = startActivity(Intent(this, com.brabevex.android.ui.activity.PackageGroupsListActivity::class.java)
        .putExtra("source", "Home").apply { if (type != null) putExtra("package_group_type", type) })
    /** The older package list on the tab of the collection [name], e.g. "Award Winners". */
    fun showCollection(name: String) = showPLP(name)

    fun navigateToPassbook() {
        startActivity(Intent(this, com.brabevex.android.loyalty.LoyaltyPassBookActivity::class.java))
    }

    /** The support sheet's FAQ row: the help centre, as HelpSectionActivity's FAQ tile opens it (no contact-us without a user). */
    fun navigateToFAQ() = if (com.brabevex.android.util.SharedPreferencesManager.getInstance().user != null) zendesk.support.guide.HelpCenterActivity.builder().show(this)
        else zendesk.support.guide.HelpCenterActivity.builder().withContactUsButtonVisible(false).withShowConversationsMenuButton(false)
            .show(this, zendesk.support.guide.ViewArticleActivity.builder().withContactUsButtonVisible(false).config())
    /**
     * The link comes from a string resource and is opened by DimensionUtils.openLink.
     */
    fun navigateToTOC() = com.brabevex.android.util.DimensionUtils.openLink(getString(R.string.t_n_c_link), this)
    fun navigateToPrivacy() = com.brabevex.android.util.DimensionUtils.openLink(getString(R.string.privacy_link), this)
    // The deep links brabevex://rewards_landing, rewards_store, support and brabevex-first call these with their Bundle.
    @JvmOverloads fun navigateToRewardsHome(bundle: Bundle? = null) =
        startActivity(Intent(this, com.brabevex.android.loyalty.LoyaltyActivity::class.java).putExtra("source", "Home"))
    /**
     * This is the same activity as rewards home, with "show_loyalty_packages" set to true.
     */
    @JvmOverloads fun navigateToRewardsStore(bundle: Bundle? = null) = startActivity(Intent(this, com.brabevex.android.loyalty.LoyaltyActivity::class.java)
        .putExtra("source", "Home").putExtra("show_loyalty_packages", true))
    // The older profile menu's rows (home/profile/ProfileFragment), each opening its screen.
    fun navigateToOrdersScreen() = startActivity(Intent(this, com.brabevex.android.ordertracking.OrderTrackingActivity::class.java))
    fun navigateToPaymentSettings() = startActivity(Intent(this, com.brabevex.android.paymentsetting.PaymentSettingsActivity::class.java))
    fun navigateToSubscription() = startActivity(Intent(this, com.brabevex.android.subscription.SubscriptionActivity::class.java))
    /**
     * InvoiceActivity builds its own intent. "profile" is passed as the source argument.
     */
    fun navigateToPaymentAndInvoices() = com.brabevex.android.invoice.InvoiceActivity.start(this, "profile")
    fun navigateToReferAFriend() = startActivity(Intent(this, com.brabevex.android.ui.activity.ReferralActivity::class.java))
    fun navigateToOffers() = startActivity(Intent(this, com.brabevex.android.ui.activity.PromotionActivity::class.java))
    fun navigateToRateUs() = startActivity(Intent(this, com.brabevex.android.rating.RatingActivity::class.java))
    fun navigateToNotification() = startActivity(Intent(this, com.brabevex.android.ui.activity.NotificationActivity::class.java))
    fun navigateToHelpUs() = startActivity(Intent(this, com.brabevex.android.home.dynamichome.bottomsheet.HelpSectionActivity::class.java))
    /** The user's profile (the profile row, brabevex://myprofile). */
    fun onProfileViewClick(bundle: Bundle) = startActivity(Intent(this, com.brabevex.android.ui.activity.ProfileActivity::class.java))
    /** The app-update row: the app's store page. */
    fun checkForUpdate() = com.brabevex.android.util.PlayStoreHelper.openPlayStore(this)
    /** After a logout: the splash on a fresh task. */
    fun navigateToSplash() {
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before the splash
        // starts. finish() then closes this activity as well.
        startActivity(Intent(this, com.brabevex.android.ui.activity.SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
    /**
     * One dialog is created lazily and reused by every later show call.
     */
    private var loader: android.app.ProgressDialog? = null
    /** A blocking loader while the profile logs out. */
    fun showOrHideLoader(show: Boolean) {
        // Hiding before any loader has been created does nothing. Hiding keeps the instance, so
        // the next show reuses it.
        if (!show) return run { loader?.dismiss() }
        loader = loader ?: android.app.ProgressDialog(this).apply { setMessage("Please wait..."); setCancelable(false) }
        loader?.show()
    }
    /**
     * This sheet and the loyalty sheet below use the same dialog class and differ only in their
     * fragment tag.
     */
    fun showHelpBottomSheetIntent(bundle: Bundle) = com.brabevex.android.home.dynamichome.bottomsheet.BottomSheetDialog().show(supportFragmentManager, "HELP_SECTION")
    fun showLoyaltyBottomSheetIntent(bundle: Bundle) = com.brabevex.android.home.dynamichome.bottomsheet.BottomSheetDialog().show(supportFragmentManager, "LOYALTY_SECTION")

    private val sharedPreferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "wish-list" -> {
                // Only the "wish-list" key is handled. The current Preferences.wishListData is
                // pushed into the view model whenever that key changes.
                viewModel.setWishListSharedPrefValue(Preferences.wishListData)
            }
        }
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy so the preferences object stops calling
        // back into a destroyed activity.
        Preferences.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(
            sharedPreferencesListener
        )
        super.onDestroy()
    }

    override fun locationChanged(locationChanged: Boolean) {

    }

    /**
     * An activity that already exists switches tabs from the new intent's "route" extra right
     * away, without the 500 ms delay used in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        runOnUiThread {
            when (intent?.extras?.getString("route")) {
                "Buy" -> {
                    navigateFromFurToBuy()
                }

                "Rent" -> {
                    navigateFromFurToRent()
                }
                "home" -> {
                    navigateToHome()
                }

                else -> {

                }
            }
        }
    }
}
