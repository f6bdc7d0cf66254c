/*
 * Shows a subscription cancellation screen where the user picks a reason and then confirms in a
 * modal bottom sheet before the cancellation callback fires. OrderCancellationScreen owns the
 * state: the chosen reason lives in remembered state, and the sheet state is shared by the confirm
 * button, the back handler and the sheet's own buttons. Messaging, CurrentPlan and Questions draw
 * the content from OrderCancellationScreenData, and ConfirmButton shows the paid amount and opens
 * the sheet. The order is fixed: a reason must be chosen, then the sheet is opened, then
 * confirming tracks an event, closes the sheet and only then invokes the callback.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.component.QuestionnaireData
import com.brabevex.zenith.subscription.component.Questionnaire
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.subscription.manage.components.ConfirmationBottomSheet
import com.brabevex.zenith.ui.component.DashedLine
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithPrimaryButton
import com.brabevex.zenith.ui.component.ZenithScaffold
import com.brabevex.zenith.ui.unlmtdCharcoal
import com.brabevex.zenith.ui.unlmtdPlanBasicGradient
import com.brabevex.zenith.ui.unlmtdPlanLiteGradient
import com.brabevex.zenith.ui.unlmtdPlanLuxuryGradient
import com.brabevex.zenith.ui.unlmtdPlanPremiumGradient
import com.brabevex.zenith.ui.unlmtdPlanStartGradient
import com.brabevex.zenith.ui.unlmtdPurple2
import java.util.Locale
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderCancellationScreen(
    data: OrderCancellationScreenData?,
    type: String,
    errorMessage: String?,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onAddressSelected: (addressId: Int, city: String, pincode: String) -> Unit,
    onNavigate: (SubscriptionDirection, Any?) -> Unit
) {
    // Sheet show and hide calls are suspend functions, so each button and back handler launches
    // them in this scope tied to the composition.
    val coroutineScope = rememberCoroutineScope()
    // Refusing a change to HalfExpanded means the sheet can only be fully hidden or fully
    // expanded.
    val modalSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        }
    )
    val isVisible = modalSheetState.isVisible

    // Enabled only while the sheet is visible, so back first closes the sheet; when it is hidden,
    // back goes to other handlers.
    BackHandler(isVisible) {
        coroutineScope.launch {
            modalSheetState.hide()
        }
    }

    val context = LocalContext.current
    // Starts empty, and the empty string means no reason chosen yet; it gates the confirm button
    // below.
    var selectedReason by remember { mutableStateOf("") }

    // Keyed on Unit, so the page-opened event is sent once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        EventHelper.cancelSubscriptionPageOpened(type)
    }

    ModalBottomSheetLayout(
        sheetContent = {
            ConfirmationBottomSheet(
                message = "Are you sure you want to cancel?",
                onExitClicked = {
                    coroutineScope.launch {
                        // hide() suspends until the close animation ends. No event is tracked for
                        // dismissing.
                        modalSheetState.hide()
                    }
                }, onConfirmClicked = {
                    coroutineScope.launch {
                        // The event is sent before hide(), so it is recorded even if the coroutine
                        // is cancelled while the sheet closes.
                        EventHelper.cancelSubscriptionConfirmed(type = type)
                        modalSheetState.hide()
                        // Runs only after hide() has returned, so the sheet is closed first; it
                        // passes 0, the chosen reason and type, in that order.
                        onAddressSelected(0, selectedReason, type)
                    }
                })
        },
        sheetState = modalSheetState
    ) {
        ZenithScaffold(
            listener = ScaffoldBackListener(onBackClick),
            currentCityName = ZenState.pincode.value.toString()
        ) {
            Column(modifier = modifier) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 24.dp)
                ) {
                    // While data is null the weighted column stays empty but the confirm button is
                    // still drawn below it.
                    data?.let {
                        Messaging(title = it.messagingTitle, subtitle = it.messagingSubTitle)
                        CurrentPlan(
                            planName = it.planName,
                            planLabel = it.planLabel,
                            totalPaidAmount = it.totalPaidAmount
                        )
                        // Selection is hoisted here: the list reports a click and this state
                        // stores the reason, which then flows back as selectedQuestion.
                        Questions(
                            data = it.questionnaireData,
                            selectedQuestion = selectedReason,
                            onQuestionClick = { reason -> selectedReason = reason }
                        )
                    }
                }
                // Sits outside the weighted column, so it stays at the bottom while the column
                // above takes the remaining height.
                ConfirmButton(
                    messaging = data?.totalPaidAmount ?: "",
                    isEnabled = !isLoading && selectedReason.isNotEmpty(),
                    onConfirmClick = {
                        coroutineScope.launch {
                            // Only opens the sheet; nothing is cancelled until the sheet's confirm
                            // button is pressed.
                            modalSheetState.show()
                        }
                    }
                )
            }
        }
    }
}

/**
 * Draws the plan being cancelled as a card whose gradient is picked from the plan name and whose
 * right side shows the paid amount.
 */
