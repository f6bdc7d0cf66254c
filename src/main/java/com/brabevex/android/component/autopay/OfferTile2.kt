/*
 * Draws an offer card in which a background drawable, a remote offer icon and a centred title and
 * subtitle are layered in one Box under the AgoraTheme chosen by themeType. Title and subtitle are
 * parsed from HTML into styled text. The three previews render sample cards with and without an
 * icon, with an empty subtitle and under different themes.
 */
package com.brabevex.android.component.autopay

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme
import com.brabevex.vittie.ui.util.TextUtil
import com.brabevex.zenith.ui.gray8

/**
 * Public entry point; themeType only selects the AgoraTheme that wraps the card, and GENERIC is
 * used when none is passed.
 */
@Composable
fun OfferTile2(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    themeType: ThemeType = ThemeType.GENERIC
) = AgoraTheme(themeType) {
    // Height IntrinsicSize.Min sizes the Box to its children's minimum intrinsic heights, so the
    // Column's fillMaxHeight can fill that height rather than the available space.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        contentAlignment = Alignment.TopStart
    ) {
        // The 16.dp top padding leaves a strip above the background, so the 32.dp icon aligned to
        // TopCenter sits partly over the card's top edge.
        Image(
            painter = painterResource(id = R.drawable.bg_offer),
            contentDescription = "Background",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            contentScale = ContentScale.FillWidth
        )

        // The context is read here because ImageRequest.Builder needs it to build the request.
        val context = LocalContext.current
        // The ic_offer drawable shows while the icon loads and again if the request fails, so the
        // card still shows an icon when iconUrl is missing or unreachable.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(iconUrl)
                .crossfade(250)
                .build(),
            contentDescription = "Offer",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .height(32.dp),
            placeholder = painterResource(id = R.drawable.ic_offer),
            error = painterResource(id = R.drawable.ic_offer),
        )

        // Children stack down from the top-left, so the 36.dp top padding on the title must clear
        // the 32.dp icon, leaving a 4.dp gap.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // If the HTML conversion returns null, an empty AnnotatedString is used, so the title
            // still takes up its padded space.
            Text(
                text = TextUtil.toAnnotatedFromHtml(title) ?: AnnotatedString(""),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(top = 36.dp)
                    .fillMaxWidth(),
                style = AgoraTextStyle.P.workSans.semiBold.setColor(gray8)
                    .setTextAlignment(TextAlign.Center)
            )
            // An empty subtitle, as in the second preview, still keeps its 8.dp top and bottom
            // padding.
            Text(
                text = subTitle?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString(""),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(top = 8.dp, bottom = 8.dp),
                style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)
                    .setTextAlignment(TextAlign.Center)
            )
        }

    }
}


/**
 * Sample with a remote icon URL and a bold tag in the title.
 */
@Preview2
@Composable
private fun OfferTile2Pre1() {
    AgoraTheme {
        OfferTile2(
            iconUrl = "https://images.example/dm/w_180,h_45,c_thumb,q_90/profile/Auto-pay/offer-tag.png",
            title = "Get 10% off on next <b>installment</b>",
            subTitle = "Minimum order value Rs 6000"
        )
    }
}

/**
 * Sample with no icon, an empty subtitle and the BUY_NEW theme.
 */
@Preview2
@Composable
private fun OfferTile2Prev2() {
    AgoraTheme {
        OfferTile2(
            title = "<b>Subscribe for FREE and save more</b>",
            subTitle = "",
            themeType = ThemeType.BUY_NEW
        )
    }
}

/**
 * Sample whose subtitle mixes bold tags with a newline, under the RENT theme.
 */
@Preview2
@Composable
private fun OfferTile2Prev3() {
    AgoraTheme {
        OfferTile2(
            title = "We can offer you best of both world",
            subTitle = "Fulfil dream of owning <b>our products</b> and\nrest on <b>lowest rate</b> out there",
            themeType = ThemeType.RENT
        )
    }
}
