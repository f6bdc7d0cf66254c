/*
 * Renders a checkout card for an add-on offer: a full-width coloured box, an optional SVG image
 * pinned to its bottom-right corner, and a content column on top of it. The column shows a header
 * row with a title, a price and a struck-through price beside the primary action, then an optional
 * description, then the secondary action. Each text slot renders only when its argument is
 * non-null. isPrimaryCtaSelected decides which action is the VasButton and which is underlined
 * text. The caller holds all state; clicks only invoke the lambdas passed in.
 */
package com.brabevex.zenith.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdBackground
import com.brabevex.zenith.ui.unlmtdSecondaryCtaText
import com.brabevex.zenith.ui.unlmtdSubText
import com.brabevex.zenith.ui.white
import com.brabevex.zenith.util.Util

/**
 * isPrimaryCtaSelected has three states: false gives a primary button with an underlined secondary
 * link; true gives an underlined alternate primary with a secondary button; null also leaves both
 * as underlined text, with no button shown.
 */
@Composable
fun VasCard(
    mainText: String? = null,
    subText: String? = null,
    subTextStriked: String? = null,
    descriptionText: String? = null,
    backgroundColor: Color? = null,
    backgroundImageUrl: String? = null,
    primaryCtaText: String? = null,
    primaryCtaAlternateText: String? = null,
    isPrimaryCtaSelected: Boolean? = false,
    onPrimaryCtaClick: () -> Unit = {},
    onPrimaryAlternateCtaClick: () -> Unit = {},
    secondaryCtaText: String? = null,
    onSecondaryCtaClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Children stack in order, so the image is drawn first and the text column paints over it;
    // without a colour the card falls back to white.
    Box(
        modifier
            .fillMaxWidth()
            .background(backgroundColor ?: white)
    ) {
        // Both null and the empty string skip the image entirely.
        if (!backgroundImageUrl.isNullOrEmpty()) {
            val ctx = LocalContext.current
            // The SVG decoder factory is needed because Coil's default decoders handle only bitmap
            // formats; the URL goes through Util.ensureHttpsPrefix before loading, and the image
            // fades in over 250 ms.
            AsyncImage(model = ImageRequest.Builder(ctx)
                .decoderFactory(SvgDecoder.Factory())
                .data(Util.ensureHttpsPrefix(backgroundImageUrl))
                .crossfade(250).build(),
                contentDescription = "vas background icon",
                modifier = Modifier
                    .width(78.dp)
                    .align(Alignment.BottomEnd),
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(),

            ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
            ) {

                // Main Text & Price
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Title and price lines stack on the left, while SpaceBetween in the parent
                    // row pushes the primary action to the right edge.
                    Column {
                        mainText?.let {
                            Text(
                                it,
                                Modifier.padding(bottom = 5.dp),
                                style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.semiBold, white)
                            )
                        }
                        // The price and the struck-through price share one line, and the 4dp end
                        // padding on the price separates them.
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            subText?.let {
                                Text(
                                    it,
                                    Modifier.padding(end = 4.dp),
                                    style =  TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.semiBold, unlmtdSubText)
                                )
                            }
                            subTextStriked?.let {
                                Text(
                                    it,
                                    style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.medium, lightText),
                                    textDecoration = TextDecoration.LineThrough
                                )
                            }
                        }
                    }
                    //  CTA
                    // Primary CTA
                    if (isPrimaryCtaSelected == false) {
                        // This branch runs only when isPrimaryCtaSelected is exactly false; the
                        // label is uppercased before display.
                        primaryCtaText?.let {
                            VasButton(
                                text = it.uppercase(),
                                onClick = onPrimaryCtaClick
                            )
                        }
                    } else {
                        // This branch runs when isPrimaryCtaSelected is true or null, and shows
                        // the alternate label as a tappable underlined link instead of a button.
                        primaryCtaAlternateText?.let {
                            Text(
                                it.uppercase(),
                                modifier = Modifier.clickable { onPrimaryAlternateCtaClick() },
                                style = TextStyleUtil.setColor(ZenithTextStyle.Tiny.montserrat.semiBold, unlmtdSecondaryCtaText),
                                textDecoration = TextDecoration.Underline,
                            )
                        }
                    }
                }

                descriptionText?.let {
                    // The weights 2f and 1f split the row width so the text gets two thirds of it.
                    // In the 360dp preview, 24dp of padding on each side leaves 312dp, so the text
                    // wraps within 208dp and the spacer takes 104dp.
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Text(
                            it,
                            Modifier
                                .weight(2f)
                                .padding(bottom = 12.dp),
                            style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, white)
                        )
                        Spacer(Modifier.weight(1f))
                    }
                }
                //Secondary CTA
                if (isPrimaryCtaSelected == true) {
                    // The secondary action becomes the button only when the primary is selected,
                    // which mirrors the primary branch above.
                    secondaryCtaText?.let {
                        VasButton(
                            text = it.uppercase(),
                            onClick = onSecondaryCtaClick
                        )
                    }
                } else {
                    // This branch covers false and null. When the value is null, the alternate
                    // primary above is also underlined text, so no button appears on the card.
                    secondaryCtaText?.let {
                        Text(
                            it.uppercase(),
                            modifier = Modifier.clickable { onSecondaryCtaClick() },
                            style = TextStyleUtil.setColor(ZenithTextStyle.Tiny.montserrat.semiBold, unlmtdSecondaryCtaText),
                            textDecoration = TextDecoration.Underline,

                        )
                    }
                }

            }
        }
    }
}

/**
 * Previews the unselected state at 360dp width, so "ADD TO PLAN" appears as a button and "LEARN
 * MORE" appears as an underlined link.
 */
@Preview(
    showBackground = true,
    name = "Care Card",
    widthDp = 360,
)
@Composable
fun VasCardPreview() {
    // Every lambda is a no-op, so taps in the preview change nothing; showing the selected layout
    // requires passing isPrimaryCtaSelected = true.
    VasCard(
        mainText = "Acme Care",
        subText = "₹50/month",
        subTextStriked = "₹99",
        descriptionText = "Get damage wavier on your assets worth up to ₹3 Lakhs",
        backgroundColor = unlmtdBackground,
        backgroundImageUrl = "https//assets.example/s3-images/unlmtd/svgs/care_item.svg",
        primaryCtaText = "Add to plan",
        primaryCtaAlternateText = "Remove",
        isPrimaryCtaSelected = false,
        onPrimaryCtaClick = {},
        onPrimaryAlternateCtaClick = {},
        secondaryCtaText = "Learn more",
        onSecondaryCtaClick = {},
    )
}
