/*
 * Draws a full-width offer tile: a rounded yellow card with a dashed amber outline, a remotely
 * loaded icon and HTML-formatted text side by side. The card is wrapped in AgoraTheme using the
 * given ThemeType. Three private previews render the same "text" tile, each under a different
 * preview annotation.
 */
package com.brabevex.android.component.autopay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.amber5
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.util.AgoraTheme
import com.brabevex.vittie.ui.util.TextUtil.toAnnotatedFromHtml

@Composable
fun OfferTile3(
    text:String,
    modifier: Modifier = Modifier,
    iconUrl:String?=null,
    type: ThemeType=ThemeType.GENERIC,
) {
    // The dash pattern and stroke width are in pixels, not dp, so the 10-on, 10-off dashes look
    // smaller on denser screens.
    AgoraTheme(
        type = type
    ) {
        // Dashed outline drawn behind the tile
        val stroke = Stroke(
            width = 2f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
        )
        // IntrinsicSize.Min sizes the row to its tallest child, for example 72dp for the 40dp icon
        // plus 16dp top and bottom padding. Padding comes before drawBehind and background, so the
        // outline and fill are inset 16dp from each side.
        Row (
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 16.dp)
                .drawBehind {
                    // The background modifier draws after this, over the inner half of the stroke,
                    // so mainly its outer edge shows.
                    drawRoundRect(
                        color = amber5,
                        cornerRadius = CornerRadius(16.dp.toPx()),
                        style = stroke
                    )
                }
                .background(yellow3, RoundedCornerShape(16.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is no end padding here, because the text's 8dp horizontal padding separates
            // icon from text.
            val imgMod = Modifier
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                .height(40.dp)
            // The same ic_offer drawable serves as placeholder and error, so a failed load still
            // shows an icon.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(iconUrl)
                    .crossfade(250)
                    .build(),
                contentDescription = "Offer",
                modifier = imgMod,
                placeholder = painterResource(R.drawable.ic_offer),
                error = painterResource(R.drawable.ic_offer)
            )

            // toAnnotatedFromHtml may yield null, in which case an empty string is shown. The
            // explicit 18.sp overrides the size from the Small style.
            Text(
                text = text.toAnnotatedFromHtml() ?: AnnotatedString(""),
                style = AgoraTextStyle.Small.workSans.medium
                    .setColor(gray8)
                    .setTextAlignment(TextAlign.Start),
                fontSize = 18.sp,
                modifier = Modifier.padding(horizontal = 8.dp)
            )
        }
    }
}

/**
 * Only the preview annotation differs between the three previews.
 */
@Composable
@LiteThemePreview
private fun OfferTile3Pre1() {
    AgoraTheme {
        OfferTile3(text = "text")
    }
}

@Composable
@ProThemePreview
private fun OfferTile3Prev2() {
    AgoraTheme {
        OfferTile3(text = "text")
    }
}

@Composable
@UtsavThemePreview
private fun OfferTile3Prev3() {
    AgoraTheme {
        OfferTile3(text = "text")
    }
}
