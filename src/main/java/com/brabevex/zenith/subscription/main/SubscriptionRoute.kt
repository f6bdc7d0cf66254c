/*
 * Shows the current user's subscription screen. It observes the view model's subscription,
 * renewal-plan and abort-cancellation LiveData and the global user, and renders an error message,
 * a loading overlay or the first subscription plan. A LaunchedEffect keyed on the user id loads
 * the subscription, and its success callback then loads the delivery address and renewal plans.
 * Drawer, back and screen actions are passed on to caller-supplied lambdas. Aborting a pending
 * cancellation calls the view model, shows a snackbar and reloads the subscription.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.UnlmtdBlue10
import com.brabevex.zenith.ui.UnlmtdUltraLightText
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.DrawerOptions
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold
import kotlinx.coroutines.launch

/**
 * The caller owns navigation. onNavigate receives a direction plus an optional argument, such as a
 * URL for WEB_VIEW or a Boolean for LOGIN.
 */
@Composable
fun SubscriptionRoute(
    viewModel: SubscriptionViewModel,
    onNavigate: (SubscriptionDirection, Any?) -> Unit,
    onBack: () -> Unit,
    onSwapClicked: () -> Unit,
    onOrdersClick: (subId: Int) -> Unit,
    onActivitiesClick: () -> Unit,
    onCancelClicked: () -> Unit,
    onSubscriptionClicked: () -> Unit,
    onRenewPlansClicked: () -> Unit,
) {
    // The view model's subscription LiveData is nullable, so this State can be null. In that case
    // the when below falls to its empty else branch and no content is drawn.
    val subscription = viewModel.subscription?.observeAsState()
    val renewalPlans = viewModel.renewalPlansData.observeAsState()
    // This value is read only to derive MySubscriptionScreen's isLoading flag while an abort
    // request is in flight.
    val abortCancellationResponse by viewModel.abortCancellationResponse.observeAsState()
    // Observed so that the fetch effect below reruns when the signed-in user changes.
    val zenithUser by ZenState.zenithUser.observeAsState()
    // Remembered so one host survives recomposition. The scaffold displays it, and the abort
    // success callback posts to it.
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    // showSnackbar suspends, so the non-suspending abort callback needs this composition-bound
    // scope to launch it.
    val scope = rememberCoroutineScope()

    // The effect runs on first composition and again only when the user id changes, including a
    // change to or from null. Recompositions with the same id do not refetch.
    LaunchedEffect(key1 = zenithUser?.id, block = {
        viewModel.getSubscription(
            ds = ZenithNetLink.subscriptionDataSource,
            onSubscriptionSuccess = { deliveryId, subscriptionPlanId ->
                if (deliveryId != null) {
                    // Fetched on every run of the effect, so a user change loads that user's
                    // address.
                    viewModel.getDeliveryAddress(
                        ds = ZenithNetLink.subscriptionDataSource,
                        addressId = deliveryId.toString()
                    )
                }
                if (subscriptionPlanId != null) {
                    // Fetched on every run of the effect too, so a user change loads that user's
                    // renewal plans.
                    viewModel.getRenewalPlans(subscriptionPlanId, ZenithNetLink.subscriptionDataSource)
                }
            })
    })
    ZenithTheme {
        ZenithScaffold(
            listener = object : ScaffoldListener {
                override fun onBackClick() {
                    onBack.invoke()
                }

                // Chat and title taps do nothing on this screen.
                override fun onChatClick() {}

                override fun onTitleClick() {}
            },
            drawerOptions = mapOf(
                DrawerOptions.NAVIGATE_TO_BRABEVEX to {
                    onNavigate(SubscriptionDirection.RENTAL, null)
                },
                DrawerOptions.HELP_CENTER to {
                    onNavigate(
                        SubscriptionDirection.WEB_VIEW,
                        "https://help.example/hc/en-us"
                    )
                },
                if (ZenState.user.value != null) {
                    DrawerOptions.LOGOUT to {
                        onNavigate(SubscriptionDirection.LOGIN, false)
                    }
                } else {
                    DrawerOptions.LOGIN to {
                        onNavigate(SubscriptionDirection.LOGIN, true)
                    }
                },
            ),
            snackbarHostState = snackbarHostState,
            currentCityName = (ZenState.pincode.value ?: "").toString()
        ) {
            // Only Error, Loading and Success draw content. A null State, a missing value or any
            // other state leaves the scaffold body empty.
            when (val uiState = subscription?.value) {
                is UiState.Error -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(UnlmtdBlue10),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Unable to load subscriptions for you at the moment",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(24.dp)
                                .fillMaxWidth(),
                            style = ZenithTextStyle.P.montserrat.medium.setColor(UnlmtdUltraLightText)
                                .setTextAlignment(TextAlign.Center)
                        )
                    }
                }

                is UiState.Loading -> {
                    // The 0.8 alpha lets the screen behind stay faintly visible under the spinner.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(UnlmtdBlue10.copy(alpha = 0.8f)),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = UnlmtdUltraLightText,
                        )
                        // Swallows touches so nothing underneath reacts while loading
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable { }
                        ) {}
                    }
                }

                is UiState.Success -> {
                    // This repeats the cast of subscription.value and yields the same data as
                    // uiState. The data itself may be null.
                    val subDto =
                        (subscription.value as? UiState.Success)?.data
                    // Only the first plan is shown. A null or empty plan list draws nothing in the
                    // Success state.
                    subDto?.subscriptionPlans
                        ?.getOrNull(0)?.let {
                            // minimumRenewalPrice is the lowest sale price among the loaded
                            // renewal plans. For example, plans priced 499 and 399 plus one with
                            // no price give 399. It is null when renewal plans are not in Success
                            // or no plan has a price. A null subId from the orders action is
                            // dropped instead of being forwarded.
                            MySubscriptionScreen(
                                data = it,
                                onSubscriptionClick = onSubscriptionClicked,
                                onNavigate = onNavigate,
                                onBack = onBack,
                                isLoading = abortCancellationResponse is UiState.Loading,
                                minimumRenewalPrice = (renewalPlans.value as? UiState.Success)?.data
                                    ?.mapNotNull { it?.renewalCityPlan?.cityPlanPriceCode?.salePrice }
                                    ?.minOrNull(),
                                onSwapClicked = onSwapClicked,
                                onOrdersClick = { subId -> subId?.let(onOrdersClick) },
                                onActivitiesClick = onActivitiesClick,
                                onCancelClicked = onCancelClicked,
                                onRenewPlansClicked = onRenewPlansClicked,
                                onAbortCancellationClicked = {
                                    (subscription.value as? UiState.Success)?.data
                                        ?.subscriptionPlans
                                        ?.getOrNull(0)?.subscriptionPlanId?.let {
                                            // The plan id is read from the subscription value at
                                            // click time. If there is no Success value or no plan
                                            // id, the click does nothing.
                                            viewModel.abortSubscription(
                                                subscriptionDataSource = ZenithNetLink.subscriptionDataSource,
                                                subscriptionPlanId = it,
                                                onSuccess = {
                                                    scope.launch {
                                                        // The snackbar is launched before the reload starts,
                                                        // so it appears regardless of how the reload goes.
                                                        snackbarHostState.showSnackbar("Your plan cancellation request has been cancelled")
                                                    }
                                                    viewModel.getSubscription(
                                                        ds = ZenithNetLink.subscriptionDataSource,
                                                        onSubscriptionSuccess = { subscriptionDetails, _ ->
                                                            if (subscriptionDetails != null && viewModel.deliveryAddress.value == null) {
                                                                // After an abort the subscription is reloaded, but
                                                                // renewal plans are not, because the second callback
                                                                // value is ignored. The first callback value is used
                                                                // as the address id, as in the effect above. The
                                                                // address is fetched only when none is loaded yet.
                                                                viewModel.getDeliveryAddress(
                                                                    ds = ZenithNetLink.subscriptionDataSource,
                                                                    addressId = subscriptionDetails.toString()
                                                                )
                                                            }
                                                        },
                                                    )
                                                }
                                            )
                                        }
                                },
                                onRentalsClicked = {
                                    onNavigate(SubscriptionDirection.RENTAL, null)
                                }
                            )
                        }
                }

                else -> {}
            }
        }
    }
}
