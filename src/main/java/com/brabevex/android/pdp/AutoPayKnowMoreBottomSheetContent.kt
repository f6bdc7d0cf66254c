/*
 * Renders a scrollable, centred auto-pay explanation sheet from an optional widget DTO. It stacks
 * a heading, bullet tiles, an offer tile, a row of benefit cards, regulation and trust-marker
 * lines, and a dismiss button. Each section after the bullets appears only when its DTO field is
 * non-null. Missing texts fall back to empty strings or fixed labels, so a null DTO still yields a
 * sheet with spacers and the button. The caller owns the scroll state and the dismiss callback,
 * which only the button triggers.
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.component.autopay.GradientLineItem
import com.brabevex.android.component.autopay.IconBulletTile
import com.brabevex.android.component.autopay.InfoCard3
import com.brabevex.android.component.autopay.OfferTile2
import com.brabevex.android.component.autopay.OfferTile3
import com.brabevex.android.network.cart.KnowMoreWidgetDto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme
import com.brabevex.vittie.ui.util.TextUtil

/**
 * Keeps its inputs as constructor state and draws them when invoked, so an instance is called like
 * a composable function.
 */
internal class AutoPayKnowMoreBottomSheetContent(
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val dto: KnowMoreWidgetDto?,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = modifier.fillMaxWidth().verticalScroll(scrollState).background(Color.White).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is parsed as HTML into styled text; a null title still emits a Text with
            // empty content rather than skipping it.
            val heading = dto?.title
            Text(
                text = heading?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString(""),
                style = TextStyleUtil.setTextAlignment(
                    TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest), TextAlign.Center)
            )
            Spacer(Modifier.height(24.dp))
            // A null bullet entry still produces a tile, with no icon and empty text, and a null
            // list produces no tiles.
            dto?.detailsWidget?.forEach {
                IconBulletTile(
                    Modifier.padding(bottom = 12.dp),
                    it?.icon,
                    it?.text ?: ""
                )
            }
            Spacer(Modifier.height(12.dp))
            if (dto?.offersWidget != null) {
                // With a Razorpay trust marker the offer is shown without its description
                if (dto?.razorpayTrustMarkerWidget != null) {
                    OfferTile3(dto?.offersWidget?.heading ?: "Offer", iconUrl = dto?.offersWidget?.icon)
                } else {
                    OfferTile2(dto?.offersWidget?.heading ?: "Offer", dto?.offersWidget?.description ?: "", iconUrl = dto?.offersWidget?.icon)
                }
                Spacer(Modifier.height(12.dp))
            }
            if (dto?.benefitsWidget != null) {
                val heading2 = dto?.benefitsWidget?.title
                Text(
                    text = heading2?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString(""),
                    style = TextStyleUtil.setTextAlignment(
                        TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest), TextAlign.Center)
                )
                Spacer(Modifier.height(12.dp))
                // IntrinsicSize.Max makes the row as tall as its tallest card. Weight 1f splits
                // the width equally, so three benefits each get a third of what remains after two
                // 12dp gaps.
                Row(
                    modifier = Modifier.background(Color.White).padding(12.dp).fillMaxWidth().height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    dto?.benefitsWidget?.benefits?.forEach {
                        InfoCard3(it?.heading ?: "Benefit", it?.description ?: "", Modifier.weight(1.0f), it?.icon)
                    }
                }
                Spacer(Modifier.height(12.dp))
            }
            if (dto?.regulationWidget != null) {
                GradientLineItem(dto?.regulationWidget?.text ?: "", icon1Url = dto?.regulationWidget?.leftIcon, icon2Url = dto?.regulationWidget?.rightIcon)
                Spacer(Modifier.height(12.dp))
            }
            // This same field also picked OfferTile3 over OfferTile2 above, so it changes two
            // sections at once.
            if (dto?.razorpayTrustMarkerWidget != null) {
                GradientLineItem(dto?.razorpayTrustMarkerWidget?.text ?: "", icon1Url = dto?.razorpayTrustMarkerWidget?.leftIcon, icon2Url = dto?.razorpayTrustMarkerWidget?.rightIcon)
                Spacer(Modifier.height(12.dp))
            }
            // Only the fallback label is uppercased; a ctaText from the DTO is shown exactly as
            // given.
            BlueShadowButton(
                dto?.ctaText ?: "Ok, understood".uppercase(), onClick = { onDismiss() }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
        }
    }
}
