/*
 * Shows a plan's order requests and lets the user cancel a pending one through a confirmation
 * bottom sheet. OrderRequestScreen holds the picked order id, its action type and the sheet state,
 * and hands them down. The body writes the id and type through onUserAction when Cancel is tapped,
 * then opens the sheet. The sheet content reads them when Confirm is tapped and calls the view
 * model's cancelOrderRequest. The list comes from orderRequestsData, and cancelOrderRequestData
 * drives the fullscreen loader.
 */
package com.brabevex.zenith.subscription.main

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.unit.dp
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.subscription.OrdersRequestsResponse
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.subscription.manage.components.ConfirmationBottomSheet
import com.brabevex.zenith.ui.component.FullscreenLoader
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold
import com.brabevex.zenith.ui.gray8
import kotlinx.coroutines.launch

/**
 * Resolves the plan id, keeps the cancel selection and loader flag in remembered state, and wraps
 * the list in a modal sheet layout inside the app scaffold. If planId is null and the subscription
 * is not a Success with at least one plan, subPlanId is null and is still passed on.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderRequestScreen(
    viewModel: SubscriptionViewModel,
    onNavigate: (event: SubscriptionDirection, json: Any?) -> Unit,
    onBackClick: () -> Unit,
    planId: Int?,
    onDetailsClick: (Int) -> Unit,
    onCancellationSuccess: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Id of the order whose Cancel was last tapped, null until then. While it is null, Confirm in
    // the sheet only closes the sheet.
    var cancelOrderId by remember { mutableStateOf<Int?>(null) }
    // Action type sent with the cancel call. A null value is sent as an empty string.
    var userActionType by remember { mutableStateOf<String?>(null) }

    // Without an explicit plan id, use the first plan of the loaded subscription
    val subPlanId = planId
        ?: (viewModel.subscription.value as? UiState.Success<SubscriptionResponse>)?.data
            ?.subscriptionPlans?.getOrNull(0)?.plan?.planId

    // Observed here only to drive isScreenLoading.
    val cancelOrderRequestStateData = viewModel.cancelOrderRequestData.observeAsState()

    val context = LocalContext.current

    // Rejecting HalfExpanded keeps the sheet moving only between Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )

    val scope = rememberCoroutineScope()

    var isScreenLoading by remember { mutableStateOf(false) }

    // Enabled only while the sheet is visible, so back closes the sheet instead of leaving the
    // screen. When the sheet is hidden, back goes to the other handlers.
    BackHandler(sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }

    LaunchedEffect(cancelOrderRequestStateData.value){
        // Recomputed each time the cancel state changes. Any state other than Loading clears the
        // flag, including null before the first emission.
        isScreenLoading = (cancelOrderRequestStateData.value is UiState.Loading)
    }

    ZenithScaffold(
        listener = object : ScaffoldListener {
            override fun onBackClick() {
                onBackClick.invoke()
            }

            // Empty, as is onTitleClick, so those scaffold actions do nothing on this screen.
            override fun onChatClick() {

            }

            override fun onTitleClick() {

            }
        },
        currentCityName = "${ZenState.pincode.value}",
    ) {

        // The sheet overlays the list with an almost transparent background (gray8 at alpha 0.02)
        // and a half-opaque scrim.
        ModalBottomSheetLayout(
            sheetContent = {
                OrderRequestSheetContent(
                    modifier = modifier,
                    viewModel = viewModel,
                    cancelOrderId = cancelOrderId,
                    userActionType = userActionType,
                    context = context,
                    hideSheetAction = { scope.launch { sheetState.hide() } },
                    onCancellationSuccess = { onCancellationSuccess() },
                )
            },
            sheetState = sheetState,
            sheetBackgroundColor = gray8.copy(
                alpha = 0.02f
            ),
            scrimColor = gray8.copy(
                alpha = 0.5f
            ),
        ) {
            // New picks come back through onUserAction, which writes into the remembered state
            // above. Both the sheet and the body then see the same id and type.
            OrderRequestScreenBody(
                viewModel = viewModel,
                modifier = modifier,
                onDetailsClick = onDetailsClick,
                subPlanId = subPlanId,
                hideSheetAction = { scope.launch { sheetState.hide() } },
                cancelOrderId = cancelOrderId,
                userActionType = userActionType,
                onUserAction = { orderId, actionType ->
                    cancelOrderId = orderId
                    userActionType = actionType
                },
                state = sheetState,
                isScreenLoading = isScreenLoading,
            )

        }

    }

}

/**
 * Order requests list: loads the requests of the plan, then shows the active ones (with Details
 * and, when allowed, Cancel) and the past ones. Cancel records the order and its action type
 * through onUserAction and opens the confirmation sheet. The loader covers the list while a
 * cancellation runs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OrderRequestScreenBody(
    viewModel: SubscriptionViewModel,
    modifier: Modifier,
    onDetailsClick: (Int) -> Unit,
    subPlanId: Int?,
    hideSheetAction: () -> Unit,
    cancelOrderId: Int?,
    userActionType: String?,
    onUserAction: (Int, String?) -> Unit,
    state: ModalBottomSheetState,
    isScreenLoading: Boolean,
) {
    val orderRequestStateData = viewModel.orderRequestsData.observeAsState()
    val scope = rememberCoroutineScope()
    // Keyed on subPlanId, so the load runs again whenever that id changes, null included.
    LaunchedEffect(subPlanId) {
        loadOrderRequests(viewModel, subPlanId)
    }
    // Any state other than Success gives null data. The order lists then render empty, and the
    // labels receive null.
    val data = (orderRequestStateData.value as? UiState.Success<OrdersRequestsResponse>)?.data
    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 12.dp)) {
            item(content = `ComposableSingletons$OrderRequestScreenKt`.lambda_1)
            item { ActiveOrdersLabel(data) }
            // Cancel is shown and enabled only when cancellable is exactly true; a null value
            // counts as false.
            items(data?.pendingOrders.orEmpty()) { dto ->
                OrderRequestCard(
                    mainText = dto?.title,
                    subText = dto?.displayPlaceOnDate,
                    orderStatus = dto?.displayStatus,
                    incomingProducts = dto?.delivery?.size,
                    outgoingProducts = dto?.pickup?.size,
                    showPrimaryCta = true,
                    primaryCtaText = "Details",
                    onPrimaryCtaClick = { dto?.id?.let(onDetailsClick) },
                    showSecondaryCta = dto?.cancellable == true,
                    secondaryCtaText = "Cancel",
                    isSecondaryCtaEnabled = dto?.cancellable == true,
                    onSecondaryCtaClick = {
                        EventHelper.cancelOrderTapped()
                        dto?.id?.let { id ->
                            onUserAction(id, dto.userActionType)
                            // This toggles the sheet. If it is already visible, the tap hides it
                            // even though the id and action type were just overwritten.
                            scope.launch { if (state.isVisible) state.hide() else state.show() }
                        }
                    },
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
            item { PastOrdersLabel(data) }
            // Past orders offer only Details, with no cancel action.
            items(data?.pastOrders.orEmpty()) { dto ->
                OrderRequestCard(
                    mainText = dto?.title,
                    subText = dto?.displayPlaceOnDate,
                    orderStatus = dto?.displayStatus,
                    incomingProducts = dto?.delivery?.size,
                    outgoingProducts = dto?.pickup?.size,
                    showPrimaryCta = true,
                    primaryCtaText = "Details",
                    onPrimaryCtaClick = { dto?.id?.let(onDetailsClick) },
                    showSecondaryCta = false,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
        }
        // Drawn after the LazyColumn in the Box, so it covers the list and its buttons while
        // shown.
        if (isScreenLoading) FullscreenLoader()
    }
}

/**
 * Confirmation sheet for cancelling the picked order request. Confirming cancels it by its action
 * type; on success the sheet closes and onCancellationSuccess runs, on failure the message is
 * toasted. Exit only closes the sheet.
 */
@Composable
private fun OrderRequestSheetContent(
    modifier: Modifier,
    viewModel: SubscriptionViewModel,
    cancelOrderId: Int?,
    userActionType: String?,
    context: Context,
    hideSheetAction: () -> Unit,
    onCancellationSuccess: () -> Unit,
) {
    ConfirmationBottomSheet(
        modifier = modifier,
        message = "Are you sure you want to cancel this order request?",
        onConfirmClicked = {
            if (cancelOrderId != null) {
                // The id is sent as its decimal string. The sheet closes and onCancellationSuccess
                // runs only on success. On error the sheet stays open and the message appears as a
                // short toast.
                viewModel.cancelOrderRequest(
                    ZenithNetLink.subscriptionDataSource,
                    userActionType.orEmpty(),
                    cancelOrderId.toString(),
                    onSuccess = {
                        hideSheetAction()
                        onCancellationSuccess()
                    },
                    onError = { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                )
            } else {
                // No order was picked, so nothing is sent and confirming just closes the sheet.
                hideSheetAction()
            }
        },
        onExitClicked = hideSheetAction
    )
}
