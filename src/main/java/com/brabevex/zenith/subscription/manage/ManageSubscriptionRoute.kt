/*
 * Builds the subscription management screen: it watches the view model's subscription data and
 * shows it in a scaffold that sits under a modal bottom sheet. The selected sheet type, sheet
 * state, coroutine scope and popup flag are created here and handed to both the sheet content and
 * the scaffold content, which read and change them. User actions are passed back through the
 * caller's lambdas.
 */
package com.brabevex.zenith.subscription.manage

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.plp.component.CartDialog
import com.brabevex.zenith.plp.component.CartDialogType
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.ui.ZenithTheme

import kotlinx.coroutines.launch

@Composable
fun ManageSubscriptionRoute(
	viewModel: SubscriptionViewModel,
	onNavigate: (direction: SubscriptionDirection, extras: Any?) -> Unit,
	onBack: () -> Unit,
	onCancelSubClicked: () -> Unit,
	onSwapClicked: () -> Unit,
	onReturnClicked: (ProductItemDto) -> Unit,
	onProductClicked: (SubscriptionProductDetailScreenData) -> Unit
) {

	// Null when the view model has no subscription LiveData, so both children receive a nullable
	// State.
	val subsData = viewModel.subscription?.observeAsState()
	val selectedBottomSheet =
		remember { mutableStateOf<ManageSubscriptionBottomSheetType?>(null) }
	// Rejecting HalfExpanded keeps the sheet moving only between Hidden and Expanded.
	val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden,
		confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded })
	val shouldShowMinTenurePopup = remember { mutableStateOf(false) }
	val coroutineScope = rememberCoroutineScope()

	// Back is caught only while the sheet is visible, and then it hides the sheet. When the sheet
	// is hidden, back reaches the other handlers.
	BackHandler(sheetState.isVisible) {
		coroutineScope.launch { sheetState.hide() }
	}

	val context = LocalContext.current

	// The sheet content sets this flag. If the remote popup config is null, nothing is drawn and
	// the flag stays true.
	if (shouldShowMinTenurePopup.value) {
		RemoteConfig.unlmtdReturnsMinTenurePopup?.let {
			Dialog(
				onDismissRequest = {
					shouldShowMinTenurePopup.value = false
				},
				properties = DialogProperties(usePlatformDefaultWidth = false)
			) {
				// The call to action runs onCancelSubClicked and then clears the flag, while
				// dismissing only clears it. A missing cta gives "PROCEED".
				CartDialog(
					modifier = Modifier,
					type = CartDialogType.RETURN,
					title = it.title ?: "",
					description = it.description ?: "",
					onDialogLoad = {
						EventHelper.minTenureReturnsPopupDisplayed()
					},
					onClick = {
						onCancelSubClicked()
						shouldShowMinTenurePopup.value = false
					},
					onDismissClick = {
						shouldShowMinTenurePopup.value = false
					},
					ctaText = (it.cta ?: "Proceed").uppercase()
				)
			}
		}
	}

	ZenithTheme {
		// ManageSubscriptionSheetContent returns a function, which is then called with the sheet's
		// receiver scope.
		ModalBottomSheetLayout(
			sheetContent = {
				ManageSubscriptionSheetContent(
					subsData = subsData,
					selectedBottomSheet = selectedBottomSheet,
					scope = coroutineScope,
					sheetState = sheetState,
					onCancelSubClicked = onCancelSubClicked,
					context = context,
					shouldShowMinTenurePopup = shouldShowMinTenurePopup,
					onSwapClicked = onSwapClicked,
					onReturnClicked = onReturnClicked
				)(this)
			},
			sheetState = sheetState,
			sheetBackgroundColor = gray8.copy(alpha = 0.02f),
			content = {
				ManageSubscriptionScaffoldContent(
					onNavigate = onNavigate,
					onBack = onBack,
					subsData = subsData,
					scope = coroutineScope,
					sheetState = sheetState,
					selectedBottomSheet = selectedBottomSheet,
					onProductClicked = onProductClicked
				)
			}
		)
	}
}
