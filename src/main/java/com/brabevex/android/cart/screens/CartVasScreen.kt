/*
 * Renders a full-screen page of VAS options for a rent or buy cart inside a modal bottom sheet
 * layout, and offers lookups that read a VAS's item, price and coverage text from the cart data.
 * CartVasScreen picks the VAS list by cart type and builds a remembered matrix of per-cart-item
 * checked states, seeded from each cart item's saved selections. It hands that matrix, the pager,
 * the sheet state and a swappable sheet-content slot to CartVasScreenContent, along with onSubmit.
 * Whenever currentVasKey changes, the pager moves to the page whose VAS key matches it, and back
 * presses close the sheet while it is visible.
 */
package com.brabevex.android.cart.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.VasItem
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

/**
 * Exactly "Rent" selects rentData and any other cart type selects buyData. The selection matrix is
 * remembered without keys, so it keeps the size it had on first composition even if data changes
 * later.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class, ExperimentalSnapperApi::class)
@Composable
fun CartVasScreen(
	data: CartScreenData?,
	cartType: String,
	modifier: Modifier = Modifier,
	currentVasKey: String? = null,
	onUpClick: () -> Unit,
	onSubmit: (Map<Int, List<String>>) -> Unit,
	type: ThemeType = ThemeType.GENERIC
) {
	// Everything below is drawn inside the theme chosen by type, which defaults to the generic
	// one.
	AgoraTheme(type = type) {
		// The sheet starts hidden, and confirmValueChange returns false for every proposed value,
		// so any state change that passes through that check is refused.
		val sheetState = rememberModalBottomSheetState(
			initialValue = ModalBottomSheetValue.Hidden,
			confirmValueChange = {
				false
			}
		)
		val scope = rememberCoroutineScope()
		// Holds the composable drawn inside the sheet and starts as an empty lambda. It is handed
		// to the content as customSheetContent, so whoever holds this state can swap the sheet's
		// body.
		val bottomSheetContent = remember {
			mutableStateOf<@Composable ColumnScope.() -> Unit>({})
		}
		val selectedVas: List<CartVasItemData?>? =
			if (cartType == "Rent") data?.rentData?.vasData?.items else data?.buyData?.vasData?.items
		// One list of per-cart-item selection states for each VAS
		val vasSelectionMatrix = remember {
			// The matrix starts empty and gains one list per VAS, so it holds selectedVas.size lists.
			val matrix = mutableListOf<MutableList<MutableState<Boolean>>>()
			// For example, three VAS entries give three empty lists, and a null selectedVas gives
			// an empty matrix.
			selectedVas?.forEach { _ ->
				matrix.add(mutableListOf())
			}
			mutableStateOf<List<MutableList<MutableState<Boolean>>>>(matrix)
		}
		// The page's "select all" flag, shared by every page's bottom bar.
		val allChecked = remember { mutableStateOf(false) }
		// These loops sit outside remember, so each list is filled only while it is still empty. Each
		// inner list follows cart-item order, which lets onSubmit turn a position back into a cart
		// item id.
		if (cartType == "Rent") {
			// For example, 2 VAS and 3 rent cart items give 2 lists of 3 states. A cart item with
			// no vas map, or no entry for that VAS key, starts unchecked, and indexes past the
			// matrix are skipped by getOrNull.
			selectedVas?.forEachIndexed { index, _ ->
				data?.rentData?.cartItems?.takeIf { vasSelectionMatrix.value.getOrNull(index)?.isEmpty() == true }?.forEach {
					vasSelectionMatrix.value.getOrNull(index)?.add(mutableStateOf(it.vas?.let { cvs -> cvs[selectedVas[index]?.vasItem?.key]?.selected } ?: false))
				}
			}
		} else {
			// Seeds the states the same way from buyData's cart items; this branch runs for every
			// cart type other than "Rent".
			selectedVas?.forEachIndexed { index, _ ->
				data?.buyData?.cartItems?.takeIf { vasSelectionMatrix.value.getOrNull(index)?.isEmpty() == true }?.forEach {
					vasSelectionMatrix.value.getOrNull(index)?.add(mutableStateOf(it.vas?.let { cvs -> cvs[selectedVas[index]?.vasItem?.key]?.selected } ?: false))
				}
			}
		}
		val pagerState = rememberPagerState()
		// Reruns only when currentVasKey changes. For example, keys [a, b, c] with currentVasKey
		// "b" give index 1, so the pager jumps to page 1 without animation; an empty list or an
		// empty key does nothing.
		LaunchedEffect(key1 = currentVasKey) {
			if (!selectedVas.isNullOrEmpty() && !currentVasKey.isNullOrEmpty()) {
				val selectedVasIndex = selectedVas.indexOf(selectedVas.find { cvi ->
					cvi?.vasItem?.key == currentVasKey
				})
				if (selectedVasIndex != -1) {
					// The scroll runs in the screen's remembered scope, so it is not cancelled
					// when the effect restarts for a new key.
					scope.launch {
						pagerState.scrollToPage(selectedVasIndex)
					}
				}
			}
		}
		// While the sheet is visible, back hides it instead of reaching outer handlers; once the
		// sheet is hidden, this handler is disabled.
		BackHandler(enabled = sheetState.isVisible) {
			scope.launch {
				sheetState.hide()
			}
		}
		val composed = modifier
		// The scrim dims the screen behind the open sheet with black at 40% opacity.
		val scrimColor = black.copy(alpha = 0.4f)
		ModalBottomSheetLayout(
			sheetContent = {
				bottomSheetContent.value(
					this
				)
			}, modifier = composed,
			sheetState = sheetState,
			scrimColor = scrimColor,
			content = {
				Column(
					modifier = modifier
						.fillMaxSize()
						.background(color = White)
				) {
					// Receives every piece of shared state, including the pager, the sheet state,
					// the sheet-content slot, the selection matrix and the select-all flag; the
					// value this call returns is invoked at once.
					CartVasScreenContent(
						cartType = cartType,
						onUpClick = onUpClick,
						vasItems = selectedVas,
						pagerState = pagerState,
						cartData = data,
						scope = scope,
						sheetState = sheetState,
						customSheetContent = bottomSheetContent,
						modifier = modifier,
						combinedCheckedList = vasSelectionMatrix,
						allChecked = allChecked,
						onSubmit = onSubmit
					)()
				}
			}
		)
	}
}

/**
 * "Buy" reads buyData and any other cart type reads rentData. Null data, sections or items yield
 * null, but index must lie inside the items list because get throws otherwise.
 */
