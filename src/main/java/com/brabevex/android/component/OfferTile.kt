/*
 * Draws tappable offer cards in two variants. Each card stacks a background drawable under a row
 * holding a remotely loaded icon, with a local drawable used when loading fails, and three text
 * lines that fall back to fixed strings when their fields are null. When the offer has an end
 * date, a countdown widget sits over the card's top-right corner. OfferTile has a fixed width,
 * while BankOfferTile fills the available width and adds a trailing arrow. Both return the whole
 * offer object through their click callback.
 */
package com.brabevex.android.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.cart.components.OfferCountDownWidget
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.fromHex

/**
 * Lays out a 248dp-wide card for the component-package OfferData. The outer Box exists so the
 * optional countdown can overlap the card, since the card itself starts 10dp below the Box's top
 * edge.
 */
@Composable
fun OfferTile(offerData: OfferData, onOfferClick: (OfferData) -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier.width(248.dp)
    ) {
        // The caller's modifier is applied to the card, not the outer Box. Padding comes after the
        // height and before clickable, so the visible card is 91dp tall (101 minus 10) and 240dp
        // wide (248 minus 8). The 10dp top strip and the 8dp end strip are not clickable.
        AgoraCard(
            modifier
                .width(248.dp)
                .height(101.dp)
                .padding(
                    start = 0.dp,
                    top = 10.dp,
                    end = 8.dp,
                    bottom = 0.dp
                )
                .clickable { onOfferClick(offerData) },
            shape = RoundedCornerShape(4.dp),
            color = Color.Transparent,
            elevation = 0.dp,
        ) {
            Box(modifier = Modifier) {
                // Drawn first inside the Box so that the Row declared after it stacks on top of
                // the background.
                Image(
                    painter = painterResource(R.drawable.bg_offer),
                    contentDescription = "Background",
                    modifier = Modifier.fillMaxSize(),
                )

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val errorDrawable = R.drawable.ic_offers
                    // Coil loads the icon from iconUrl, and the ic_offers painter is shown if the
                    // request fails. The empty contentDescription marks the icon as decorative.
                    // Its padding plus size makes the slot 52dp wide and 60dp tall.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(offerData.iconUrl)
                            .build(),
                        contentDescription = "",
                        modifier =
                        Modifier
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 8.dp,
                                bottom = 16.dp
                            )
                            .size(28.dp),
                        error = painterResource(errorDrawable)
                    )
                    // The Row measures the icon first, so fillMaxSize here takes only the width
                    // left after the icon's 52dp. The three lines are centred vertically within
                    // the 91dp card.
                    Column(
                        modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(end = 16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The fallback text is used only when highlightedText is null. With no
                        // overflow set, extra text on this single line is clipped rather than
                        // ellipsized.
                        Text(
                            text = offerData.highlightedText ?: "Get 0% off",
                            style =
                            AgoraTextStyle.P.workSans.semiBold.setColor(
                                gray8,
                            ),
                            maxLines = 1,
                        )
                        Text(
                            text = offerData.subHighlightedText ?: "up to null",
                            style =
                            AgoraTextStyle.Tiny.workSans.regular.setColor(
                                color = gray6,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Only a non-null, empty offerCode shows "No code required". Examples:
                        // offerCode "" shows "No code required"; offerCode null with footer null
                        // shows "-"; offerCode "SAVE" with footer "Flat off" shows "Flat off".
                        Text(
                            text =
                            if (offerData.offerCode?.isEmpty() == true) {
                                "No code required"
                            } else {
                                offerData.footer ?: "-"
                            },
                            style =
                            AgoraTextStyle.Tiny.workSans.semiBold.setColor(
                                color = gray6,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
        // The countdown is composed only when endDate is non-null. It is declared after the card,
        // so it draws above it. Its 8dp end padding matches the card's end inset, so its right
        // edge lines up with the card's right edge while its top sits in the 10dp gap above the
        // card.
        offerData.endDate?.let {
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 8.dp,
                        bottom = 0.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                OfferCountDownWidget(it)
            }
        }
    }
}

/**
 * A full-width variant for cart OfferData. It uses a gray background, larger text styles, a
 * two-line description, a coupon-code line and a trailing arrow, and otherwise keeps OfferTile's
 * structure.
 */
@Composable
fun BankOfferTile(
    offerData: com.brabevex.android.cart.OfferData,
    onOfferClick: (com.brabevex.android.cart.OfferData) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Same inset and click rules as OfferTile: the 101dp height includes the 10dp top padding,
        // and the padded strips sit outside the clickable area.
        AgoraCard(
            modifier
                .fillMaxWidth()
                .height(101.dp)
                .padding(
                    start = 0.dp,
                    top = 10.dp,
                    end = 8.dp,
                    bottom = 0.dp
                )
                .clickable { onOfferClick(offerData) },
            shape = RoundedCornerShape(4.dp),
            color = Color.Transparent,
            elevation = 0.dp,
        ) {
            Box(modifier = Modifier) {
                // FillWidth scales the drawable to the card's width, which varies here, keeping
                // its aspect ratio. Any vertical excess is cropped to the card's bounds.
                Image(
                    painter = painterResource(R.drawable.bg_offer_gray),
                    contentDescription = "Background",
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.fillMaxSize(),
                )
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val errorDrawable = R.drawable.ic_offers
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(offerData.imageUrl)
                            .build(),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 8.dp,
                                    bottom = 16.dp
                                )
                                .size(28.dp),
                        error = painterResource(errorDrawable)
                    )
                    // weight(1f) makes the Row measure the icon and the arrow first and then give
                    // this column whatever width remains. That keeps the arrow visible however
                    // long the text is. SpaceAround spreads the three lines evenly in the height
                    // left after 12dp top and 8dp bottom padding.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = 0.dp,
                                top = 12.dp,
                                end = 8.dp,
                                bottom = 8.dp
                            ),
                        verticalArrangement = Arrangement.SpaceAround,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = offerData.header ?: "Get 0% off",
                            style =
                            AgoraTextStyle.H14.workSans.semiBold.setColor(
                                gray8,
                            ),
                            maxLines = 1,
                        )
                        // Allows two lines before ellipsizing, unlike the single-line sub-text in
                        // OfferTile.
                        Text(
                            text = offerData.longDescription ?: "up to null",
                            style =
                            AgoraTextStyle.Small.workSans.regular.setColor(
                                color = gray6,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                        // Null and empty codes are both treated as having no code. Any other value
                        // is shown inline; for example, "BANK10" yields "Use Coupon Code: BANK10".
                        Text(
                            text =
                            if (offerData.code.isNullOrEmpty()) {
                                "No code required"
                            } else {
                                "Use Coupon Code: ${offerData.code}"
                            },
                            style =
                            AgoraTextStyle.Tiny.workSans.medium.setColor(
                                color = gray6,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // Padding applied after size shrinks the glyph inside the fixed 32dp box. The
                    // arrow is drawn about 24dp wide (32 minus 8) and 16dp tall (32 minus 16),
                    // offset toward the bottom-left of its slot.
                    Icon(
                        imageVector = Icons.Default.ArrowForward,
                        contentDescription = "arrow forward",
                        modifier = Modifier
                            .size(32.dp)
                            .padding(
                                start = 0.dp,
                                top = 16.dp,
                                end = 8.dp,
                                bottom = 0.dp
                            ),
                        tint = Color.fromHex("#272626"),
                    )
                }
            }
        }
        // Same overlay rule as in OfferTile: the countdown appears only for a non-null endDate and
        // is pinned to the Box's top-right corner above the card.
        offerData.endDate?.let {
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 8.dp,
                        bottom = 0.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                OfferCountDownWidget(it)
            }
        }
    }
}



/**
 * An IDE preview that renders the AgoraTheme wrapper on the Pixel C device profile with system UI
 * shown.
 */
@Preview(showSystemUi = true, device = Devices.PIXEL_C)
@Composable
fun OfferTilePreview() {
    AgoraTheme {
    }
}
