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
import com.brabevex.android.common.ui.theme.backgroundPrimary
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
     * This is shared with the host activity, so rent data and the refresh flag persist across
     * fragment instances.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    private var isStaticTried: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The rent landing value from remote config is used when set; otherwise the default rent
        // vertical is used.
        viewModel.refreshRentView.observe(this) {
            // Any refresh signal, true or false, re-arms the static fallback, so a fresh live
            // failure can fall back again.
            isStaticTried = false
            if (it == true) {
                //refresh rent page
                viewModel.getRentHome(
                    Furlink.homeNetworkDataSource,
                    RemoteConfig.rentLanding ?: Const.Vertical.RENT.value
                )
                // The flag is cleared once handled, so the stored true does not trigger another
                // fetch when a later observer, such as a recreated fragment, receives it.
                viewModel.resetRefreshRentDataFlag()
            }
        }

        // The view model is activity-scoped and outlives this fragment. Data already loaded is
        // reused rather than fetched again on recreation.
        if (viewModel.rentHomeData.value !is UiState.Success) {
            viewModel.refreshRentHomeData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This event is sent each time the view is created, including after returning from the
        // back stack.
        Events.sendEvent(requireContext(), "Rent Home Page", "Home Page Loaded", hashMapOf(), true)
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val appState = (activity?.application as? AgoraApplication)?.appState
        return ComposeView(context = requireContext()).apply {
            // This is local Compose state for this view. It starts as Loading until the observer
            // below delivers a value.
            var uiState by mutableStateOf<UiState<HomeResponseV2Dto>>(UiState.Loading)
            // This is tied to the view lifecycle because onCreateView builds a new ComposeView
            // each time. The observer is dropped with the old view.
            viewModel.rentHomeData.observe(viewLifecycleOwner) {
                // The first Error does not reach the screen. It starts one fetch of the static
                // rent home instead. isStaticTried limits this to one fallback per load, so an
                // Error after the fallback is shown with the retry screen. A null value is ignored
                // and leaves the current state.
                if (it is UiState.Error && !isStaticTried) {
                    isStaticTried = true
                    viewModel.getStaticRentHome(Furlink.homeNetworkDataSource)
                } else if (it != null)
                    uiState = it
            }

            setContent {
                val cartState = appState?.cartScreenData?.observeAsState()
                val listState = rememberLazyListState()
                // The constant key makes this run once each time the content enters composition,
                // not on every recomposition.
                LaunchedEffect(key1 = "SetColor") {
                    ScreenChangeHandler.setStatusBarColor(white)
                }

                // The same applies here. The screen name is set once per composition entry.
                LaunchedEffect("Home Page Loaded") {
                    ScreenChangeHandler.setScreen("Rent Home Page")
                }
                Box(modifier = Modifier.fillMaxSize().background(backgroundPrimary)) {
                    // The progress indicator is drawn only while the state is Loading. Once any
                    // other state arrives it is removed.
                    if (uiState is UiState.Loading)
                        ProgressView(progressIndicatorPadding = 10.dp)
                    Column(modifier = Modifier.fillMaxSize()) {
                        TabSelectionRow(Const.Vertical.RENT)
                        LazyColumn(state = listState,
                            modifier = Modifier
                                .fillMaxSize()
                                .background(backgroundPrimary),
                            contentPadding = PaddingValues(top = 16.dp)) {
                            stickyHeader {
                                // The cart badge adds the buy and rent counts, and a missing count
                                // counts as 0. For example, 2 buy items plus no rent data shows 2.
                                // The location shows the observed pin code, or DEFAULT_PIN_CODE
                                // when none is set.
                                TopBar(
                                    listener = object : TopBarClickListener {
                                        override fun onSearchClick() {
                                            (activity as? HomeActivity)?.navigateToSearch()
                                        }

                                        override fun onWishlistClick() {
                                            (activity as? HomeActivity)?.navigateToWishList()
                                        }

                                        override fun onCartClick() {
                                            (activity as? HomeActivity)?.navigateToCart()
                                        }

                                        override fun onLocationClick() {
                                            (activity as? HomeActivity)?.navigateToCitySelection()
                                        }
                                    },
                                    modifier = Modifier.padding(
                                        start = 8.dp, top = 8.dp, bottom = 24.dp, end = 8.dp
                                    ),
                                    location = appState?.pinCode?.observeAsState()?.value?.toString()
                                        ?: Const.DEFAULT_PIN_CODE,
                                    numberOfItemsInCart = (cartState?.value?.buyData?.numberOfCartItems ?: 0) + (cartState?.value?.rentData?.numberOfCartItems
                                        ?: 0),
                                    screenName = "Rent Home Page"
                                )
                            }
                            // Both Loading and Error are handled by LoadingScreenWithError, which
                            // shows a shimmer or the error. Its retry goes back through
                            // refreshRentHomeData.
                            if (uiState !is UiState.Success) {
                                item {
                                    if (uiState !is UiState.Success)
                                        LoadingScreenWithError(
                                            uiState = uiState,
                                            errorStateViewData = ErrorStateViewData(
                                                errorImageId = R.drawable.ic_error_r2d2,
                                                errorDesc = if (uiState is UiState.Error)
                                                    (uiState as? UiState.Error)?.message
                                                else "",
                                                ctaText = "RETRY",
                                                ctaTextColorId = R.drawable.ic_retry_minty,
                                            ),
                                            shimmerPlaceHolder = { LoadingShimmer() },
                                            modifier = Modifier
                                                .fillParentMaxSize()
                                                .background(white),
                                            actionStateHandler = { viewModel.refreshRentHomeData() })
                                }
                            } else {
                                // Items are keyed by position, so item state follows the index
                                // rather than the widget if the list order changes.
                                itemsIndexed(
                                    items = (uiState as UiState.Success<HomeResponseV2Dto>).data,
                                    key = { index, _ -> index },
                                ) { _, widget ->
                                    HomeWidgetView(
                                        widget = widget,
                                        bottomPadding = 0.dp,
                                        clickHandler = getHomeWidgetHandler(
                                            activity,
                                            widget,
                                            "Rent Home Page"
                                        ),
                                        injectionCardListener = object :
                                            InjectionCardListener {
                                            // Unlike the top bar callbacks, these casts require
                                            // the host to be HomeActivity. Any other host throws
                                            // ClassCastException.
                                            override fun onCardClick(data: InjectionCardData) {
                                                (activity as HomeActivity).logCTAClickedEvent(
                                                    eventName = "Rent Home Page",
                                                    widgetId = widget.id,
                                                    widgetName = widget.widgetName
                                                )
                                                // A tap on the card body follows the primary cta
                                                // deeplink.
                                                DeeplinkUtil.handleDeeplink(
                                                    deeplink = data.cta?.deeplink,
                                                    context = context
                                                )
                                            }

                                            override fun onCtaClick(data: InjectionCardData) {
                                                (activity as HomeActivity).logCTAClickedEvent(
                                                    eventName = "Rent Home Page",
                                                    widgetId = widget.id,
                                                    widgetName = widget.widgetName
                                                )
                                                // The card's CTA button follows alternateCta instead
                                                // of cta.
                                                DeeplinkUtil.handleDeeplink(
                                                    deeplink = data.alternateCta?.deeplink,
                                                    context = context
                                                )
                                            }
                                        },
                                        productTileClickHandler = { productData, cta ->
                                            (activity as HomeActivity).sendWidgetClickEvent(
                                                screenName = "Rent Home Page",
                                                widgetId = widget.id,
                                                widgetName = widget.widgetName,
                                                data = hashMapOf(Pair("product_name",productData.name))
                                            )
                                            val intent = Intent(this@RentHomeFragment.context, PdpActivity::class.java)
                                            intent.putExtra("permaLink", productData.productPermalink)
                                            startActivity(intent)
                                        },
                                        fromRegularWsWidget = true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes no arguments. All data comes from the shared view model.
     */
    companion object {
        @JvmStatic
        fun newInstance(): RentHomeFragment {
            return RentHomeFragment()
        }
    }
}
