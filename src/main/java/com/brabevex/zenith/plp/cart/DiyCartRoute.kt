/*
 * Shows the Diy cart screen by observing the view model's cart LiveData and choosing content from
 * its UI state inside the themed scaffold. Each new emission recomposes the when block, which
 * shows an error message, a fullscreen loader, or DiyCartScreen with the loaded cart. Snackbar
 * messages raised by the cart screen are shown through a host state and coroutine scope that are
 * remembered across recompositions and handed to the scaffold. Back taps in the scaffold are
 * forwarded to the caller's onBackClick.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.FullscreenLoader
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold
import com.brabevex.zenith.ui.unlmtdBlue10
import com.brabevex.zenith.ui.unlmtdUltraLightText

import kotlinx.coroutines.launch

@Composable
fun DiyCartRoute(
    subscriptionDiyData: SubscriptionDiyData? = null,
    diyType: String? = null,
    viewModel: CatalogueViewModel,
    onNavigate: (CatalogueDirection, Any?) -> Unit,
    onSuccess: () -> Unit,
    onBackClick: () -> Unit
) {
    // The state starts from the LiveData's current value, so it is null until the first UiState is
    // posted; null falls into the empty else branch and nothing is drawn.
    val cartStateData: State<UiState<CartResponse>?> =
        viewModel.getCartResponse.observeAsState()
    // Remembered so that the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar suspends, so it needs a coroutine; this scope is cancelled when the route
    // leaves the composition.
    val scope = rememberCoroutineScope()

    ZenithTheme {
        ZenithScaffold(
            listener = object : ScaffoldListener {
                override fun onBackClick() {
                    onBackClick.invoke()
                }

                override fun onChatClick() {
                }

                override fun onTitleClick() {}
            },
            snackbarHostState = snackbarHostState,
            currentCityName = ZenState.pincode.value?.toString() ?: ""

        ) {
            // Any value that is not Error, Loading or Success, including null, renders an empty
            // body.
            when (cartStateData?.value) {
                is UiState.Error -> {
                    Box(modifier = Modifier.fillMaxSize().background(unlmtdBlue10),
                        contentAlignment = Alignment.Center) {
                        Text(
                            text = "Unable to load products for you at the moment",
                            modifier = Modifier.align(Alignment.Center).padding(24.dp)
                                .fillMaxWidth(),
                            style = ZenithTextStyle.P.montserrat.medium.setColor(
                                unlmtdUltraLightText
                            ).setTextAlignment(TextAlign.Center)
                        )
                    }
                }

                is UiState.Loading -> {
                    FullscreenLoader()
                }

                is UiState.Success -> {
                    (cartStateData.value as? UiState.Success<CartResponse>)?.data?.let {
                        // Runs only for a Success whose data is non-null; a Success carrying null
                        // data shows nothing.
                        DiyCartScreen(
                            Modifier,

                            { message ->
                                scope.launch {
                                    // Each message gets its own coroutine; the host shows one
                                    // snackbar at a time, so later messages wait until the current
                                    // one is dismissed.
                                    snackbarHostState.showSnackbar(
                                        message
                                    )
                                }
                            },
                            viewModel, it, subscriptionDiyData, diyType, onSuccess,
                            onNavigate = onNavigate,
                        )
                    }
                }

                else -> {}

            }
        }
    }
}