internal fun getVasItem(cartData: CartScreenData?, cartType: String, index: Int): VasItem? =
	if (cartType == "Buy") cartData?.buyData?.vasData?.items?.get(index)?.vasItem
	else cartData?.rentData?.vasData?.items?.get(index)?.vasItem

/**
 * Same lookup as getVasItem, but returns the amount string of the VAS at index.
 */
private fun getVasPrice(cartData: CartScreenData?, cartType: String, index: Int): String? =
	if (cartType == "Buy") cartData?.buyData?.vasData?.items?.get(index)?.amount
	else cartData?.rentData?.vasData?.items?.get(index)?.amount

// Coverage text is taken from the first cart item's entry for the given VAS key
internal fun getCoverageInfo(cartData: CartScreenData?, cartType: String, currentVasKey: String?): String =
	if (cartType == "Buy") cartData?.buyData?.cartItems?.getOrNull(0)?.vas?.get(currentVasKey)?.additionalInfo?.description ?: ""
	else cartData?.rentData?.cartItems?.getOrNull(0)?.vas?.get(currentVasKey)?.additionalInfo?.description ?: ""

/**
 * Title counterpart of getCoverageInfo; an empty cart-item list, a missing vas map or a missing
 * key yields an empty string.
 */
internal fun getCoverageTitle(cartData: CartScreenData?, cartType: String, currentVasKey: String?): String =
	if (cartType == "Buy") cartData?.buyData?.cartItems?.getOrNull(0)?.vas?.get(currentVasKey)?.additionalInfo?.title ?: ""
	else cartData?.rentData?.cartItems?.getOrNull(0)?.vas?.get(currentVasKey)?.additionalInfo?.title ?: ""
