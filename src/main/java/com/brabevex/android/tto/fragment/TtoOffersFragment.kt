/*
 * Hosts the offers screen in a Compose view driven by the activity-scoped TtoViewModel's carts
 * LiveData. Loading and error states show a shared loading-or-error screen. Success maps the
 * response DTO to carts data and passes it to OffersSurface inside the generic theme, together
 * with the preselected item ids from the navigation arguments, the observed selected products, the
 * invalid-coupon flag and the activity's context extra. A page-opened analytics event is sent once
 * when the content first composes. Until the LiveData holds a value, nothing is drawn.
 */
package com.brabevex.android.tto.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.events.Events
import com.brabevex.android.network.tto.TtoCartsResponseDto
import com.brabevex.android.tto.mapper.toTtoCartsData
import com.brabevex.android.tto.viewmodel.TtoViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme

class TtoOffersFragment : Fragment() {

    /**
     * Scoped to the host activity, so every fragment in that activity using activityViewModels
     * reads and updates the same carts and selection state.
     */
    internal val viewModel: TtoViewModel by activityViewModels()
    private val args: TtoOffersFragmentArgs by navArgs()

    companion object {
        const val REQUEST_KEY = "TtoOffersFragment_REQUEST_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (activity?.application as? AgoraApplication)?.appState
        return ComposeView(requireContext()).apply {
            setContent {
                val ttoPagesResponse = viewModel.ttoCartsData.observeAsState()
                // Built once per composition from the navigation arguments and kept across
                // recompositions. It is null when queryParams or itemIds is null.
                val selectedSkuList = remember {
                    args.queryParams?.itemIds?.toMutableStateList()
                }
                // Same as above for the composite ids; it is null when either queryParams or
                // compositeItemIds is absent.
                val selectedBundleSkuList = remember {
                    args.queryParams?.compositeItemIds?.toMutableStateList()
                }
                val selectedTtoProducts = viewModel.selectedTtoProducts.observeAsState()
                val hasAppliedInvalidCoupon = viewModel.hasAppliedInvalidCoupon.observeAsState()
                // Read from the activity intent's "CONTEXT" extra once; null if the extra is
                // missing.
                val flowLocation = remember { activity?.intent?.getStringExtra("CONTEXT") }
                // Keyed on Unit, so the event fires only when this content enters composition, not
                // on each recomposition.
                LaunchedEffect(key1 = Unit) {
                    Events.sendEvent(
                        context = requireContext(),
                        screenName = "TTO Product Selection",
                        eventName = "TTO Offers and Discounts Page Opened",
                        attributes = hashMapOf()
                    )
                }


                // The non-null assertion below only runs after an is-check has passed, and an
                // is-check is false for null.
                if (ttoPagesResponse.value is UiState.Loading || ttoPagesResponse.value is UiState.Error) {

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        LoadingScreenWithError(
                            uiState = ttoPagesResponse.value!!,
                            errorData = ErrorStateViewData(
                                imageResId = R.drawable.ic_error_r2d2,
                                title = "Something went wrong",
                                description = "Unable to load offers for you at the moment"
                            )
                        )
                    }
                } else if (ttoPagesResponse.value is UiState.Success) {
                    // Cast to a nullable DTO type. A Success with null data gives a null
                    // pageResponse, and the screen then stays blank.
                    val pageResponse =
                        (ttoPagesResponse.value as UiState.Success<TtoCartsResponseDto?>).data?.toTtoCartsData()
                    pageResponse?.let {
                        AgoraTheme(
                            themeType = ThemeType.GENERIC
                        ) {
                            // OffersSurface is called with these arguments and its result is
                            // invoked immediately within the theme content.
                            OffersSurface(
                                cartsData = pageResponse,
                                itemIds = selectedSkuList,
                                compositeItemIds = selectedBundleSkuList,
                                composeView = this@apply,
                                fragment = this@TtoOffersFragment,
                                selectedProducts = selectedTtoProducts,
                                hasAppliedInvalidCoupon = hasAppliedInvalidCoupon,
                                ttoContext = flowLocation
                            )()
                        }
                    }
                }
            }
        }
    }

}
