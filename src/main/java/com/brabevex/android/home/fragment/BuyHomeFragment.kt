/*
 * Loads the buy home page through the HomeViewModel shared with the hosting activity and draws it
 * as a Compose list. onCreate registers the refresh observer and asks for data unless a Success is
 * already held; onCreateView then copies each buyHomeData state into a Compose state that drives
 * the list. The first Error after each refresh emission is not shown: it triggers one request for
 * the static buy home instead, with isStaticTried as the shared guard. The list holds a sticky top
 * bar, a loading or error item, and one item per widget once the state is Success.
 */
package com.brabevex.android.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.events.Events
import com.brabevex.android.home.HomeViewModel
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.ui.UiState
import com.google.gson.Gson

class BuyHomeFragment : Fragment() {

    /**
     * Scoped to the activity, so the loaded data outlives this fragment's recreation and is shared
     * with anything else in the same activity using HomeViewModel.
     */
    val viewModel: HomeViewModel by activityViewModels()

    // Set once the static buy home has been requested after a failed load.
    private var isStaticTried = false

    companion object {
        /**
         * Takes no arguments, so nothing is put in the fragment's arguments bundle.
         */
        @JvmStatic
        fun newInstance() = BuyHomeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, not its view, so refresh requests are handled even
        // while no view exists. Every emission clears isStaticTried, so each new load gets its own
        // single static fallback. Only a true value starts getBuyHome, after which
        // resetRefreshBuyDataFlag is called.
        viewModel.refreshBuyView.observe(this) {
            isStaticTried = false
            if (it == true) {
                viewModel.getBuyHome(Furlink.getHomeNetworkDataSource())
                viewModel.resetRefreshBuyDataFlag()
            }

        }
        // Skips a new request when the shared view model already holds a Success, for example when
        // the fragment is recreated inside the same activity.
        if (viewModel.buyHomeData.value !is UiState.Success)
            viewModel.refreshBuyHomeData()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent on every view creation, so returning to this page logs it again.
        Events.sendEvent(requireContext(), "Buy Home Page", "Buy Home Page Loaded", hashMapOf(), true)
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null when the fragment has no activity or the application is not an AgoraApplication;
        // the top bar then uses its fallbacks.
        val appState = (this.activity?.application as? AgoraApplication)?.appState

        val composeView = ComposeView(requireContext()).apply {

                // Starts as Loading so the first frame shows the spinner item before any state
                // arrives.
                val buyHomeFragmentItemList = mutableStateOf<UiState<HomeResponseV2Dto>>(UiState.Loading)

                // Example: a first Error with isStaticTried false sets the flag and requests the
                // static page, so the list keeps showing its previous state, such as Loading. A
                // second Error before the next refresh emission is shown. Null states are ignored.
                viewModel.buyHomeData.observe(viewLifecycleOwner) { state ->
                    if (state is UiState.Error && !isStaticTried){
                        isStaticTried = true
                        viewModel.getStaticBuyHome(Furlink.getHomeNetworkDataSource())
                    }else state?.let {
                        buyHomeFragmentItemList.value = it
                    }
                }
                setContent {
                    // Null without the app state; the badge then counts 0.
                    val cartState = appState?.cartDto?.observeAsState()
                    // Passed to every widget item, which receives the current wishlist value.
                    val wishListState = viewModel.wishListSharedPrefsLiveData.observeAsState()
                    // Remembered so recompositions reuse one Gson for all widget items.
                    val gson = remember { Gson() }
                    LazyColumn(
                        modifier = Modifier.then(Modifier.fillMaxSize().background(white)),
                        content = {
                            stickyHeader(
                                contentType = "TopBar",
                                key = "TopBar",
                                content = {
                                    BuyHomeStickyHeader(
                                        appState = appState,
                                        cartState = cartState,
                                        fragment = this@BuyHomeFragment
                                    )(this, it)
                                }
                            )
                            item(
                                key = "BuyHomeLoadingItem",
                                contentType = "BuyHomeLoadingItem",
                                content = { BuyHomeLoadingItem(buyHomeFragmentItemList, this@BuyHomeFragment)(this) },
                            )
                            // The widgets the server returned, each drawn with its clicks joined.
                            val state = buyHomeFragmentItemList.value
                            if (state is UiState.Success) {
                                val widgets = state.data.widgets
                                // The key joins the index and the widget name, so it stays unique
                                // even when two widgets share a name.
                                items(
                                    count = widgets.size,
                                    key = { "BUY_WIDGET-$it-${widgets[it].widgetName}" },
                                    itemContent = {
                                        BuyHomeFragmentItemsIndexed(
                                            widgets, gson, this@BuyHomeFragment, this@apply, cartState, wishListState
                                        )(this, it)
                                    }
                                )
                            }
                        }
                    )
                }
            }
        return composeView
    }

    /**
     * Fades in on entry and out on exit, whatever transit and nextAnim are.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) AnimationUtils.loadAnimation(context, R.anim.abc_fade_in) else AnimationUtils.loadAnimation(context, R.anim.abc_fade_out)
    }
}
