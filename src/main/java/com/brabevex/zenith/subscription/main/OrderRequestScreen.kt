package com.brabevex.zenith.subscription.main

import androidx.activity.compose.BackHandler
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

    // cancelOrderId and userActionType are set together by onUserAction in the body. Both are
    // handed to the sheet so it acts on the order the user picked. Plain remember keeps them
    // across recomposition but not across configuration changes.
    var cancelOrderId by remember { mutableStateOf<Int?>(null) }
    var userActionType by remember { mutableStateOf<String?>(null) }

    // Without an explicit plan id, use the first plan of the loaded subscription
    val subPlanId = planId
        ?: (viewModel.subscription.value as? UiState.Success<SubscriptionResponse>)?.data
            ?.subscriptionPlans?.getOrNull(0)?.plan?.planId

    // This is null until the LiveData first emits.
    val cancelOrderRequestStateData = viewModel.cancelOrderRequestData.observeAsState()

    val context = LocalContext.current

    // HalfExpanded is refused, so the sheet only moves between Hidden and fully Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmStateChange = { it != ModalBottomSheetValue.HalfExpanded }
    )

    // hide() suspends, so it is launched in this composition-bound scope.
    val scope = rememberCoroutineScope()

    var isScreenLoading by remember { mutableStateOf(false) }

    // Back is intercepted only while the sheet is visible and then closes the sheet. When the
    // sheet is hidden, back falls through to the normal handling.
    BackHandler(sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }

    // Keyed on the observed value, so this reruns on every new cancel-request state. The loader
    // shows only while that state is Loading, and clears on any other state or on null.
    LaunchedEffect(cancelOrderRequestStateData.value){
        isScreenLoading = (cancelOrderRequestStateData.value is UiState.Loading)
    }

    ZenithScaffold(
        topBarListener = object : ScaffoldListener {
            override fun onBackClick() {
                onBackClick.invoke()
            }

            override fun onChatClick() {

            }

            override fun onTitleClick() {

            }
        },
        topBarTitle = "${ZenState.pincode.value}",
        bottomBarVisibility = false,
    ) {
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
