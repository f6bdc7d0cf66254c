/*
 * Renders a tappable bank-offer card: a bank logo loaded from a URL, the offer text, and an arrow
 * icon in one row over a gradient background. The caller supplies the tap action and can replace
 * the gradient and add modifiers; the offer title is not rendered.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowCircleRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.util.AgoraTheme

// offerTitle is accepted but not shown on the card.
@Composable
fun BankOfferCard(
    imageUrl: String,
    offerTitle: String? = "",
    offerText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColorBrush: Brush = Brush.linearGradient(listOf(gray2, gray1)),
) {
    // The click handler goes on the caller's modifier and is passed to Card, so the whole card is
    // one tap target and the caller's modifiers come before clickable in the chain.
    val viewModifier = modifier.clickable { onClick() }
    Card(
            viewModifier,
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, gray2)
    ) {
        // The Box paints the brush behind the row because the Card's own background takes a single
        // colour; the default brush is a linear gradient from gray2 to gray1.
        Box(modifier = Modifier.background(backgroundColorBrush)) {
            Row(
                    modifier = Modifier.padding(
                            start = 24.dp,
                            top = 18.dp,
                            end = 16.dp,
                            bottom = 18.dp,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
            ) {
                // Coil loads the URL in the background; if the request fails, the bundled default
                // bank drawable is shown in the same 24dp slot, and the end padding keeps a 14dp
                // gap before the text.
                AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(imageUrl).build(),
                        contentDescription = "bank logo",
                        modifier = Modifier
                                .padding(end = 14.dp)
                                .size(24.dp),
                        error = painterResource(id = R.drawable.ic_bank_default),
                )
                // weight(1f) lets the text take all width left after the fixed-size logo and
                // arrow, which keeps the arrow at the row's end; longer offers stop at three lines
                // and end with an ellipsis.
                Text(
                        text = offerText,
                        style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, color = AgoraTheme.colors.textDarkest),
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                )
                // The arrow has an empty content description, and the 2dp top padding shifts it
                // slightly below the row's vertical centre.
                Icon(
                        imageVector = Icons.Filled.ArrowCircleRight,
                        contentDescription = "",
                        modifier = Modifier
                                .padding(top = 2.dp)
                                .size(24.dp),
                        tint = minty5
                )
            }
        }
    }
}

@Preview
@Composable
fun BankOfferCardPreview() {
    // The preview passes a no-op lambda as the positional onClick.
    BankOfferCard(imageUrl = "", offerTitle = "get 10% off today", offerText = "10% off on ICICI Credit Cards, upto ₹2500, on orders of ₹10,000 and above.", {})
}
