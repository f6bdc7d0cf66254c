/*
 * Builds scrollable, white, padded bottom-sheet content from an optional autopay consent DTO. It
 * stacks an HTML title, a row of benefit cards, then offer, consent and regulation sections, and
 * ends with two buttons. The offer, consent and regulation sections, with their spacers, appear
 * only when their widget is non-null. A null `data` still yields an empty title, an empty benefit
 * row and both buttons with fallback labels. The buttons call `onDismiss` and `onEnableClick`
 * through wrapper objects that are remembered per callback instance.
 */
package com.brabevex.android.pdp

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.component.autopay.GradientLineItem
import com.brabevex.android.component.autopay.InfoCard3
import com.brabevex.android.component.autopay.OfferTile2
import com.brabevex.android.network.cart.AutopayConsentWidgetDto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme
import com.brabevex.vittie.ui.util.TextUtil

@Composable
fun AutoPayConsentBottomSheetContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    data: AutopayConsentWidgetDto?,
    onDismiss: () -> Unit,
    onEnableClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .background(Color.White)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title string is parsed as HTML. A null `data` or title falls back to an empty
        // AnnotatedString, so the Text still lays out.
        val title =
            data?.title?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString("")
        Text(
            text = title,
            style = with(TextStyleUtil) {
                AgoraTextStyle.P.workSans.medium
                    .setColor(AgoraTheme.colors.textDarkest)
                    .setTextAlignment(TextAlign.Center)
            },
        )
        Spacer(Modifier.height(12.dp))

        // `IntrinsicSize.Max` sizes the row to its tallest child. Each card has weight 1f, so
        // three benefits each get a third of the width left after two 12dp gaps.
        Row(
            modifier = Modifier
                .background(Color.White)
                .padding(12.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A null entry in the list still renders a card, headed "Benefit" with an empty
            // subtitle.
            data?.benefitsWidget?.benefits?.forEach {
                InfoCard3(
                    title = it?.heading ?: "Benefit",
                    subTitle = it?.description ?: "",
                    modifier = Modifier.weight(1f),
                    iconUrl = it?.icon,
                )
            }
        }
        if (data?.offersWidget != null) {
            Spacer(Modifier.height(12.dp))

            OfferTile2(
                iconUrl = data.offersWidget?.icon,
                title = data.offersWidget?.heading ?: "Offer",
                subTitle = data.offersWidget?.description ?: "",
            )
            Spacer(Modifier.height(12.dp))
        }

        // Once the null check passes, the consent widget goes to `ConsentAgreement`, followed by a
        // 12dp spacer.
        if (data?.consentWidget != null) {
            ConsentAgreement(data = data.consentWidget!!)
            Spacer(Modifier.height(12.dp))
        }

        // The regulation line falls back to empty text when `text` is null, while its icon URLs
        // are passed through as they are.
        if (data?.regulationWidget != null) {
            GradientLineItem(
                text = data.regulationWidget?.text ?: "",
                icon1Url = data.regulationWidget?.leftIcon,
                icon2Url = data.regulationWidget?.rightIcon,
            )
            Spacer(Modifier.height(12.dp))
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons have weight 1f and equal top padding, so they split the row width
            // evenly apart from the asymmetric side padding.
            BlueShadowButton(
                modifier = Modifier
                    .padding(end = 12.dp, top = 16.dp)
                    .width(IntrinsicSize.Max)
                    .weight(1f),
                text = data?.secondaryCtaText ?: "Not now".uppercase(),
                onClick = remember(onDismiss) { DismissTextAction(onDismiss) },
            )
            BlueShadowButton(
                modifier = Modifier
                    .padding(start = 8.dp, top = 16.dp)
                    .width(IntrinsicSize.Max)
                    .weight(1f),
                text = data?.primaryCtaText ?: "Start Autopay".uppercase(),
                isFilled = true,
                onClick = remember(onEnableClick) { EnableClickTextAction(onEnableClick) },
            )
        }
    }
}
