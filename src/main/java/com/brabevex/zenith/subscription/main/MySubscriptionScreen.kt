/*
 * Builds a Compose screen that summarizes a subscription plan as a scrolling column of cards,
 * choosing each card from fields of the SubscriptionPlanDto. The column sits inside a modal bottom
 * sheet layout whose sheet asks the user to confirm aborting a pending plan cancellation. The
 * sheet state and a composition-bound coroutine scope are shared between the revoke card, which
 * opens the sheet, and the two sheet buttons, which close it. Most other cards forward clicks
 * straight to the caller's callbacks, so all navigation and data changes happen outside this file.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.zenith.network.subscription.SubscriptionPlanDto
import com.brabevex.zenith.R
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.main.components.GoToRentalsCard
import com.brabevex.zenith.subscription.main.components.KYCStatus
import com.brabevex.zenith.subscription.main.components.MySubscriptionCard
import com.brabevex.zenith.subscription.main.components.MySubscriptionCardData
import com.brabevex.zenith.subscription.main.components.RevokeCancellationCard
import com.brabevex.zenith.subscription.main.components.SubscriptionCancelCard
import com.brabevex.zenith.subscription.main.components.SubscriptionKycCard
import com.brabevex.zenith.subscription.main.components.SubscriptionKycCardData
import com.brabevex.zenith.subscription.main.components.SubscriptionRenewalCard
import com.brabevex.zenith.subscription.main.components.SubscriptionSwapCard
import com.brabevex.zenith.subscription.main.components.SubscriptionUpdateCard
import com.brabevex.zenith.subscription.main.components.SubscriptionUpdateCardData
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.ZenithPrimaryButton
import com.brabevex.zenith.ui.component.ZenithSecondaryButton
import com.brabevex.zenith.ui.gray8
import com.brabevex.zenith.ui.unlmtdLightText
import com.brabevex.zenith.ui.unlmtdPlanBasicGradient
import com.brabevex.zenith.ui.unlmtdPlanStartGradient
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.white
import kotlinx.coroutines.launch

/**
 * Holds no plan data of its own and recomputes every card from data on each recomposition. The
 * flags on data are nullable Booleans compared with == true, so a null flag hides its card the
 * same way false does.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MySubscriptionScreen(
    modifier: Modifier = Modifier,
    data: SubscriptionPlanDto,
    isLoading: Boolean,
    onNavigate: (dir: SubscriptionDirection, arg: Any?) -> Unit,
    onBack: () -> Unit,
    minimumRenewalPrice: Int?,
    onSwapClicked: () -> Unit,
    onOrdersClick: (Int?) -> Unit,
    onActivitiesClick: () -> Unit,
    onCancelClicked: () -> Unit,
    onRenewPlansClicked: () -> Unit,
    onAbortCancellationClicked: () -> Unit,
    onRentalsClicked: () -> Unit,
    onSubscriptionClick: () -> Unit,
) {
    // The sheet only switches between hidden and fully expanded
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        },
    )
    // Needed because sheetState.show and hide are suspend functions and click lambdas are not
    // coroutines. Coroutines launched here are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The Unit key makes the event fire once when the screen enters composition, not on every
    // recomposition. It fires again only if the screen is removed and later composed anew.
    LaunchedEffect(Unit){
        EventHelper.homePageOpened(true)
    }

    // The sheet content is composed alongside the screen but stays off screen until sheetState is
    // shown. The scrim dims the main column while the sheet is open.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(unlmtdPurple11),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Are you sure you want to continue with your subscription? All pick up activities will be cancelled",
                    modifier = Modifier.padding(horizontal = 24.dp),
                    style = ZenithTextStyle.P.montserrat.medium.setColor(white),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Dismiss only hides the sheet and calls no callback, so the cancellation is
                    // left as it was.
                    ZenithSecondaryButton(
                        text = "Dismiss",
                        onClick = {
                            scope.launch {
                                sheetState.hide()
                            }
                        },
                        cornerRadius = 20.dp,
                        modifier = Modifier.weight(1F)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // onAbortCancellationClicked runs synchronously before the hide animation is
                    // launched. The callback has therefore already fired even if the hide
                    // coroutine is later cancelled.
                    ZenithPrimaryButton(
                        text = "Confirm",
                        onClick = {
                            onAbortCancellationClicked()
                            scope.launch {
                                sheetState.hide()
                            }
                        },
                        cornerRadius = 20.dp,
                        modifier = Modifier.weight(1F)
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetBackgroundColor = gray8.copy(alpha = .02f),
        scrimColor = gray8.copy(alpha = .5f),
    ) {
        // Only the main content is wrapped in ZenithTheme. The sheet content above is composed
        // outside it.
        ZenithTheme {
            // Background is applied before padding, so the 24dp padded border is also painted
            // purple. The caller's modifier is used here as well as on the sheet column.
            Column(
                modifier = modifier
                    .verticalScroll(rememberScrollState())
                    .background(unlmtdPurple11)
                    .fillMaxHeight()
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    text = "My Subscription",
                    style = ZenithTextStyle.H10.montserrat.medium.setColor(Color.White),
                )
                // Shown only when renewalPlanCard is non-null. minimumRenewalPrice is passed
                // through unchanged and may be null.
                data.renewalPlanCard?.let {
                    SubscriptionRenewalCard(
                        data = it,
                        minimumRenewalPrice = minimumRenewalPrice,
                        onRenewClicked = onRenewPlansClicked
                    )
                }

                // This card does not revoke anything itself. It only opens the confirmation sheet,
                // and the callback fires from the sheet's Confirm button.
                if (data.isPlanCancellationRevocable == true) {
                    RevokeCancellationCard(
                        onAbortCancellationClick = {
                            scope.launch {
                                sheetState.show()
                            }
                        }
                    )
                }
                val statusValues = listOf("kyc-pending","kyc-under_review")
                // A null status gives null, which is not in the list, so the screen falls to the
                // regular plan card.
                val isKycStatus = data.status?.value in statusValues
                if(isKycStatus) {
                    // The KYC card replaces the regular plan card instead of adding to it.
                    // "kyc-pending" maps to PENDING, and the only other value that reaches this
                    // branch, "kyc-under_review", maps to IN_REVIEW. A missing display value or
                    // plan name falls back to ":)".
                    SubscriptionKycCard(
                        data = SubscriptionKycCardData(
                            displayValue = data.status?.displayValue ?: ":)",
                            plan = data.plan?.name ?: ":)",
                            kycStatus = if(data.status?.value == "kyc-pending") KYCStatus.PENDING else KYCStatus.IN_REVIEW
                        ),
                        onKycClicked = {
                            onNavigate(SubscriptionDirection.KYC, null)
                        }
                    )
                } else {
                    // Looks up the plan's city by id in the global configuration. If the
                    // configuration, its city list, a matching city or that city's name is
                    // missing, the card shows ":)".
                    val cityName = ZenState.configurations?.value?.cities?.find{
                        it?.id == data.plan?.cityId
                    }?.name ?: ":)"
                    // A missing product count is shown as 0, and a missing status value becomes
                    // ":)".
                    MySubscriptionCard(
                        data = MySubscriptionCardData(
                            city = cityName,
                            plan = data.plan,
                            gradientColor = listOf(unlmtdPlanStartGradient, unlmtdPlanBasicGradient),
                            currentProductCount = data.totalSubscriptionProducts ?: 0,
                            status = data.status?.value ?: ":)"
                        ),
                        onButtonClick = {
                            onSubscriptionClick()
                        }
                    )
                }
                // The swap card needs three things: swappable must be true,
                // allowedSwapRequestCount must be above zero (null counts as 0), and
                // allowedSwapProductCount must be non-null. For example, a request count of 2 with
                // a product count of 3 shows a card for 3 products. A request count of 0 or null
                // shows nothing.
                if (data.swappable == true) {
                    if ((data.swapDetails?.allowedSwapRequestCount ?: 0) > 0)
                        data.swapDetails?.allowedSwapProductCount?.let {
                            SubscriptionSwapCard(
                                productCount = it,
                                onCardClick = onSwapClicked
                            )

                        }
                }

                // Clicks go straight to onCancelClicked with no confirmation sheet. Confirmation
                // is used only for aborting a cancellation.
                if (data.isPreDeliveryPlanCancellable == true) {
                    SubscriptionCancelCard(
                        onClick = onCancelClicked
                    )
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Updates",
                        style = ZenithTextStyle.H11.montserrat.medium.setColor(unlmtdLightText),
                    )
                    // Passes the plan's id so the caller can scope the orders list. The id is null
                    // when data.plan or its planId is missing.
                    SubscriptionUpdateCard(
                        data = SubscriptionUpdateCardData(
                            title = "ORDER REQUESTS",
                            description = "View your subscription management orders here!",
                            image = R.drawable.ic_white_parcel,
                        ),
                        onClick = { onOrdersClick(data.plan?.planId) }
                    )
                    // Calls onActivitiesClick with no argument, unlike the orders card.
                    SubscriptionUpdateCard(
                        data = SubscriptionUpdateCardData(
                            title = "SHIPMENTS",
                            description = "Track and reschedule your shipments here!",
                            image = R.drawable.ic_truck,
                        ),
                        onClick = { onActivitiesClick() }
                    )
                }


                // Navigates through onNavigate with RENTAL and a null argument.
                GoToRentalsCard(
                    modifier = Modifier,
                    onClick = {
                        onNavigate(SubscriptionDirection.RENTAL, null)
                    }
                )
            }
            // Drawn after the scrolling column inside the theme, and fades in or out as isLoading
            // changes. The cards underneath stay in place and do not hide while it shows.
            AnimatedVisibility(isLoading) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Renders the screen with a default-constructed SubscriptionPlanDto and no-op callbacks. The value
 * 1000 reaches only the renewal card, which appears only if the default DTO carries a
 * renewalPlanCard.
 */
@Preview
@Composable
fun MySubscriptionScreenPrev() {
    ZenithTheme {
        MySubscriptionScreen(
            onAbortCancellationClicked = {},
            onSubscriptionClick = {},
            data = SubscriptionPlanDto(),
            isLoading = false,
            onNavigate = { _, _ -> },
            onBack = { },
            minimumRenewalPrice = 1000,
            onSwapClicked = { },
            onCancelClicked = { },
            onOrdersClick = { },
            onActivitiesClick = { },
            onRenewPlansClicked = { },
            onRentalsClicked = { },
        )
    }
}
