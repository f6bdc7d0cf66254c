/*
 * Renders the rent home screen as a full-size, white, scrolling LazyColumn with 60dp of bottom
 * padding, whose rows come from RentHomeLazyColumnContent. The cart and wish-list LiveData are
 * observed as Compose state, so a change to either recomposes the list. Those states, the shared
 * UI state, the fragment and the host view are all handed to the row builder.
 */
package com.brabevex.android.home.fragment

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

class RentHomeFragmentContent(
    private val appState: AgoraAppState?,
    private val fragment: RentHomeFragment,
    private val uiState: MutableState<UiState<HomeResponseV2Dto>>,
    private val view: ComposeView
) {

    @Composable
    fun Content() {
        // Null when appState is null or cartDto is null; that null is passed on as is.
        val cartCount = appState?.cartDto?.observeAsState()
        val wishListCount =
            fragment.viewModel.wishListSharedPrefsLiveData.observeAsState()
        // A new Gson instance is created each time Content recomposes.
        val gson = Gson()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = white)
                .padding(bottom = 60.dp)
        ) {
            // The built value is invoked with this LazyListScope, so the items it emits become the
            // column's rows.
            RentHomeLazyColumnContent(
                appState, cartCount, fragment, uiState, gson, view, wishListCount
            )(this)
        }
    }
}
