/*
 * Draws the sheet body from shared Compose state: selectedBottomSheet picks the sheet, and
 * subsData supplies the plan for the manage sheet. Click handlers are small callable classes that
 * share scope and sheetState, so each can hide the sheet from a coroutine. selectedBottomSheet
 * must be set before the sheet is shown, as MySubscriptionsManageAction does, or the empty
 * fallback is drawn.
 */
package com.brabevex.zenith.subscription.manage

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.subscription.manage.components.DeliveredItemBottomSheet
import com.brabevex.zenith.subscription.manage.components.ManageSubscriptionBottomSheet
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared type for no-argument click handlers; MySubscriptionsManageAction implements it.
 */
typealias emptySheetT = () -> Unit

// Content of the manage-subscription bottom sheet, chosen by the selected sheet type.
class ManageSubscriptionSheetContent(
    private val subsData: State<UiState<SubscriptionResponse>?>?,
    private val selectedBottomSheet: MutableState<ManageSubscriptionBottomSheetType?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onCancelSubClicked: () -> Unit,
    private val context: Context,
    private val shouldShowMinTenurePopup: MutableState<Boolean>,
    private val onSwapClicked: () -> Unit,
    private val onReturnClicked: (ProductItemDto) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The value is Compose state, so changing selectedBottomSheet recomposes this and swaps
        // the content.
        when (selectedBottomSheet.value) {
            is ManageSubscriptionBottomSheetType.MANAGE -> {
                val uiData = subsData?.value
                // Only the first plan is used; data is null when the state is not Success, when
                // the response or its plan list is null, or when the list is empty.
                val data = (uiData as? UiState.Success<SubscriptionResponse>)?.data?.subscriptionPlans?.getOrNull(0)
                // Cancel is enabled when either cancellable flag is true, e.g. pre false and post
                // true gives enabled; with null data both checks fail and it stays disabled.
                ManageSubscriptionBottomSheet(
                    onExitClicked = SheetDismissClick(scope, sheetState),
                    isCancelSubOptionEnabled = data?.isPreDeliveryPlanCancellable == true || data?.isPostDeliveryPlanCancellable == true,
                    onCancelSubClicked = CancelSubscriptionClick(
                        plan = data,
                        onCancelSubClicked = onCancelSubClicked,
                        scope = scope,
                        context = context,
                        shouldShowMinTenurePopup = shouldShowMinTenurePopup,
                        sheetState = sheetState
                    ),
                    onSwapClicked = SwapSubscriptionClick(
                        subsData = subsData,
                        onSwapClicked = onSwapClicked,
                        scope = scope,
                        context = context,
                        sheetState = sheetState
                    )
                )
            }
            is ManageSubscriptionBottomSheetType.PRODUCT -> {
                // The is-check on a state property's value does not smart-cast, so an explicit
                // cast is needed to reach data.
                val selectedProductItem = selectedBottomSheet.value as ManageSubscriptionBottomSheetType.PRODUCT
                DeliveredItemBottomSheet(
                    data = selectedProductItem.data.item,
                    onDismiss = SheetDismissTap(scope, sheetState),
                    onReturn = {
                        val item = selectedBottomSheet.value as ManageSubscriptionBottomSheetType.PRODUCT
                        onReturnClicked(item.data.item)
                        scope.launch {
                            // hide suspends, so it runs in scope; the visibility check skips
                            // hiding a sheet that is already hidden.
                            if (sheetState.isVisible) sheetState.hide()
                        }
                    }
                )
            }
            else -> {
                // Null or any other sheet type renders an empty Text.
                Text(text = "")
            }
        }
    }
}
