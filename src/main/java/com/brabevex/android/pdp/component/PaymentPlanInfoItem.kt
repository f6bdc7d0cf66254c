/*
 * Draws one full-width, vertically centred row: an optional small remote icon, then one line of
 * text built from PointerText segments. The icon URL goes through
 * CloudinaryHelper.getTransformedUrl at 500 by 500 before Coil loads it, and a placeholder
 * drawable shows until the request finishes. Each segment's fontWeight keyword is turned into a
 * SpanStyle by fontWeightToSpanStyle, and that style covers only that segment's text.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.remoteconfig.model.PointerText
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.minty11
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor

@Composable
fun PaymentPlanInfoItem(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    textWithFontWeight: List<PointerText>?
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null or empty URL skips the image entirely, so no request is started.
        if (!imageUrl.isNullOrEmpty()) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        CloudinaryHelper.getTransformedUrl(
                            url = imageUrl,
                            width = 500,
                            height = 500
                        )

                    )
                    .crossfade(250) // Fade duration of 250 ms.
                    .build(),

                placeholder = painterResource(R.drawable.placeholder), // A drawable to show before the request completes.
                contentDescription = "",
                modifier = Modifier.size(20.dp) // Modifier for this composable function.
            )
        }
        // The spacer sits outside the image check, so the text is still indented 8dp when no icon
        // is drawn, as in the preview below.
        Spacer(Modifier.width(8.dp))
        // Here we used AnnotatedString to show more than 1 style in a single text
        // Note - Currently only font weight is handled here, If anything else is required caution should be taken
        if (!textWithFontWeight.isNullOrEmpty()) {
            Text(
                text = buildAnnotatedString {
                    // If anything throws mid-loop, the trace is printed and the segments appended
                    // before it are still shown.
                    try {
                        // Segments keep list order, and any whose text is null or empty are
                        // dropped, so a list of only blank segments gives an empty Text.
                        textWithFontWeight?.forEach {
                            if (!it?.text.isNullOrEmpty()) {
                                // withStyle applies the style only around this append, so one
                                // segment's weight never carries into the next.
                                withStyle(style = fontWeightToSpanStyle(it.fontWeight)) {
                                    append(it.text ?: "")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                letterSpacing = 0.sp
            )
        }
    }
}

/**
 * Matching is exact and case-sensitive: "medium" gives medium weight, while "Medium", null or any
 * unknown word falls to regular. Every branch keeps the Tiny workSans style and minty11 colour, so
 * only the weight differs.
 */
fun fontWeightToSpanStyle(fontWeight: String?): SpanStyle {
    return when (fontWeight ?: "") {
        "semibold" -> AgoraTextStyle.Tiny.workSans.semiBold.setColor(minty11)
            .toSpanStyle()

        "regular" -> AgoraTextStyle.Tiny.workSans.regular.setColor(minty11)
            .toSpanStyle()

        "medium" -> AgoraTextStyle.Tiny.workSans.medium.setColor(minty11).toSpanStyle()

        else -> {
            AgoraTextStyle.Tiny.workSans.regular.setColor(minty11)
                .toSpanStyle()
        }
    }
}

/**
 * Renders with an empty image URL, so only the spacer and the two weighted segments appear.
 */
@Preview(showBackground = true)
@Composable
private fun PaymentPlanInfoItemPreview() {
    PaymentPlanInfoItem(
        imageUrl = "",
        textWithFontWeight = listOf(
            PointerText("Autopay Available, ", "semibold"),
            PointerText("never miss your monthly payments!", "medium")
        )
    )
}
