/*
 * Shows the signed-in user's profile as a Compose screen inside a fragment, with a spinner while
 * loading, the menu list on success and a plain text message on error. Profile data comes from the
 * activity-scoped HomeViewModel, and a fetch is requested when the view is created and again
 * whenever the app's user becomes non-null. A logout signal from LoginV2ViewModel resets the
 * session in the app state and in Unlmtd, clears analytics, opens RoutingActivity and finishes the
 * host activity. Menu taps arrive through onItemClicked and handleLinkClick, and getIconId picks
 * each row's drawable.
 */
package com.brabevex.android.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.help.WelraroHelper
import com.brabevex.android.home.HomeViewModel
import com.brabevex.android.home.model.MenuData
import com.brabevex.android.home.model.ProfileData
import com.brabevex.android.home.model.ProfileDeeplinkData
import com.brabevex.android.login.LoginV2ViewModel
import com.brabevex.android.myorders.MyOrdersActivity
import com.brabevex.android.network.Furlink
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.subscriptions.SubscriptionsActivity
import com.brabevex.android.util.UIState
import com.brabevex.zenith.network.Unlmtd

class ProfileFragment : Fragment() {

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
     * even though the fragment itself may live on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (Furlink.application as? AgoraApplication)?.appState?.user?.observe(viewLifecycleOwner) {
            // A non-null user, for example right after a login, triggers a fresh profile fetch, so
            // the screen reflects the new account.
            if (it != null) homeViewModel.getProfile(Furlink.getHomeNetworkDataSource())
        }
        // The steps run in order: the ghost session is installed before the user is cleared, and
        // the next activity is started before this one finishes.
        viewModel.logout.observe(viewLifecycleOwner) {
            context?.let { Events.sendEvent(it, "My Profile", "Logout Button Clicked", HashMap()) }
            // An exception while building or applying the ghost session is only printed, so the
            // rest of the logout still runs.
            try {
                // The medium, city and ghost identifier come from the logout payload, and each
                // becomes null if the payload is null.
                val sessionToken = SessionToken("", it?.medium, it?.cityId, it?.ghostIdentifier)
                (Furlink.application as? AgoraApplication)?.appState?.updateGhostSession(sessionToken)
                Unlmtd.updateGhostSession(sessionToken)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            context?.applicationContext?.let { WelraroHelper.logout(it) }
            (Furlink.application as? AgoraApplication)?.appState?.updateUser(null)
            Unlmtd.logout()
            Furlink.application?.let { Events.resetAnalytics(it) }
            activity?.let {
                val intent = Intent(context, RoutingActivity::class.java)
                intent.addFlags(0)
                it.startActivity(intent)
            }
            // The snack bar is attached to this fragment's view just before the host activity
            // finishes.
            AgoraSnackBar.make(SnackBarType.INFO, "Logged out successfully", -1)
                .show(view)
            activity?.finish()
        }
        return ComposeView(requireContext()).apply {
            setContent {
                // The state starts as Loading and is remembered, so a recomposition keeps the last
                // value the observer delivered.
                val uiState = remember { mutableStateOf<UIState>(UIState.Loading) }
                // The observer is remembered, so each recomposition passes the same instance with
                // the same owner, and LiveData does not add a second registration.
                homeViewModel.profileData.observe(
                    viewLifecycleOwner,
                    remember { Observer { uiState.value = it } }
                )
                when (val state = uiState.value) {
                    is UIState.Loading -> {
                        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = minty5
                            )
                            // Dimmed overlay that swallows clicks while loading
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(gray2.copy(alpha = 0.5f))
                                    .clickable { }
                            ) {}
                        }
                    }
                    is UIState.Success -> {
                        // The Success payload is cast to ProfileData; a payload of any other type
                        // would throw here.
                        LoadUI(
                            ProfileLogoutAction(this@ProfileFragment),
                            ProfileLoginAction(this@ProfileFragment),
                            state.data as ProfileData
                        )
                    }
                    is UIState.Error -> {
                        Text(text = "Error")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * This fetch runs on every view creation; if the user is already non-null, the observer above
     * can ask for the profile a second time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeViewModel.getProfile(Furlink.getHomeNetworkDataSource())
    }

    /**
     * The name picks the screen to open, for example "ORDERS" opens MyOrdersActivity, and any name
     * not listed returns without starting anything.
     */
    internal fun onItemClicked(name: String) {
        val cls =
            when (name) {
                "ORDERS" -> MyOrdersActivity::class.java
                "SUBSCRIPTION" -> SubscriptionsActivity::class.java
                else -> return
            }
        startActivity(Intent(context, cls))
    }

    internal fun handleLinkClick(link: String) {
        context?.let {
            DeeplinkUtil.handleDeeplink("brabevex://web?link=$link", it)
        }
    }

    @Composable
    fun LoadUI(
        onLogoutClicked: () -> Unit,
        onLoginClicked: () -> Unit,
        data: ProfileData
    ) {
        // The dialog flag lives here and is handed to the list content, so the content can open
        // and close the logout dialog across recompositions.
        val showLogoutDialog = remember { mutableStateOf(false) }
        LazyColumn(modifier = Modifier.padding(bottom = 70.dp)) {
            // ProfileListContent returns a function that is then called with this LazyListScope as
            // its argument, which adds the rows to the list.
            ProfileListContent(data, onLoginClicked, this@ProfileFragment, onLogoutClicked, showLogoutDialog)(this)
        }
    }

    /**
     * The preview uses three sample menu entries and no-op actions, so it needs no view model.
     */
    @Preview
    @Composable
    fun PreviewScreen() {
        LoadUI(
            onLogoutClicked = { },
            onLoginClicked = { },
            data = ProfileData(
                listOf(
                    MenuData("ADD", "My Addresses", ProfileDeeplinkData("")),
                    MenuData("PAY", "My Payments", ProfileDeeplinkData("")),
                    MenuData("WISH", "My Wishlist", ProfileDeeplinkData(""))
                )
            )
        )
    }

    /**
     * Unknown keys fall back to ic_my_unlmtd_sub, the same drawable as "UNLMTD_SUBSCRIPTION";
     * "LOGOUT" shares the help-center icon and "CONTACT_US" shares the payments icon.
     */
    internal fun getIconId(icon: String): Int {
        return when (icon) {
            "SUBSCRIPTION" -> R.drawable.ic_my_subscriptions
            "UNLMTD_SUBSCRIPTION" -> R.drawable.ic_my_unlmtd_sub
            "ORDERS" -> R.drawable.ic_my_orders
            "ADDRESSES" -> R.drawable.ic_my_addresses
            "PAYMENTS" -> R.drawable.ic_my_payments
            "WISHLIST" -> R.drawable.ic_wishlist
            "HELP_CENTER" -> R.drawable.ic_help_center
            "LOGOUT" -> R.drawable.ic_help_center
            "CONTACT_US" -> R.drawable.ic_my_payments
            "DELETE_PROFILE" -> R.drawable.ic_delete_account
            "REFERRALS" -> R.drawable.ic_refer_friend
            "LOYALTY" -> R.drawable.ic_loyalty
            else -> R.drawable.ic_my_unlmtd_sub
        }
    }

    /**
     * Both view models are scoped to the host activity, so every fragment of that activity sees
     * the same instances; they resolve lazily and need the fragment to be attached when first
     * used.
     */
    internal val viewModel: LoginV2ViewModel by activityViewModels()
    internal val homeViewModel: HomeViewModel by activityViewModels()
}
