/*
 * Turns a nullable network state object into display data and draws it as an auto-pay pitch card
 * with an optional offer banner tucked underneath. toAutoPayPitchData flattens the DTO, including
 * its nested offersWidget, into AutoPayPitchData, which AutoPayPitch reads field by field. Every
 * field is read through a null-safe call, so a null data argument still draws the card frame with
 * empty text and local fallback icons. Taps are not handled here: the info icon and the CTA pill
 * only forward to the two callbacks the caller passes in.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.Minty2
import com.brabevex.android.common.ui.theme.Minty4
import com.brabevex.android.common.ui.theme.Minty7
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.common.ui.theme.Yellow3
import com.brabevex.android.common.ui.theme.Yellow6
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.vittie.R
import com.brabevex.vittie.network.model.NotSelectedStateDto
import com.brabevex.vittie.ui.util.TextUtil

/**
 * A null receiver gives null rather than an empty AutoPayPitchData; a missing offersWidget leaves
 * offerText and offerIconUrl null, which hides the offer banner.
 */
internal fun NotSelectedStateDto?.toAutoPayPitchData(): AutoPayPitchData? {
    return this?.let {
        AutoPayPitchData(
            title = it.text,
            ctaText = it.ctaText,
            iconUrl = it.icon,
            offerText = it.offersWidget?.text,
            offerIconUrl = it.offersWidget?.icon
        )
    }
}

/**
 * Draws the pitch card and the offer banner in one Column, overlapping them by giving the card the
 * higher zIndex and pulling the banner up with a negative offset.
 */
@Composable
internal fun AutoPayPitch(
    data: AutoPayPitchData?,
    onSwitchClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    AgoraTheme {
        Column(
            modifier = modifier
        ) {
            // zIndex 1 against the banner's 0 draws this card on top wherever the two overlap.
            Box(
                modifier = Modifier
                    .zIndex(1f)
            ) {
                // Height is set to IntrinsicSize.Min, so the row is as tall as its tallest child
                // needs; the trailing image's fillMaxHeight then matches the text column instead
                // of growing to the image's own height. The border comes before the 16dp padding,
                // so it is drawn around the padded area.
                Row(
                    modifier = Modifier
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(Minty2, White)
                            ),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .border(
                            width = 1.dp,
                            color = Minty4,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight of 1f lets the text take all width the trailing icon does not
                    // use.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The title goes through the HTML converter only when present, so a
                            // null title shows empty text.
                            Text(
                                text = data?.title?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString(""),
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.Small.workSans.regular,
                                    Gray8
                                )
                            )
                            // size comes before padding, so the 4dp start padding sits inside the
                            // 18dp box: the drawn icon is 14dp wide and the click area is that
                            // padded region.
                            Image(
                                painter = painterResource(id = R.drawable.ic_info_blue),
                                contentDescription = "Info",
                                modifier = Modifier
                                    .size(18.dp)
                                    .padding(start = 4.dp, top = 0.dp)
                                    .clickable(onClick = onInfoClick)
                            )
                        }
                        // This 26dp rounded pill is the switch target; its whole card area
                        // forwards to onSwitchClick.
                        Card(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .height(26.dp)
                                .shadow(
                                    elevation = 4.dp,
                                    shape = RoundedCornerShape(24.dp),
                                    spotColor = Minty7
                                )
                                .clickable(onClick = onSwitchClick),
                            shape = RoundedCornerShape(24.dp),
                            backgroundColor = Minty7,
                            elevation = 4.dp
                        ) {
                            Row(
                                modifier = Modifier.fillMaxSize(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Unlike the title, ctaText is passed to the converter even when
                                // null; the elvis fallback shows empty text whenever the
                                // conversion yields null.
                                Text(
                                    text = TextUtil.toAnnotatedFromHtml(data?.ctaText) ?: AnnotatedString(""),
                                    style = TextStyleUtil.setColor(
                                        AgoraTextStyle.Small.workSans.regular,
                                        Gray8
                                    )
                                )
                            }
                        }
                    }
                    // The same local drawable serves as placeholder and error image, so a slow,
                    // missing or failing iconUrl still shows the billing icon; 250 is the
                    // crossfade time in milliseconds.
                    AsyncImage(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .fillMaxHeight(),
                        model = ImageRequest
                            .Builder(LocalContext.current)
                            .data(data?.iconUrl)
                            .crossfade(250)
                            .build(),
                        contentDescription = "",
                        placeholder = painterResource(R.drawable.ic_autopay_billing),
                        error = painterResource(R.drawable.ic_autopay_billing)
                    )
                }
            }
            // Offer banner sits behind the pitch card, pulled up underneath it
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-20).dp)
                    .zIndex(0f)
            ) {
                // The banner is skipped when data is null or offerText is null or empty, leaving
                // this Box with no content.
                if (!data?.offerText.isNullOrEmpty()) {
                    // The 24dp top padding makes up for the 20dp upward offset, so the icon and
                    // text start about 4dp below the card's bottom edge instead of hiding under
                    // it.
                    Row(
                        modifier = Modifier
                            .background(
                                color = Yellow3,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = Yellow6,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(
                                top = 24.dp,
                                bottom = 8.dp,
                                start = 8.dp,
                                end = 8.dp
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // padding comes after the 30dp size, so the image itself is about 22dp
                        // wide with 8dp of space before the text.
                        AsyncImage(
                            modifier = Modifier
                                .size(30.dp)
                                .padding(end = 8.dp),
                            model = ImageRequest
                                .Builder(LocalContext.current)
                                .data(data?.offerIconUrl)
                                .crossfade(250)
                                .build(),
                            contentDescription = "",
                            placeholder = painterResource(R.drawable.ic_offer),
                            error = painterResource(R.drawable.ic_offer)
                        )
                        // fillMaxWidth fills what remains after the icon; the text is capped at
                        // two lines with an ellipsis and aligned to the start.
                        Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = TextUtil.toAnnotatedFromHtml(data?.offerText) ?: AnnotatedString(""),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyleUtil.setColor(
                                TextStyleUtil.setTextAlignment(
                                    AgoraTextStyle.Tiny.workSans.regular,
                                    TextAlign.Start
                                ),
                                Gray8
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the component with sample HTML title and CTA text and a non-empty offer, so the
 * overlapping offer banner appears.
 */
@Preview(showSystemUi = true)
@Composable
private fun AutoPayPitchPrev() {
    AgoraTheme {
        // The full-height Column with centred arrangement places the card in the middle of the
        // preview screen.
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            AutoPayPitch(
                data = AutoPayPitchData(
                    title = "To enable <b>one-click checkout next time</b>",
                    ctaText = "<b>Turn on</b> Automatic Payments for this device",
                    iconUrl = "https://cdn.example/account/autoPay/ic_autopay_billing.png",
                    offerText = "Hurray! On your first monthly autopay order you get a chance to win a gift card worth",
                    offerIconUrl = "https://cdn.example/account/autoPay/ic_offer.png"
                ),
                onSwitchClick = {},
                onInfoClick = {},
                modifier = Modifier
                    .padding(16.dp)
            )
        }
    }
}
