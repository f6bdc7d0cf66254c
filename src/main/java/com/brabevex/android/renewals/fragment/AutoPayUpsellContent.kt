/*
 * Two composables draw an autopay upsell screen with a title bar, a scrolling list of content and
 * a pair of accept and decline buttons. The first lays these out in a ConstraintLayout for
 * AutoPayUpsellFragment, and both of its buttons log a payment event and call onProceedClick with
 * a flag that is true for accept and false for decline. The second serves AutoPayUpsellFragmentV2
 * and first switches on the renewal summary state, showing a loading screen until a success value
 * arrives. In both, the State holders for consent, payment id and summary are passed through and
 * read only when a button is clicked.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.TopBarWithUp
import com.brabevex.android.widget.TopBarWithUpAndClickableText
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.renewals.mapper.toRenewalsSummaryData

/**
 * Every click action, including the top bar's up arrow, is ignored or disabled while
 * canEnableClickActions is false.
 */
@Composable
internal fun AutoPayUpsellContent(
    data: AutoPayUIData,
    canEnableClickActions: Boolean,
    fragment: AutoPayUpsellFragment,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    renewalSummaryData: State<UiState<RenewalsSummaryResponse?>?>,
    whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    appState: AgoraAppState?,
    paymentId: State<Int?>
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // Each of the four references must be bound by exactly one constrainAs below, or that
        // child has no position in the layout.
        val (topBar, scrollView, primaryCta, secondaryCta) = createRefs()

        // The up arrow goes through the activity's back-press dispatcher, and the safe calls make
        // it do nothing when the fragment has no activity.
        TopBarWithUpAndClickableText(
            title = "Auto Pay",
            onUpClick = { if (canEnableClickActions) fragment.activity?.onBackPressedDispatcher?.onBackPressed() },
            text = "FAQs",
            onTextClick = AutoPaySheetToggleCallback(scope, canEnableClickActions, sheetState),
            shouldUnderscore = true,
            modifier = Modifier
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(start = 10.dp, top = 10.dp, end = 10.dp),
        )

        // The list is pinned between the bottom of the top bar and the top of the primary button.
        LazyColumn(
            modifier = Modifier
                .constrainAs(scrollView){
                    top.linkTo(topBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(primaryCta.top)
                    // With fillToConstraints, the list's height and width are whatever space those
                    // links leave, so it scrolls instead of pushing the buttons off screen.
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The picture, title and subtitle scroll with the features below them.
            item { AutoPayImageItem(data)(this) }
            item { AutoPayTitleItem(data)(this) }
            item { AutoPaySubtitleItem(data)(this) }
            // One row is drawn per feature. An empty feature list leaves only the three header
            // items above.
            items(data.autoPayFeatures.size) { index ->
                Text(
                    text = data.autoPayFeatures[index].text,
                    modifier = Modifier.padding(start = 40.dp, end = 40.dp, bottom = 12.dp).fillMaxWidth()
                )
            }
        }

        // Accepting creates the payment with autopay; declining creates it without.
        BlueShadowButton(
            text = data.autoPayCta1Text,
            onClick = {
                fragment.logPaymentEvent(renewalSummaryData.value as? UiState.Success<RenewalsSummaryResponse?>, true)
                fragment.onProceedClick(whatsappConsentData, appState, paymentId, true)
            },
            modifier =
            Modifier
                .constrainAs(primaryCta) {
                    // The buttons stack from the bottom up: the secondary button sits on the
                    // parent's bottom, this one sits on top of it, and the list ends above this
                    // one.
                    bottom.linkTo(secondaryCta.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(start = 70.dp, top = 10.dp, end = 70.dp)
                .fillMaxWidth(),
            elevation = 2.dp,
            isFilled = true,
            isEnabled = canEnableClickActions
        )
        // This takes the same inputs as the primary button but is not filled, and its bottom
        // padding keeps it off the screen edge.
        BlueShadowButton(
            text = data.autoPayCta2Text,
            onClick = {
                fragment.logPaymentEvent(renewalSummaryData.value as? UiState.Success<RenewalsSummaryResponse?>, false)
                fragment.onProceedClick(whatsappConsentData, appState, paymentId, false)
            },
            modifier =
            Modifier
                .constrainAs(secondaryCta) {
                    // The secondary button is the only child linked to the parent's bottom, so it
                    // anchors the whole bottom stack.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(start = 70.dp, top = 20.dp, end = 70.dp, bottom = 30.dp)
                .fillMaxWidth(),
            elevation = 2.dp,
            isEnabled = canEnableClickActions
        )
    }
}

/**
 * This public overload takes its content from the renewal summary response, not from a ready-made
 * AutoPayUIData. Its scroll position lives in the caller's listState.
 */
@Composable
fun AutoPayUpsellContent(
    renewalSummaryData: State<UiState<RenewalsSummaryResponse?>?>,
    listState: LazyListState,
    canEnableClickActions: Boolean,
    fragment: AutoPayUpsellFragmentV2,
    scope: CoroutineScope,
    whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    appState: AgoraAppState?,
    paymentId: State<Int?>,
) {
    // Error, Loading and a null value all show the loading screen. Any other UiState subtype
    // renders nothing at all.
    when(val uiState = renewalSummaryData.value){
        is UiState.Error, is UiState.Loading, null -> {
            Box (
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The current state is passed through unchanged, so an Error reaches LoadingScreen
                // as an Error, and only null is replaced by Loading.
                LoadingScreen(uiState = renewalSummaryData.value ?: UiState.Loading)
            }
        }
        is UiState.Success -> {
            // Any link in this chain can be null, which leaves autopayConsentWidget null. The
            // button labels below then fall back to their fixed texts.
            val data = uiState.data?.renewalCart?.toRenewalsSummaryData()
            val autopayConsentWidget = data?.uiConfigurations?.autopay?.autopayConsentWidgetRenewal
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TopBarWithUp(
                    title = "Autopay",
                    onUpClick = { AutoPayBackPressAction(canEnableClickActions, fragment)() },
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // weight(1f) gives the list all the height the Column has left after the top bar,
                // the spacer and the button row.
                LazyColumn(
                    modifier = Modifier
                        .background(white)
                        .weight(1f),
                    state = listState,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = AutoPayUpsellLazyColumnContent(autopayConsentWidget, fragment, scope, listState)
                )
                // Both buttons take weight(1f), so they split the row's width equally, with the
                // decline button on the left and the accept button on the right.
                Row (
                    modifier = Modifier.padding(24.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ){
                    // uppercase() applies only to the fallback, giving "NOT NOW"; a
                    // secondaryCtaText from the widget is shown exactly as sent.
                    val secondaryButtonTextString = autopayConsentWidget?.secondaryCtaText ?: "Not now".uppercase()
                    BlueShadowButton(
                        text = secondaryButtonTextString,
                        onClick = AutoPayUpsellDeniedClick(fragment, whatsappConsentData, appState, paymentId),
                        elevation = 8.dp,
                        isEnabled = canEnableClickActions,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .width(IntrinsicSize.Max)
                            .weight(1f),
                    )
                    // In the same way, a missing primaryCtaText gives "START AUTOPAY", while a
                    // widget-supplied label is not changed.
                    val primaryButtonTextString = autopayConsentWidget?.primaryCtaText ?: "Start Autopay".uppercase()
                    BlueShadowButton(
                        text = primaryButtonTextString,
                        onClick = AutoPayUpsellAcceptedClick(fragment, whatsappConsentData, appState, paymentId),
                        elevation = 8.dp,
                        isFilled = true,
                        isEnabled = canEnableClickActions,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .width(IntrinsicSize.Max)
                            .weight(1f),
                    )
                }
            }
        }
        else -> {}
    }
}
