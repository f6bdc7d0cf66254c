/*
 * Draws a header for a bottom sheet: a row holding an optional SVG icon and title on the left and
 * up to two prices pushed to the right, with a faint full-width divider underneath. Each nullable
 * argument controls its own element, so a null value simply leaves that element out. Each price
 * can be struck through by its flag, which also swaps it to a smaller, lighter text style.
 */
package com.brabevex.zenith.checkout.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdVasDividerColor
import com.brabevex.zenith.ui.white
import com.brabevex.zenith.util.Util

/**
 * Null text arguments skip their element. Strike flags are nullable, and only an explicit true
 * strikes the price, so null behaves like false.
 */
@Composable
fun VasBottomSheetTopBar(
    iconUrl: String?,
    titleText: String?,
    firstPrice: String?,
    strikeFirstPrice: Boolean? = false,
    secondPrice: String?,
    strikeSecondPrice: Boolean? = false,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null URL makes the safe call yield null, which is not equal to true, so both null
            // and empty URLs skip the icon.
            if (iconUrl?.isNotEmpty() == true) {
                // The SVG decoder factory lets vector icons render, and the URL passes through
                // Util.ensureHttpsPrefix first. The crossfade lasts 250 ms.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .decoderFactory(SvgDecoder.Factory())
                    .data(Util.ensureHttpsPrefix(iconUrl))
                    .crossfade(250)
                    .build()
                // Size comes before padding, so the 24dp box keeps 5dp on its end and the image
                // gets about 19dp of width and the full 24dp of height.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "vas icon",
                    modifier =
                        Modifier.size(24.dp).padding(end = 5.dp)
                )
            }
            titleText?.let {
                Text(
                    text = titleText,
                    letterSpacing = 0.19.sp,
                    style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.semiBold, white)
                )
            }
            // The weighted spacer takes all leftover width, so the prices stay at the row's end
            // even when there is no icon or title.
            Spacer(modifier = Modifier.weight(1f))
            firstPrice?.let {
                Text(
                    text = firstPrice,
                    modifier = Modifier.padding(end = 3.dp),
                    textDecoration = if (strikeFirstPrice == true) {
                        TextDecoration.LineThrough
                    } else {
                        TextDecoration.None
                    },
                    style = if (strikeFirstPrice == true) {
                        TextStyleUtil.setColor(ZenithTextStyle.Tiny.montserrat.regular, lightText)
                    } else {
                        TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.medium, white)
                    }
                )
            }
            // Same strike rule as the first price, but with no end padding, so this price sits
            // flush at the row's end.
            secondPrice?.let {
                Text(
                    text = secondPrice,
                    textDecoration = if (strikeSecondPrice == true) {
                        TextDecoration.LineThrough
                    } else {
                        TextDecoration.None
                    },
                    style = if (strikeSecondPrice == true) {
                        TextStyleUtil.setColor(ZenithTextStyle.Tiny.montserrat.regular, lightText)
                    } else {
                        TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.medium, white)
                    }
                )
            }
        }
        // A 1dp line at 40% alpha separates the header from the sheet content below.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0.4f),
            thickness = 1.dp, color = unlmtdVasDividerColor
        )
    }
}

@Preview
@Composable
private fun VasBottomSheetTopBarPreview() {
    // The preview shows the common pairing of a struck original price next to a plain current
    // price.
    VasBottomSheetTopBar(
        iconUrl = "https://assets.acme.example/images/unlmtd/svgs/care_item.svg",
        titleText = "Acme Care",
        firstPrice = "₹ 99",
        strikeFirstPrice = true,
        secondPrice = "₹ 50/mon"
    )
}
