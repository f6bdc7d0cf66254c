/*
 * Builds the profile screen as one RecyclerView list of Groupie items, links each row's click to a
 * navigation method on the host HomeActivity, and keeps the rows in step with ProfileViewModel
 * LiveData. onActivityCreated gets the view model and calls initAdapter, which creates the items,
 * registers observers on viewLifecycleOwner, adds every row to groupAdapter in screen order and
 * attaches the adapter to the recycler. Optional rows sit inside CollapsibleSection wrappers that
 * the observers expand or collapse. onResume asks the view model to reload each piece of state,
 * and the resulting LiveData values flow back into the rows through those observers.
 */
package com.brabevex.android.home.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import com.brabevex.android.R
import com.brabevex.android.common.Analytics
import com.brabevex.android.data.remote.RemoteConfigService
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.profile.item.AppUpdateItem
import com.brabevex.android.home.profile.item.ExpandableNavHeaderAndFooter
import com.brabevex.android.home.profile.item.NavHeaderAndFooter
import com.brabevex.android.home.profile.item.OnboardingStatusItem
import com.brabevex.android.home.profile.item.ProfileItem
import com.brabevex.android.home.profile.item.SubNavHeaderAndFooter
import com.brabevex.android.onboarding.onboardinghome.OnBoardingHomeActivity
import com.brabevex.android.ui.activity.UpdatePinDialog
import com.brabevex.android.util.section.CollapsibleSection

class ProfileFragment : Fragment() {

    /**
     * Null until onActivityCreated assigns it, so every viewModel?. call made earlier does
     * nothing.
     */
    var viewModel: ProfileViewModel? = null
    /**
     * Built in initAdapter from the adapter's span count and span lookup, so each item sets its
     * own width in the grid.
     */
    private lateinit var groupLayoutManager: GridLayoutManager

    /**
     * Created with the fragment; initAdapter adds every row to it, and insertion order is display
     * order.
     */
    private val groupAdapter = GroupAdapter<ViewHolder>()


    /**
     * Each toggle wraps one optional row or group, and observers or the remote-config check call
     * expand or collapse on it.
     */
    private lateinit var logoutToggle: CollapsibleSection
    private lateinit var myOrdersToggle: CollapsibleSection
    private lateinit var loyaltyToggle: CollapsibleSection
    private lateinit var onboardingToggleMenu: CollapsibleSection
    private lateinit var appUpdateToggle: CollapsibleSection

