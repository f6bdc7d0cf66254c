/*
 * Renders the buy-home screen as one scrolling list: a sticky header with cart state, a header
 * driven by uiState, then one item per widget once loading has succeeded. Cart and wishlist
 * LiveData are observed as Compose state, so their changes recompose the items that read them. The
 * instance holds the fragment, its ViewModel and the ComposeView, and invoke must be called from
 * inside a composition.
 */
package com.brabevex.android.home.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.ui.UiState
import com.google.gson.Gson

class BuyHomeScreenContent(
    private val appState: AgoraAppState?,
    private val fragment: BuyHomeFragment,
    private val uiState: MutableState<UiState<HomeResponseV2Dto>>,
    private val view: ComposeView
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // This is null when there is no app state; otherwise cart updates trigger recomposition.
        val cartDto = appState?.cartDto?.observeAsState()
        val wishListSharedPrefsLiveDataState =
            fragment.viewModel.wishListSharedPrefsLiveData.observeAsState()
        // A new Gson is created on each recomposition and shared by all widget items.
        val gson = Gson()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(white)
                .padding(bottom = 60.dp)
        ) {
            stickyHeader {
                buyHomeStickyHeader(appState, cartDto, fragment)
            }
            item {
                buyHomeHeader(uiState, fragment)
            }
            //todo - plp -> add error/loading screens
            if (uiState.value is UiState.Success && (fragment.viewModel.buyHomeData.value != null)) {
                // A Success with null data or null widgets yields an empty list, so no widget rows
                // are added.
                val widgets = (uiState.value as UiState.Success).data?.widgets ?: emptyList()
                items(
                    count = widgets.size,
                    key = {
                        widgetKeyFunction(it, widgets[it])
                    },
                    contentType = {
                        null
                    },
                    itemContent = {
                        buyHomeWidgetItem(
                            it,
                            widgets,
                            gson,
                            fragment,
                            view,
                            cartDto,
                            wishListSharedPrefsLiveDataState
                        )
                    }
                )
            }
        }
    }
}
