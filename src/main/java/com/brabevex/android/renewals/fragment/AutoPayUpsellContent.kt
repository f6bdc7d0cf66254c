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
import com.brabevex.android.widget.TopBarWithUpAndClickableText
import kotlinx.coroutines.CoroutineScope

/**
 * Auto Pay upsell screen: a top bar, a scrolling list of heading and items, and two fixed buttons.
 * The up and FAQ handlers and both buttons all receive canEnableClickActions, so one flag gates
 * every action on the screen.
 */
@Composable
internal fun AutoPayUpsellContent(
    data: AutoPayUIData,
    canEnableClickActions: Boolean,
    fragment: AutoPayUpsellFragment,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    renewalSummaryData: State<UiState<RenewalsSummaryResponse>>,
    whatsappConsentData: State<UiState<WhatsappConsentResponseDto>>,
    appState: AgoraAppState,
    paymentId: State<Int>
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (topBar, scrollView, primaryCta, secondaryCta) = createRefs()

        TopBarWithUpAndClickableText(
            title = "Auto Pay",
            onClick = onUpClick(canEnableClickActions, fragment),
            clickableText = "FAQs",
            onTextClick = onFaqClick(
                scope,
                canEnableClickActions,
                sheetState
            ),
            true,
            modifier = Modifier
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(start = 10.dp, top = 10.dp, end = 10.dp),
        )

        LazyColumn(
            modifier = Modifier
                .constrainAs(scrollView){
                    top.linkTo(topBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The list ends at the primary button, so its rows never scroll under the
                    // fixed buttons.
                    bottom.linkTo(primaryCta.top)
                    // Without fillToConstraints the list would size to its own content rather than
                    // to the space between the top bar and the primary button.
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The heading shares one list item so it scrolls with the rows below it. With no
            // heading, this item draws nothing.
            item {
                data.heading?.let { headingData ->
                    Text(
                        text = headingData.title,
                        style = PrimaryHeading().copy(textAlign = TextAlign.Center),
                        modifier = Modifier
                            .padding(
                                start = 72.dp,
                                top = 40.dp,
                                end = 72.dp
                            )
                            .fillMaxWidth()
                    )
                    // Tags and subtitle are optional. When either is null it is skipped and the
                    // rest keeps its padding.
                    headingData.annotations?.let { annotationList ->
                        TagLayout(
                            data = annotationList,
                            tagColor = Color.White,
                            labelColor = Color.White,
                            shape = RectangleShape,
                            labelInsets = PaddingValues(
                                horizontal = 10.dp,
                                vertical = 1.5.dp
                            ),
                            horizontalArrangement = Arrangement.Center,
                            verticalArrangement = Arrangement.Center,
                            modifier = Modifier
                                .padding(start = 72.dp, top = 16.dp, end = 72.dp)
                                .fillMaxWidth()
                        )
                    }
                    headingData.subtitle?.let { subTitle ->
                        Text(
                            text = subTitle,
                            style = DefaultContent(),
                            modifier = Modifier.padding(start = 62.dp, top = 16.dp, end = 62.dp)
                        )
                    }
                }
            }
            // A null item list adds no rows, leaving only the heading item.
            data.itemsList?.let { itemList ->
                autoPayItemList(
                    itemList
                )
            }
        }

        BlueShadowButton(
            text = data.primaryCta,
            onClick = onPrimaryClick(
                fragment,
                renewalSummaryData,
                whatsappConsentData,
                appState,
                paymentId
            ),
            modifier =
            Modifier
                .constrainAs(primaryCta) {
                    // The buttons stack upward from the bottom: the secondary sits on the parent
                    // bottom and the primary on top of it. Reordering these links breaks the
                    // list's lower bound too.
                    bottom.linkTo(secondaryCta.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(start = 70.dp, top = 10.dp, end = 70.dp)
                .fillMaxWidth(),
            elevation = 2.dp,
            shadowed = true,
            enableClicks = canEnableClickActions
        )
        // This takes the same inputs as the primary button but is not shadowed, and its bottom
        // padding keeps it off the screen edge.
        BlueShadowButton(
            text = data.secondaryCta,
            onClick = onSecondaryClick(
                fragment,
                renewalSummaryData,
                whatsappConsentData,
                appState,
                paymentId
            ),
            modifier =
            Modifier
                .constrainAs(secondaryCta) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(start = 70.dp, top = 20.dp, end = 70.dp, bottom = 30.dp)
                .fillMaxWidth(),
            elevation = 2.dp,
            enableClicks = canEnableClickActions
        )
    }
}
