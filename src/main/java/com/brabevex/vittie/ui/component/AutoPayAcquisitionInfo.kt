/*
 * Turns a nullable selected-state DTO into display data and draws it as a bordered, rounded card
 * with a vertical gradient, a wave image at the bottom end, up to two icon-and-message pills, a
 * row of benefit cards and an underlined call-to-action text. The mapping function picks the first
 * two description entries for the two pills. The composable hides the title and each pill when its
 * text is null or empty. The benefits row and the call-to-action are always composed. The click
 * callback runs only when the call-to-action text is tapped.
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty10
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.network.cart.BenefitsItemDto
import com.brabevex.vittie.R
import com.brabevex.vittie.network.model.SelectedStateDto
import com.brabevex.vittie.ui.util.TextUtil.toAnnotatedFromHtml

/**
 * A null receiver yields null. Description entry 0 supplies message1, its icon and subtext, and
 * entry 1 supplies message2 and its icon. Because getOrNull is used, a list with one entry leaves
 * message2 and message2IconUrl null, which hides the second pill. Entries past index 1 are
 * ignored.
 */
fun SelectedStateDto?.toAutoPayAcquisitionInfoData(): AutoPayAcquisitionInfoData? {
    return this?.let {
        AutoPayAcquisitionInfoData(
            title = it.title,
            message1 = it.description?.getOrNull(0)?.text,
            message1IconUrl = it.description?.getOrNull(0)?.icon,
            subtext = it.description?.getOrNull(0)?.subText,
            message2 = it.description?.getOrNull(1)?.text,
            message2IconUrl = it.description?.getOrNull(1)?.icon,
            ctaText = it.ctaText,
            benefits = it.benefits
        )
    }
}

/**
 * With null data, every conditional block is skipped and the benefits row is empty. The
 * call-to-action still shows "Know More" and still calls onKnowMoreClick.
 */
