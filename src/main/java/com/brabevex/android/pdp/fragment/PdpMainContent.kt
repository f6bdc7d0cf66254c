/*
 * Renders the product detail screen, which is a scrolling list with an animated sheet overlay on
 * top. It turns the view model's and app state's LiveData into Compose state and copies each
 * product call state into the caller's `productCallState`. The list and the overlay share two
 * things: the saveable `scrollBehaviour` object, which the list's nested scroll connection wraps,
 * and `sheetState`/`content`, which both pass along. The overlay is shown only while the product
 * call has not failed.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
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

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PdpMainContent(
    fragment: PdpMainFragment,
    productCallState: MutableState<CallState>,
    appState: AgoraAppState?,
    configData: Ref.ObjectRef<ProductConfigSelectorData>,
    recommendedProductsUiState: State<UiState<RelatedProductDto?>?>,
    addCallState: State<CallState?>,
    pdpData: MutableState<PdpResponseDto?>,
	badgesTheme: State<UiState<BadgeThemeResponseDto?>?>,
	currentTheme: MutableState<ThemeType>,
	isWishListed: MutableState<Boolean>,
    scope: CoroutineScope,
    view: ComposeView,
    sheetState: ModalBottomSheetState,
    content: MutableState<@Composable (ColumnScope.() -> Unit)>,
	playbackPosition: MutableState<Long>,
	pdpButtonState: MutableState<PdpButtonState>,
	offerDialogData: MutableState<OfferAppliedData?>

) {
	// `observeAsState` holds null until the LiveData has a value, so the content built below must
	// handle a null offer or add-on state.
	val offerDataUiState = fragment.viewModel.offerData.observeAsState()
	val addOnsUiState = fragment.viewModel.addOnsUiState.observeAsState()

	// The observer is remembered (keyed on `productCallState`) so every recomposition passes the
	// same instance to `observe` below. LiveData ignores a repeat registration of the same
	// observer with the same owner, so this line does not stack duplicate observers.
	val productLoadingObserver = remember(productCallState) {
		Observer<CallState> {
			// A null emission is skipped, so `productCallState` keeps its last known value instead
			// of being cleared.
			if (it != null)
				productCallState.value = it
		}
	}
	// Registration is tied to the fragment's view lifecycle, so it stops when the view is
	// destroyed rather than when the composable leaves.
	fragment.viewModel.productCallState.observe(fragment.viewLifecycleOwner, productLoadingObserver)
    val lazyListState = rememberLazyListState()
    Box {

        // When `appState` is null, both `pinCode` and `cart` are null and are passed down as null.
        val pinCode = appState?.pinCode?.observeAsState()
        val cart = appState?.cartDto?.observeAsState()

        // This is saveable so the bar's expansion survives configuration changes. It starts
        // expanded.
        val scrollBehaviour = rememberSaveable { LiquidationOfferExpandedDefault() }

        // The connection is remembered so it keeps wrapping the same saved `scrollBehaviour`
        // object that is later given to the sheet as `isLiquidationOfferExpanded`.
        val connection = remember { NestedScrollToCollapse(scrollBehaviour) }

	    LazyColumn(

		    modifier = Modifier
			    .background(AgoraTheme.colors.background)
			    .nestedScroll(connection),
		    state = lazyListState,
	    ) {
		    // `PdpLazyColumnContent` returns a builder that is called with this `LazyListScope`.
		    // The builder gets `lazyListState` so it can read or drive the same scroll position
		    // the list uses.
		    PdpLazyColumnContent(
			    configData = configData,
			    fragment = fragment,
			    appState = appState,
			    offerData = offerDataUiState,
			    relatedProducts = recommendedProductsUiState,
			    addOnsState = addOnsUiState,
			    pinCode = pinCode,
			    cartState = cart,
			    addState = addCallState,
			    productLoadingState = productCallState,
			    pdpData = pdpData,
			    badgesTheme = badgesTheme,
			    currentTheme = currentTheme,
			    isWishListed = isWishListed,
			    coroutineScope = scope,
			    listScrollState = lazyListState,
			    thisApply = view,
			    sheetState = sheetState,
			    customSheetContent = content,
	            playbackPosition = playbackPosition
		    )(this)
	    }


	    // For example, when `productCallState` becomes FAILED, the overlay fades out. Any other
	    // value, including the initial state, keeps it visible.
	    AnimatedVisibility(
	        visible = productCallState.value != CallState.FAILED,
	        enter = fadeIn(),
	        exit = fadeOut(),
	    ) {
	        // The builder is called with the `AnimatedVisibilityScope` receiver. Passing
	        // `scrollBehaviour` here ties the sheet's expansion to scrolling in the list above.
	        AnimatedSheetContent(
		        sheetState = sheetState,
		        customSheetContent = content,
		        pdpData = pdpData,
		        isLiquidationOfferExpanded = scrollBehaviour,
		        appState = appState,
		        pdpButtonState = pdpButtonState,
		        currentTheme = currentTheme,
		        coroutineScope = scope,
		        cartState = cart,
		        fragment = fragment,
		        offerDialogData = offerDialogData,
		        thisApply = view,
	        )(this)
	    }
    }
}
