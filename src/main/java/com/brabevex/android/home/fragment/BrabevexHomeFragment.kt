/*
 * Shows the home tab as a Compose list: a title item, then either the widgets of a successful
 * response or a loading/error screen. The view model is activity-scoped, so a loaded home outlives
 * this fragment. onCreate starts loads and the view observes homeData; isStaticTried joins the
 * two, so the first Error falls back to the static home while the shimmer stays on screen.
 */
package com.brabevex.android.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.LayoutWidgetComponent
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.home.HomeViewModel
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.ui.UiState

/**
 * Global home tab: the GENERIC layout from HomeViewModel.getHome, with the static home as the
 * fallback after the first failed load.
 */
class BrabevexHomeFragment : Fragment() {

    /**
     * Shared with the host activity and its other fragments through activityViewModels.
     */
    val viewModel: HomeViewModel by activityViewModels()

    // Set once the static home has been requested after a failed load.
    private var isStaticTried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every emission clears isStaticTried, even a false one, so each refresh gets a new static
        // fallback; only true starts getHome, after which the view model's flag is reset.
        viewModel.refreshView.observe(this) {
            isStaticTried = false
            if (it == true) {
                viewModel.getHome(Furlink.getHomeNetworkDataSource())
                viewModel.resetRefreshDataFlag()
            }
        }
        // Skips reloading when a successful home is already cached, for example when the user
        // returns to the tab.
        if (viewModel.homeData.value !is UiState.Success)
            viewModel.refreshHomeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Starts at Loading for each new view; Compose reads this state, so the assignments
            // below recompose the list.
            val homeState = mutableStateOf<UiState<HomeResponseV2Dto>>(UiState.Loading)
            // A null state is ignored. An Error while isStaticTried is false only requests the
            // static home and leaves homeState as it was; a later Error, or any other state, is
            // shown.
            viewModel.homeData.observe(viewLifecycleOwner) { state ->
                if (state is UiState.Error && !isStaticTried) {
                    isStaticTried = true
                    viewModel.getStaticBrabevexHome(Furlink.getHomeNetworkDataSource())
                } else state?.let {
                    homeState.value = it
                }
            }
            setContent {
                LazyColumn(modifier = Modifier.fillMaxSize().background(white)) {
                    item(key = "Title", contentType = "Title", content = brabevexHomeTitle)
                    val state = homeState.value
                    // Any state other than Success gives one item that fillParentMaxSize sizes to
                    // the list's viewport; Retry calls refreshHomeData, which does not itself
                    // touch isStaticTried.
                    if (state is UiState.Success) {
                        itemsIndexed(items = state.data.widgets) { _, widget ->
                            LayoutWidgetComponent(widget = widget)
                        }
                    } else {
                        item(key = "Loading", contentType = "Loading") {
                            LoadingScreenWithError(
                                uiState = state,
                                errorData = ErrorStateViewData(
                                    imageResId = R.drawable.ic_error_r2d2,
                                    description = (state as? UiState.Error)?.message,
                                    ctaText = "RETRY",
                                    ctaImageResId = R.drawable.ic_retry_minty
                                ),
                                content = brabevexHomeShimmer,
                                modifier = Modifier.fillParentMaxSize().background(white),
                                onCtaClick = { viewModel.refreshHomeData() }
                            )
                        }
                    }
                }
            }
        }
    }
}
