/*
 * Compose entry point for the subscription renewal step, driven entirely by SubscriptionViewModel
 * state. It observes the renewal-plans LiveData and, if nothing has arrived yet, asks the view
 * model to load plans for the first subscription plan in the current subscription. It then shows a
 * loader, an error or the renew screen, depending on that state. Choosing a plan forwards a
 * CHECKOUT direction with an id map through onNavigate.
 */
package com.brabevex.zenith.subscription.renew

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState

import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.subscription.renew.mapper.toScreenData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.component.FullscreenError
import com.brabevex.zenith.ui.component.FullscreenLoader

@Composable
fun SubsRenewRoute(
    viewModel: SubscriptionViewModel,
    onNavigate: (SubscriptionDirection, Any?) -> Unit,
    onBack: () -> Unit
) {
    // With enabled set to false this handler does not intercept system back, so back presses fall
    // through to other handlers.
    BackHandler(enabled = false, onBack = onBack)
    val screenDataUiState = viewModel.renewalPlansData.observeAsState()
    // The key is the State object that observeAsState remembers, so the effect runs once when the
    // route enters composition, not on each value change.
    LaunchedEffect(key1 = screenDataUiState) {
        // Renewal plans are fetched only once, for the first subscription plan
        if (screenDataUiState.value == null) {
            // This is null unless the subscription state is Success and has at least one plan, in
            // which case no fetch is started.
            val planId = (viewModel.subscription.value as? UiState.Success<SubscriptionResponse>)
                ?.data
                ?.subscriptionPlans
                ?.getOrNull(0)
                ?.subscriptionPlanId
            if (planId != null) {
                viewModel.getRenewalPlans(planId, ZenithNetLink.subscriptionDataSource)
            }
        }
    }
    // A null value, or any other UiState subtype, renders nothing.
    when (val screenData = screenDataUiState.value) {
        is UiState.Loading -> FullscreenLoader()
        is UiState.Error -> FullscreenError()
        is UiState.Success -> {
            // Null data also renders nothing, while an empty list still shows the screen.
            screenData.data?.map { it.toScreenData() }?.let {
                // On plan choice, the subscription plan and delivery address ids come from the
                // first subscription plan and may be null, while the city plan id comes from the
                // chosen item.
                SubsRenewScreen(
                    subsRenewScreenData = it,
                    onBackClick = onBack,
                    onNavigate = onNavigate,
                    onChoosePlanClick = {
                        val subscriptionPlanId = (viewModel.subscription.value as? UiState.Success<SubscriptionResponse>)
                            ?.data
                            ?.subscriptionPlans?.getOrNull(0)?.subscriptionPlanId
                        val cityPlanId = it.cityPlanId
                        val deliveryAddressId = (viewModel.subscription.value as? UiState.Success<SubscriptionResponse>)
                            ?.data
                            ?.subscriptionPlans?.getOrNull(0)?.deliveryAddressId
                        onNavigate(
                            SubscriptionDirection.CHECKOUT,
                            mapOf(
                                "SUBSCRIPTION_PLAN_ID" to subscriptionPlanId,
                                "CITY_PLAN_ID" to cityPlanId,
                                "DELIVERY_ADDRESS_ID" to deliveryAddressId
                            )
                        )
                    }
                )
            }
        }

        else -> { /* Nothing to do here */ }
    }
}