    // menus
    private lateinit var logoutMenu: NavHeaderAndFooter
    private lateinit var myOrdersMenu: NavHeaderAndFooter
    private lateinit var mySubscriptionMenu: NavHeaderAndFooter
    private lateinit var paymentInvoiceMenu: NavHeaderAndFooter
    private lateinit var paymentSettingMenu: NavHeaderAndFooter
    private lateinit var wishListMenu: NavHeaderAndFooter
    private lateinit var offerMenu: NavHeaderAndFooter
    private lateinit var referAFriendMenu: NavHeaderAndFooter
    private lateinit var citySelectionMenu: NavHeaderAndFooter
    private lateinit var helpMenu: NavHeaderAndFooter
    private lateinit var rateUsMenu: NavHeaderAndFooter
    private lateinit var notificationMenu: NavHeaderAndFooter
    /**
     * The header row's own click lambda is empty, and its three child rows open the rewards
     * screens.
     */
    private lateinit var loyaltyExpandableMenu: ExpandableGroup
    private lateinit var onboardingMenu: OnboardingStatusItem
    private lateinit var profileMenu: ProfileItem
    private lateinit var appUpdateMenu: AppUpdateItem


    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    /**
     * Runs after onCreateView, so the view and viewLifecycleOwner that initAdapter needs already
     * exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProviders scopes the model to this fragment, so its state outlives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)
        initAdapter()
    }

    private fun initAdapter() {
        groupLayoutManager = GridLayoutManager(activity, groupAdapter.spanCount)
        groupLayoutManager.spanSizeLookup = groupAdapter.spanSizeLookup


        // A tap goes through onProfileViewClick, which checks that the activity is present and not
        // finishing before calling into it.
        profileMenu = ProfileItem {
            onProfileViewClick()
        }

        // The click only starts logoutNetwork; the loader, navigation and error toast are driven
        // by the logoutState observer below.
        logoutMenu = NavHeaderAndFooter("Logout", null, R.drawable.ic_logout_new) { viewModel?.logoutNetwork() }
        logoutToggle = CollapsibleSection().apply {
            add(logoutMenu)
        }
        // Progress shows the loader, Success hides it and goes to splash, and Error hides it and
        // shows a toast; each branch casts the host to HomeActivity, so any other host throws
        // ClassCastException.
        viewModel?.logoutState?.observe(viewLifecycleOwner, Observer { logoutState ->
            when (logoutState) {
                is ProfileViewModel.Logout.Progress -> (activity as HomeActivity).showOrHideLoader(
                    true
                )
                is ProfileViewModel.Logout.Success -> {
                    (activity as HomeActivity).showOrHideLoader(false)
                    (activity as HomeActivity).navigateToSplash()
                }
                is ProfileViewModel.Logout.Error -> {
                    (activity as HomeActivity).showOrHideLoader(false)
                    Toast.makeText(activity, "Logout failed", Toast.LENGTH_LONG).show()
                }
            }
        })

        // The user value is unwrapped with !!, so a null emission throws; a logged-in user expands
        // the logout section and any other state collapses it.
        viewModel?.userInfo?.observe(viewLifecycleOwner, Observer { user ->
            profileMenu.update(
                user!!.isUserLoggedIn, user.userDisplayName,
                user.userEmail, user.userPhone
            )
            if (user.isUserLoggedIn) {
                logoutToggle.expand()
            } else {
                logoutToggle.collapse()
            }
        })

        // onboarding
        onboardingMenu = OnboardingStatusItem { onOnbordingClick() }
        onboardingToggleMenu = CollapsibleSection().apply {
            add(onboardingMenu)
        }

        // While onboarding is in progress the row gets the percentage and its section expands;
        // otherwise the row is cleared with null and the section collapses.
        viewModel?.onboardingState?.observe(viewLifecycleOwner, Observer { state ->
            if (state!!.isOnboarding) {
                onboardingMenu.update(state.onboardingPercentage)
                onboardingToggleMenu.expand()
            } else {
                onboardingMenu.update(null)
                onboardingToggleMenu.collapse()
            }
        })

        // location
        citySelectionMenu = NavHeaderAndFooter("Location", null, R.drawable.ic_location_new) {
            // The click does not navigate directly; the view model's answer comes back through the
            // addressSelection observer.
            viewModel?.selectAddressSelectionFlow()
        }

        viewModel?.cityState?.observe(viewLifecycleOwner, Observer { selectedCity ->
            citySelectionMenu.updateHeader(selectedCity!!)
        })

        // app update
        appUpdateMenu = AppUpdateItem {
            (activity as HomeActivity).checkForUpdate()
        }

        // True opens UpdatePinDialog with flag COMMON; false opens city selection on the host.
        viewModel?.addressSelection?.observe(viewLifecycleOwner, Observer { isPinCodeFlow ->
            if (isPinCodeFlow) {
                val intent = Intent(activity as HomeActivity, UpdatePinDialog::class.java)
                intent.putExtra("flag", "COMMON")
                startActivity(intent)
            } else {
                (activity as HomeActivity).navigateToCitySelection()
            }
        })


        // my orders
        myOrdersMenu = NavHeaderAndFooter("My Orders", null, R.drawable.ic_my_orders) {
            (activity as HomeActivity).navigateToOrdersScreen()
            // Tracked after navigation is requested, so every tap on My Orders records one event.
            Analytics.trackMyOrdersClick()
        }
        paymentSettingMenu =
            NavHeaderAndFooter("Payment Settings", null, R.drawable.ic_payment_settings_new) {
                (activity as HomeActivity).navigateToPaymentSettings()
            }
        mySubscriptionMenu =
            NavHeaderAndFooter("My Subscription", null, R.drawable.ic_my_subscription_new) {
                (activity as HomeActivity).navigateToSubscription()
            }
        paymentInvoiceMenu =
            NavHeaderAndFooter("Payment & Invoices", null, R.drawable.ic_payment_and_invoices_new) {
                (activity as HomeActivity).navigateToPaymentAndInvoices()
            }
        // Each emission replaces the Payment & Invoices footer text; the value is unwrapped with
        // !!, so null throws.
        viewModel?.monthlyRental?.observe(viewLifecycleOwner, Observer {
            paymentInvoiceMenu.updateFooter(it!!)
        })
        wishListMenu = NavHeaderAndFooter("Wishlist", null, R.drawable.ic_wishlist_new) {
            (activity as HomeActivity).navigateToWishList()
        }
        referAFriendMenu = NavHeaderAndFooter("Refer a friend", null, R.drawable.ic_refer_new) {
            (activity as HomeActivity).navigateToReferAFriend()
        }
        offerMenu = NavHeaderAndFooter("Offers", null, R.drawable.ic_offers_new) {
            (activity as HomeActivity).navigateToOffers()
        }
        rateUsMenu = NavHeaderAndFooter("Rate Us", null, R.drawable.ic_rate_us_new) {
            (activity as HomeActivity).navigateToRateUs()
        }
        notificationMenu = NavHeaderAndFooter("Notifications", null, R.drawable.ic_notification_new) {
            (activity as HomeActivity).navigateToNotification()
        }

        // Groupie ExpandableGroup keeps the header as the first item and shows or hides the added
        // children under it.
        loyaltyExpandableMenu = ExpandableGroup(
            ExpandableNavHeaderAndFooter(
                "Brabevex First", null,
                R.drawable.ic_brabevex_first_new
            ) {}
        ).apply {
            add(SubNavHeaderAndFooter("Rewards Store", null) {
                (activity as HomeActivity).navigateToRewardsStore()
            })
            add(SubNavHeaderAndFooter("Rewards Home", null) {
                (activity as HomeActivity).navigateToRewardsHome()
            })
            add(SubNavHeaderAndFooter("Passbook", null) {
                (activity as HomeActivity).navigateToPassbook()
            })
        }

        loyaltyToggle = CollapsibleSection().apply {
            add(loyaltyExpandableMenu)
        }
        // A null value throws because of !!; true expands the loyalty section and false collapses
        // it.
        viewModel?.isLoyalty?.observe(viewLifecycleOwner, Observer { isLoyalty ->
            if (isLoyalty!!) {
                loyaltyToggle.expand()
            } else {
                loyaltyToggle.collapse()
            }
        })


        // Starts collapsed, so the update row stays hidden until showUpdateButton emits true.
        appUpdateToggle = CollapsibleSection().apply {
            collapse()
        }

        viewModel?.showUpdateButton?.observe(viewLifecycleOwner, Observer { showAppUpdateButton ->
            if (showAppUpdateButton) {
                appUpdateToggle.expand()
            } else {
                appUpdateToggle.collapse()
            }
        })

        // The row is added after the observer is registered; it still sits inside the section, so
        // the section's current state applies to it.
        appUpdateToggle.add(appUpdateMenu)


        myOrdersToggle = CollapsibleSection().apply {
            add(myOrdersMenu)
        }

        // Checked once while the list is built; onResume does not re-read it, so a changed config
        // only shows after the view is built again.
        if (RemoteConfigService.isOrderTrackingStable()) {
            myOrdersToggle.expand()
        } else {
            myOrdersToggle.collapse()
        }


        helpMenu = NavHeaderAndFooter("Help", null, R.drawable.ic_help_new) {
            (activity as HomeActivity).navigateToHelpUs()
        }

        // The order of these calls is the order on screen: profile header first, logout section
        // last.
        groupAdapter.add(profileMenu)

        groupAdapter.add(onboardingToggleMenu)
        groupAdapter.add(appUpdateToggle)
        groupAdapter.add(loyaltyToggle)
        groupAdapter.add(citySelectionMenu)
        groupAdapter.add(myOrdersToggle)

        groupAdapter.add(mySubscriptionMenu)
        groupAdapter.add(paymentInvoiceMenu)
        groupAdapter.add(paymentSettingMenu)
        groupAdapter.add(offerMenu)
        groupAdapter.add(wishListMenu)
        groupAdapter.add(referAFriendMenu)
        groupAdapter.add(helpMenu)
        groupAdapter.add(rateUsMenu)
        groupAdapter.add(notificationMenu)
        groupAdapter.add(logoutToggle)

        // view!! is non-null here because initAdapter runs from onActivityCreated, after
        // onCreateView returned the layout.
        val recycler = view!!.findViewById<RecyclerView>(R.id.profileRecycler)
        recycler.apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
        }
    }

    /**
     * Opens the onboarding screen with source set to Home.
     */
    private fun onOnbordingClick() {
        val intent = Intent(activity, OnBoardingHomeActivity::class.java)
        intent.putExtra("source", "Home")
        startActivity(intent)
    }

    /**
     * Skips the call when the fragment is detached or the activity is finishing, so a late tap
     * does not reach a dying activity.
     */
    private fun onProfileViewClick() {
        if (activity != null && !activity!!.isFinishing) {
            (activity as HomeActivity).onProfileViewClick(Bundle())
        }
    }

    /**
     * Builds a fragment with no arguments; everything it shows comes from the view model.
     */
    companion object {
        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Runs after onActivityCreated, so viewModel is set here; each call reloads one piece of
     * state, and its result reaches the rows through the observers from initAdapter.
     */
    override fun onResume() {
        super.onResume()

        viewModel?.run {
            loadSelectedCity()
            loadUserInfo()
            fetchOnbaordingStatus()
            fetchLoyaltyStatus()
            fetchMonthlyBillingAmount()
            fetchAppUpdateStatus()
        }
    }


}
