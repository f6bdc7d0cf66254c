/*
 * Shows the subscription cancellation flow. It observes three view-model LiveData streams: the
 * subscription, the cancellation screen content and the cancellation result. Once the subscription
 * has loaded, it asks for the screen content using an event name taken from the first plan. It
 * then shows a loader, an error or the cancellation screen, which sends the chosen reason to
 * postCancellation. The cancellation result is rendered separately. The order is fixed: the
 * subscription loads first, then the screen content is fetched, and only then can a cancellation
 * be posted.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.post_order.cancellation.CancellationScreenResponse
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.subscription.cancellation.mapper.toOrderCancellationScreenData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.component.FullscreenError
import com.brabevex.zenith.ui.component.FullscreenLoader

@Composable
fun OrderCancellationRoute(
    viewModel: SubscriptionViewModel,
    onNavigate: (SubscriptionDirection, Any?) -> Unit,
    onBack: () -> Unit
) {


    val currentPlanState by viewModel.subscription.observeAsState()
    val cancellationScreenState by viewModel.cancellationScreenData.observeAsState()
    val postCancellationState by viewModel.postCancellationResponse.observeAsState()

    // Keyed on whether the subscription is loaded, so this runs again once it finishes loading,
    // and the screen data is requested only when the subscription is loaded.
    LaunchedEffect(currentPlanState is UiState.Success) {
        if (currentPlanState is UiState.Success) {
            (currentPlanState as? UiState.Success)?.data?.let { data ->
                // The screen content depends on whether the first plan can be cancelled before or after delivery
                val plan = (data as? SubscriptionResponse)?.subscriptionPlans?.getOrNull(0) ?: return@let
                // Pre-delivery cancellability wins when both flags are true. If neither flag is
                // true, the event name is an empty string.
                val action = if (plan.isPreDeliveryPlanCancellable == true) {
                    "PLAN_CANCELLED"
                } else if (plan.isPostDeliveryPlanCancellable == true) {
                    "PLAN_CANCELLATION_REQUESTED"
                } else ""

                viewModel.getCancellationScreenData(
                    subscriptionDataSource = ZenithNetLink.subscriptionDataSource,
                    eventName = action,
                )
            }
        }
    }

    cancellationScreenState.let { state ->
        when (state) {
            is UiState.Success -> {
                // This reads the LiveData's current value at composition time instead of the
                // observed state. A missing amount becomes an empty string.
                val displayValue = (viewModel.subscription.value as? UiState.Success)?.data?.let { data ->
                    (data as? SubscriptionResponse)?.subscriptionPlans?.getOrNull(0)?.totalPaidAmount?.displayValue
                }
                // dataInfo is null when the response is not a CancellationScreenResponse. A
                // missing plan name or label is passed as an empty string.
                val dataInfo = (state.data as? CancellationScreenResponse)?.toOrderCancellationScreenData(ZenState.getCurrentPlanName()?:"",
                    ZenState.getCurrentPlanLabel()?:"",displayValue ?: "")
                val plan = (currentPlanState as? UiState.Success)?.data?.let { data ->
                    (data as? SubscriptionResponse)?.subscriptionPlans?.getOrNull(0)
                }
                val id = plan?.subscriptionPlanId
                // This follows the same precedence as the event name. For example, pre-delivery
                // true gives "future", pre-delivery false with post-delivery true gives "active",
                // and anything else gives "".
                val status = if (plan?.isPreDeliveryPlanCancellable == true) "future" else {
                    if (plan?.isPostDeliveryPlanCancellable == true) {
                        "active"
                    } else {
                        ""
                    }
                }
                OrderCancellationScreen(
                    dataInfo,
                    status,
                    null,
                    false,
                    onBackClick = onBack,
                    // The screen reports (0, chosen reason, page type).
                    onAddressSelected = { userId, cancellationReason, _ ->
                        if (id != null) {
                            // Nothing is posted when the first plan has no subscriptionPlanId. The
                            // reason is sent as a one-element enrichment list.
                            viewModel.postCancellation(
                                enrichments = listOf(cancellationReason),
                                deliveryAddressId = userId,
                                subscriptionId = id,
                                subscriptionDataSource = ZenithNetLink.subscriptionDataSource

                            )
                        }
                    },
                    onNavigate = onNavigate,
                )
            }

            is UiState.Error -> {
                // A null error message falls back to the fixed text.
                FullscreenError(text = state.message ?: "We are unable to load this page.")
            }

            is UiState.Loading -> {
                FullscreenLoader()
            }

            else -> {}
        }
    }


    // This block is evaluated independently of the one above. On every recomposition, its output
    // is emitted after whatever the cancellation-screen block produced.
    postCancellationState.let {
        when (postCancellationState) {
            is UiState.Success -> {
                SubsCancelledScreen(
                    onNavigate = onNavigate,
                    onBackToMyBrabevex = { onNavigate(SubscriptionDirection.HOME, null) },
                    onBack = onBack,
                )
            }

            is UiState.Error -> {
                // An explicit cast is needed because Kotlin cannot smart-cast a delegated local
                // property.
                FullscreenError(text = (postCancellationState as UiState.Error).message ?: "We are unable to load this page.")
            }

            is UiState.Loading -> {
                FullscreenLoader()
            }

            else -> {}
        }
    }

}