@Composable
fun AutoPayAcquisitionInfo(
    data: AutoPayAcquisitionInfoData?,
    modifier: Modifier = Modifier,
    onKnowMoreClick: () -> Unit,
) {
    AgoraTheme {
        // IntrinsicSize.Min sizes the Box from its children's minimum intrinsic heights. The
        // border and the background use the same 8.dp rounded shape, so the gradient from minty2
        // at the top to white at the bottom follows the outlined corners.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .border(
                    width = 1.dp,
                    color = minty4,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(minty2, white)
                    ),
                    shape = RoundedCornerShape(8.dp)
                )
        ) {

            // The image is declared before the Column, so the text and cards are drawn on top of
            // it. It sits at the bottom-end corner and is scaled to fill the width.
            Image(
                painter = painterResource(id = R.drawable.bg_minty_wave),
                contentDescription = "background",
                modifier = Modifier.align(Alignment.BottomEnd),
                contentScale = ContentScale.FillWidth
            )

            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is parsed from HTML into an AnnotatedString. The spacer sits inside
                // the same condition, so no 8.dp gap is left when the title is missing.
                if (!data?.title.isNullOrEmpty()){
                    Text(
                        text = data?.title?.toAnnotatedFromHtml() ?: AnnotatedString(""),
                        style = AgoraTextStyle.P.workSans.semiBold.setColor(minty10)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // The subtext appears only together with message1. When message1 is shown but
                // subtext is null, an empty text with 4.dp top padding is still laid out below the
                // pill.
                if (!(data?.message1.isNullOrEmpty())) {
                    Row(
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = minty3,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .background(
                                color = white,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The same ic_autopay_billing drawable serves as the placeholder during
                        // loading and as the image on error. Padding is applied after size, so the
                        // 24.dp box keeps 8.dp at the end and the icon gets 16.dp of width.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(data?.message1IconUrl)
                                .crossfade(250)
                                .build(),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .padding(end = 8.dp),
                            placeholder = painterResource(R.drawable.ic_autopay_billing),
                            error = painterResource(R.drawable.ic_autopay_billing)
                        )

                        // Message1 uses the Small medium style in minty9. The message2 text below
                        // uses Tiny regular in gray8, so the two pills differ in emphasis.
                        Text(
                            text = data?.message1?.toAnnotatedFromHtml() ?: AnnotatedString(""),
                            style = AgoraTextStyle.Small.workSans.medium.setColor(minty9)
                        )
                    }

                    Text(
                        text = data?.subtext?.toAnnotatedFromHtml() ?: AnnotatedString(""),
                        modifier = Modifier.padding(top = 4.dp),
                        style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray8)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // This block has the same pill layout as message1 but has no subtext line.
                if (!(data?.message2.isNullOrEmpty())) {
                    Row(
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = minty3,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .background(
                                color = white,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(data?.message2IconUrl)
                                .crossfade(250)
                                .build(),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .padding(end = 8.dp),
                            placeholder = painterResource(R.drawable.ic_autopay_billing),
                            error = painterResource(R.drawable.ic_autopay_billing)
                        )

                        Text(
                            text = data?.message2?.toAnnotatedFromHtml() ?: AnnotatedString(""),
                            style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray8)
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // IntrinsicSize.Max makes the row as tall as the tallest benefit card's maximum
                // intrinsic height. Each card has weight 1f, so the cards share the width equally
                // after the 6.dp gaps. With three benefits, there are two gaps (12.dp in total),
                // and each card gets a third of what is left.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                        // The list may hold null entries. A null heading falls back to "Benefit",
                        // and a null description falls back to an empty string. An absent list
                        // composes an empty row that still takes its place above the 12.dp spacer.
                        data?.benefits?.forEach  {
                            InfoCard3(
                                title = it?.heading ?: "Benefit",
                                subTitle = it?.description ?: "",
                                modifier = Modifier.weight(1f),
                                iconUrl = it?.icon
                            )
                        }
                    }
                Spacer(modifier = Modifier.height(12.dp))

                // A null ctaText falls back to "Know More". The text is the only weighted child of
                // the Column, so any leftover vertical space goes to it whatever the 0.5f value
                // is.
                Text(
                    text = data?.ctaText ?: "Know More",
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .weight(0.5f)
                        .clickable {
                            // Padding comes before clickable in the modifier chain, so the 8.dp
                            // start and end padding is outside the tappable area.
                            onKnowMoreClick()
                        },
                    textDecoration = TextDecoration.Underline,
                    style = AgoraTextStyle.Tiny.workSans.medium
                        .setColor(minty8)
                        .setTextAlignment(TextAlign.Start)
                )
            }
        }
    }
}


@PreviewLightDark
@Composable
private fun AutoPayPrev() {
    // The component applies AgoraTheme again internally, so here the theme is nested.
    AgoraTheme {
        AutoPayAcquisitionInfo(
            modifier = Modifier.fillMaxWidth(),
            data = AutoPayAcquisitionInfoData(
                title = "UPI Autopay",
                message1 = "01 Month Free, then 02<sup>nd</sup> month please!",
                message1IconUrl = "https://assets-staging.example/1744709140527-hb1axqu78p.png",
                subtext = "Free subscription for your first month of lease period.",
                message2 = "Also, get additional <strong>5% discount</strong> on bonus credits!",
                message2IconUrl = "https://assets-staging.example/1744709140527-k8rqernl3h.png",
                ctaText = "Know More",
                benefits = listOf(
                    BenefitsItemDto(
                        heading = "Simple Subscription",
                        description = "Prepaid credit system",
                        icon = "https://cms.example/1744708813948-whufmbnzp6.png"
                    ),
                    BenefitsItemDto(
                        heading = "No Parking Fee",
                        description = "All month*",
                        icon = "https://cms.example/1744708814108-nsnza6v6e5.png"
                    ),
                    BenefitsItemDto(
                        heading = "Free Delivery",
                        description = "on credits",
                        icon = "https://cms.example/1744708814124-13w05xf69400.svg"
                    )
                )
            ), onKnowMoreClick = {

            }
        )
    }
}
