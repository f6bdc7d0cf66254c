package com.brabevex.android.pdp.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.network.pdp.RelatedProductDto
import com.brabevex.android.pdp.CallState
import com.brabevex.android.pdp.component.PdpButtonState
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

@Composable
fun PdpMainContent(
    fragment: PdpMainFragment,
    productCallState: MutableState<CallState>,
    appState: AgoraAppState?,
    configData: Ref.ObjectRef<ProductConfigSelectorData?>,
    recommendedProductsUiState: State<UiState<RelatedProductDto>>,
    addCallState: State<CallState>,
    pdpData: MutableState<PdpResponseDto?>,
	badgesTheme: State<UiState<BadgeThemeResponseDto?>>,
	currentTheme: MutableState<ThemeType>,
	isWishListed: MutableState<Boolean>,
    scope: CoroutineScope,
    view: ComposeView,
    sheetState: ModalBottomSheetState,
    content: MutableState<@Composable (ColumnScope.() -> Unit)?>,
	playbackPosition: MutableState<Long>,
	pdpButtonState: MutableState<PdpButtonState>,
	offerDialogData: MutableState<OfferAppliedData?>

) {
	val offerDataUiState = fragment.viewModel.offerData.observeAsState()
	val addOnsUiState = fragment.viewModel.addOnsUiState.observeAsState()

	// It is keyed on productCallState, so a new state holder gets a new observer instead of one
	// writing to a stale holder.
	val productLoadingObserver = remember(productCallState) {
		Observer<CallState> {
			// Null emissions are dropped, so the last known call state is kept.
			if (it != null)
				productCallState.value = it
		}
	}
	// This runs on every recomposition. LiveData ignores a repeat observe() with the same observer
	// and owner, so the remembered observer is what stops duplicates piling up.
	fragment.viewModel.productCallState.observe(fragment.viewLifecycleOwner, productLoadingObserver)
    val lazyListState = rememberLazyListState()
    Box {

        // Both are null when appState is null, and downstream content takes them as nullable.
        val pinCode = appState?.pinCode?.observeAsState()
        val cart = appState?.cartDto?.observeAsState()

        // This is saveable so the bar's visibility survives configuration changes. It starts
        // visible.
        val scrollBehaviour = rememberSaveable {
                mutableStateOf(LiquidationOfferBarState.Visible)
            }

        val connection = remember {
            object : NestedScrollConnection {
                /**
                 * This only receives the delta the list did not consume, so it reacts once the
                 * list cannot scroll further.
                 */
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {

                    if (available.y > 0f)
                        scrollBehaviour.value = LiquidationOfferBarState.Visible

                    // Hiding needs a leftover y below -3, but any positive y shows the bar. Values
                    // from -3 to 0 leave it as it is.
                    if (available.y < -3)
                        scrollBehaviour.value = LiquidationOfferBarState.Invisible

	                // It consumes nothing, so parent scroll handling still receives the full
	                // remainder.
	                return Offset.Zero
                }
            }
        }

	    LazyColumn(

		    modifier = Modifier
			    .background(AgoraTheme.colors.background)
			    .nestedScroll(connection),
		    state = lazyListState,
	    ) {
		    pdpLazyColumnContent(
			    configData = configData,
			    fragment = fragment,
			    appState = appState,
			    offerDataUiState = offerDataUiState,
			    recommendedProductsUiState = recommendedProductsUiState,
			    addOnsUiState = addOnsUiState,
			    pinCode = pinCode,
			    cart = cart,
			    addCallState = addCallState,
			    productCallState = productCallState,
			    pdpData = pdpData,
			    badgesTheme = badgesTheme,
			    currentTheme = currentTheme,
			    isWishListed = isWishListed,
			    scope = scope,
			    lazyListState = lazyListState,
			    view = view,
			    sheetState = sheetState,
			    content = content,
	            playbackPosition = playbackPosition
		    )
	    }


	    // The overlay is hidden while the product call is FAILED and fades back in once it leaves
	    // that state.
	    AnimatedVisibility(
	        visible = productCallState.value != CallState.FAILED,
	        enter = fadeIn(),
	        exit = fadeOut(),
	    ) {
	        pdpVisibilityContent(
		        sheetState = sheetState,
		        content = content,
		        pdpData = pdpData,
		        scrollBehaviour = scrollBehaviour,
		        appState = appState,
		        pdpButtonState = pdpButtonState,
		        currentTheme = currentTheme,
		        scope = scope,
		        cart = cart,
		        fragment = fragment,
		        offerDialogData = offerDialogData,
		        view = view,
	        )
	    }
    }
}
