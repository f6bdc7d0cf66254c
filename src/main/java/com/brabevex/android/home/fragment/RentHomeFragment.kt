/*
 * Shows the rent home page as a Compose screen, using the home view model it shares with its host
 * activity. A refresh signal from the view model asks for new rent home data. The view observes
 * that data and copies each value into a Compose state that the screen content reads. If the data
 * comes back as an error, the fragment tries a static rent home once before it shows the error.
 */
package com.brabevex.android.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.HomeViewModel
import com.brabevex.android.home.InjectionCardData
import com.brabevex.android.home.InjectionCardListener
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.widget.TopBar
import com.brabevex.android.widget.TopBarClickListener

class RentHomeFragment : Fragment() {
    /**
     * Scoped to the activity, so sibling fragments share this view model and its data outlives
     * this fragment's view.
     */
    val viewModel: HomeViewModel by activityViewModels()
    /**
     * Limits the static fallback to one attempt per load, so an error from the static request is
     * shown and not retried forever.
     */
    private var isStaticTried: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as owner, not the view, so refresh requests are handled even
        // while no view exists.
        viewModel.refreshRentView.observe(this) {
            // Reset on every refresh signal, so an error from the new request may again fall back
            // to the static page.
            isStaticTried = false
            if (it == true) {
                //refresh rent page
                viewModel.getRentHome(
                    Furlink.homeNetworkDataSource,
                    RemoteConfig.rentLanding ?: Const.Vertical.RENT.value
                )
                // Clearing the flag stops a value that is delivered again from starting a second
                // fetch.
                viewModel.resetRefreshRentDataFlag()
            }
        }

        // Skips fetching when the shared view model already holds a successful result.
        if (viewModel.rentHomeData.value !is UiState.Success) {
            viewModel.refreshRentHomeData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Events.sendEvent(requireContext(), "Rent Home Page", "Home Page Loaded", hashMapOf(), true)
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val appState = (activity?.application as? AgoraApplication)?.appState
        return ComposeView(context = requireContext()).apply {
            // Shows Loading until the observer below receives its first usable value.
            val uiState = mutableStateOf<UiState<HomeResponseV2Dto>>(UiState.Loading)
            viewModel.rentHomeData.observe(viewLifecycleOwner) {
                // For example, a first Error sets the flag and asks for the static page without
                // being shown, and an Error from that request reaches the UI.
                if (it is UiState.Error && !isStaticTried) {
                    isStaticTried = true
                    viewModel.getStaticRentHome(Furlink.homeNetworkDataSource)
                } else if (it != null)
                    uiState.value = it
            }

            setContent {
                RentHomeFragmentContent(appState, this@RentHomeFragment, uiState, this).Content()
            }
        }
    }

    companion object {
        /**
         * Lets Java callers use RentHomeFragment.newInstance() without the Companion reference.
         */
        @JvmStatic
        fun newInstance(): RentHomeFragment {
            return RentHomeFragment()
        }
    }
}