@Composable
fun CurrentPlan(modifier: Modifier = Modifier, planName: String, planLabel: String, totalPaidAmount: String) {
    // Rebuilt on every recomposition; it always ends with two colours, the shared start colour
    // followed by a colour for the plan.
    val currentPlanGradient: MutableList<Color> = mutableListOf()

    // Matching ignores case under Locale.ROOT, so "Premium" and "PREMIUM" both take the premium
    // branch.
    when (planName.lowercase(Locale.ROOT)) {
        "luxury" -> {
            currentPlanGradient.add(unlmtdPlanStartGradient)
            currentPlanGradient.add(unlmtdPlanLuxuryGradient)
        }

        "premium" -> {
            currentPlanGradient.add(unlmtdPlanStartGradient)
            currentPlanGradient.add(unlmtdPlanPremiumGradient)
        }

        "lite" -> {
            currentPlanGradient.add(unlmtdPlanStartGradient)
            currentPlanGradient.add(unlmtdPlanLiteGradient)
        }

        "basic" -> {
            currentPlanGradient.add(unlmtdPlanStartGradient)
            currentPlanGradient.add(unlmtdPlanBasicGradient)
        }

        else -> {
            // Any unknown plan name gets the same colours as basic, so the card never lacks a
            // gradient.
            currentPlanGradient.add(unlmtdPlanStartGradient)
            currentPlanGradient.add(unlmtdPlanBasicGradient)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "Your subscription of the " + planLabel + " Pack will be cancelled",
            style = ZenithTextStyle.Tiny.workSans.regular.setColor(color = Color.White)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The gradient is drawn before padding, so it fills the whole rounded card including the
        // padded area.
        Box(
            modifier
                .background(
                    brush = Brush.horizontalGradient(colors = currentPlanGradient),
                    shape = RoundedCornerShape(8.dp)
                )
                .align(Alignment.Start)
                .padding(horizontal = 12.dp, vertical = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = "$planLabel Pack",
                    style = ZenithTextStyle.H14.workSans.regular.setColor(color = Color.White)
                )
                // The weighted spacer pushes the amount to the end of the row, away from the plan
                // label.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = totalPaidAmount,
                    style = ZenithTextStyle.H14.workSans.regular.setColor(color = Color.White)
                )
            }
        }
    }
}

/**
 * Shows the title above the subtitle, with the subtitle in a muted purple.
 */
@Composable
fun Messaging(modifier: Modifier = Modifier, title: String, subtitle: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = ZenithTextStyle.P.workSans.medium.setColor(color = Color.White)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = subtitle,
            style = ZenithTextStyle.Small.workSans.medium.setColor(color = unlmtdPurple2)
        )
    }
}

/**
 * Wraps the reason list in a vertical scroll so a long list scrolls inside the space the screen
 * gives it.
 */
@Composable
fun Questions(
    modifier: Modifier = Modifier,
    data: QuestionnaireData?,
    selectedQuestion: String,
    onQuestionClick: (String) -> Unit
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Select Reason",
            style = ZenithTextStyle.P.workSans.medium.setColor(color = Color.White)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The chosen reason is passed in and clicks are sent back out; this composable holds no
        // selection state itself.
        Questionnaire(data = data, selectedQuestion = selectedQuestion, onQuestionClick = onQuestionClick)
    }
}

/**
 * Shows the refund amount above the confirm button; isEnabled defaults to false, so a caller must
 * turn it on.
 */
@Composable
fun ConfirmButton(
    messaging: String,
    isEnabled: Boolean = false,
    modifier: Modifier = Modifier,
    onConfirmClick: () -> Unit
) {
    Box(
        modifier = modifier
            .background(unlmtdCharcoal)
            .padding(horizontal = 24.dp, vertical = 21.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "REFUND DETAILS",
                style = ZenithTextStyle.Small.montserrat.semiBold.setColor(color = Color.White)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = messaging,
                style = ZenithTextStyle.Tiny.montserrat.semiBold.setColor(color = Color.White)
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Its positional arguments are colour, thickness, a float and a padded modifier.
            DashedLine(
                unlmtdPurple2,
                1.dp,
                4f,
                Modifier.padding(top = 12.dp, bottom = 10.dp)
            )
            // The click is ignored while enabled is false, so the sheet cannot be opened before a
            // reason is chosen.
            ZenithPrimaryButton(
                enabled = isEnabled,
                text = "CONFIRM CANCELLATION",
                onClick = onConfirmClick,
                modifier = Modifier.padding(top = 25.dp)
            )
        }
    }
}

/**
 * Preview with ten sample reasons, a basic plan and no-op callbacks.
 */
@Preview
@Composable
fun OrderCancellationScreenPreview() {
    // isLoading is false and no reason is chosen, so the confirm button shows as disabled here.
    OrderCancellationScreen(
        data = OrderCancellationScreenData(
            questionnaireData = QuestionnaireData(
                questions = listOf(
                    "It would cause inconvinience",
                    "It would cause inconvinience 2",
                    "It would cause inconvinience",
                    "It would cause inconvinience",
                    "It would cause inconvinience",
                    "It would cause inconvinience",
                    "It would cause inconvinience",
                    "It would cause inconvinience",
                    "It would cause inconvinience",
                    "It would cause inconvinience"
                )

            ),
            planName = "basic",
            planLabel = "Basic",
            totalPaidAmount = "50,961.84",
            messagingTitle = "We are sorry to see you go",
            messagingSubTitle = "We are sorry to see you go. Was it us?"

        ),
        type = "",
        errorMessage = null,
        isLoading = false,
        onBackClick = {},
        onAddressSelected = { _, _, _ -> },
        onNavigate = { _, _ -> }
    )
}
