/*
 * Draws an autopay card: a rounded, bordered box over a stretched wave image, with an
 * HTML-formatted title and subtitle plus a "Know More" link on the left and a switch on the right,
 * and an optional offer badge overlapping the card's top edge. The composable keeps no state of
 * its own. The switch shows whatever isChecked the caller passes and only reports taps through
 * onToggle, so the caller must feed the new value back for the switch to move. Two previews render
 * the same sample data, the second under an Arabic locale.
 */
package com.brabevex.android.component.autopay

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty10
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.util.AgoraTheme
import com.brabevex.vittie.ui.util.TextUtil
import com.google.accompanist.flowlayout.FlowRow

/**
 * Every line of text is optional. A null title, subtitle or offerText renders as an empty string
 * instead of failing, and the badge is left out when offerText is null or empty.
 */
@Composable
fun AutoPayWidget(
    data: AutoPayWidgetData,
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    onKnowMoreClick: () -> Unit,
    onToggle: (Boolean) -> Unit,
    toggleEnabled: Boolean = true,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType) {
        // Children are stacked in order from the top-start corner. The badge, drawn last, sits
        // over the card's 12dp top gap and on top of its border.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // IntrinsicSize.Min gives the box a height measured from its Row content, so the
            // background image's matchParentSize fills exactly the card. Padding comes before the
            // border, so the border starts 12dp down and leaves room for the badge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(top = 12.dp)
                    .border(
                        width = 1.dp,
                        color = minty3,
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                // FillBounds stretches the wave image to the card's size without keeping its
                // aspect ratio, so any text height is covered.
                Image(
                    painter = painterResource(id = R.drawable.bg_yellow_wave),
                    contentDescription = "background",
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight makes the text column take only the width left after the switch
                    // is measured, so long text wraps instead of pushing the switch out of the
                    // row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = data.title?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString(
                                ""
                            ),
                            modifier = Modifier,
                            style = AgoraTextStyle.Small.workSans.medium.setColor(minty10)
                                .setTextAlignment(TextAlign.Start),
                        )
                        // The whole flow row is clickable, so tapping the subtitle triggers
                        // onKnowMoreClick as well as tapping the link. When the subtitle fills the
                        // width, "Know More" wraps onto its own line.
                        FlowRow(modifier = Modifier.clickable {
                            onKnowMoreClick()
                        }) {
                            Text(
                                text = data.subtitle?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString(
                                    ""
                                ),
                                modifier = Modifier.padding(end = 6.dp),
                                maxLines = 3,
                                style = AgoraTextStyle.Tiny.workSans.regular.setColor(minty10)
                                    .setTextAlignment(TextAlign.Start)
                            )
                            Text(
                                text = "Know More",
                                modifier = Modifier.padding(end = 8.dp),
                                textDecoration = TextDecoration.Underline,
                                style = AgoraTextStyle.Tiny.workSans.regular.setColor(minty8)
                                    .setTextAlignment(TextAlign.Start)
                            )

                        }
                    }

                    // onCheckedChange passes on the requested new state, for example true when an
                    // unchecked switch is tapped. When toggleEnabled is false, the switch is drawn
                    // disabled and ignores taps.
                    Switch(
                        checked = isChecked,
                        onCheckedChange = {
                            onToggle(it)
                        },
                        modifier = Modifier.padding(vertical = 4.dp),
                        enabled = toggleEnabled,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = minty6,
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = gray5,
                            uncheckedBorderColor = Color.Transparent
                        )
                    )
                }
            }
            // The check covers both null and "". A blank offer therefore hides the badge entirely,
            // including its icon.
            if (!data.offerText.isNullOrEmpty()) {

                // The 12dp start padding is applied before the background, which insets the yellow
                // pill from the card's edge. The 4dp padding after the background is the pill's
                // inner spacing.
                Row(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .background(color = yellow3, shape = RoundedCornerShape(4.dp))
                        .padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // offerIconUrl may be null, as in the previews. The ic_offer drawable is shown
                    // while the image loads and when the request fails, and the 250ms crossfade
                    // runs when a loaded image replaces it.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(data.offerIconUrl)
                            .crossfade(250)
                            .build(),
                        contentDescription = "Offer",
                        modifier = Modifier
                            .height(12.dp)
                            .padding(end = 4.dp),
                        placeholder = painterResource(id = R.drawable.ic_offer),
                        error = painterResource(id = R.drawable.ic_offer)
                    )
                    Text(
                        text = data.offerText?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString(""),
                        modifier = Modifier,
                        maxLines = 3,
                        style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray8).setTextAlignment(TextAlign.Start)
                    )
                }
            }
        }
    }
}


/**
 * The preview uses the default ThemeType.GENERIC, an unchecked and enabled switch, and a null icon
 * URL, so the badge shows the local fallback icon.
 */
@Preview
@Composable
private fun AutopayPrev1() {
    AgoraTheme {
        AutoPayWidget(
            data = AutoPayWidgetData(title = "Enable Autopay", subtitle = "Pay your monthly rent automatically", offerText = "Get 10% off on next installment", offerIconUrl = null),
            onKnowMoreClick = { },
            onToggle = {},
        )
    }
}


/**
 * The same card under an Arabic locale shows the layout in right-to-left order, where
 * TextAlign.Start and the start paddings flip to the right side.
 */
@Preview(locale = "ar-rAE")
@Composable
private fun AutopayPrev2() {
    AgoraTheme {
        AutoPayWidget(
            data = AutoPayWidgetData(title = "Enable Autopay", subtitle = "Pay your monthly rent automatically", offerText = "Get 10% off on next installment", offerIconUrl = null),
            onKnowMoreClick = { },
            onToggle = {},
        )
    }
}
