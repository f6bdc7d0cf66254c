/*
 * Renders one coupon offer as a yellow gradient card with a watermark, a summary row (image,
 * header, optional savings, description, expiry), a dashed divider and a coupon-code row with an
 * optional apply button. isApplicable gates every interaction: the summary row's tap, the arrow
 * icon and the apply button all depend on it. The card sits inside an outer Box with 13dp of top
 * padding. That leaves room above it for the countdown widget, which is drawn later in the same
 * Box and so is layered over the card. A preview composable builds sample data to show the layout.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.cart.OfferData
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.theme.red5
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.yellow2
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.theme.yellow5
import com.brabevex.android.common.ui.theme.yellow9
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.fromHex
import com.brabevex.android.widget.Amount

/**
 * onApplyClick receives the coupon code and the offer id, with a zero id turned into null.
 * onDetailsClick fires from the summary row or the arrow. The caller's modifier is applied only to
 * the inner Card, never to the outer Box or the countdown column.
 */
@Composable
fun OfferCard(
    offerData: OfferData,
    onApplyClick: (String, Int?) -> Unit,
    onDetailsClick: () -> Unit,
    modifier: Modifier = Modifier,
    isApplicable: Boolean = true
) {
    // The outer Box uses a plain Modifier, so caller sizing or padding affects the Card but not
    // the countdown overlay stacked on it.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = modifier.padding(start = 2.0F.dp, top = 13.0F.dp, end = 2.0F.dp, bottom = 2.0F.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = yellow3,
            elevation = 0.dp
        ) {
            // BottomEnd alignment pins the watermark to the bottom-right corner. The content Box
            // is declared after it, so the content is drawn over the watermark.
            Box(
                contentAlignment = Alignment.BottomEnd,
                modifier = Modifier.background(
                    brush = Brush.linearGradient(
                        colors = listOf(yellow3, yellow2)
                    )
                )
            ) {
                // The watermark is tinted yellow3, the gradient's start colour. The default linear
                // gradient runs from top-left to bottom-right, so at BottomEnd the background is
                // near yellow2 and the shape shows faintly.
                Icon(
                    painterResource(id = R.drawable.offers_watermark),
                    "",
                    tint = yellow3,
                )
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    Column (modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                        // The row stays clickable even when isApplicable is false, so taps are
                        // still consumed there but then ignored.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp, bottom = 16.dp)
                                .clickable {
                                    if (isApplicable) {
                                        onDetailsClick()
                                    }
                                }
                        ) {
                            val context = LocalContext.current
                            // The image request is rebuilt on each recomposition from
                            // offerData.imageUrl. The ic_offers painter is shown as the
                            // placeholder while it loads.
                            val imageRequest = ImageRequest.Builder(context).data(offerData.imageUrl).build()
                            val placeHolder = painterResource(R.drawable.ic_offers)
                            AsyncImage(
                                model = imageRequest,
                                contentDescription = "",
                                modifier =  Modifier.size(48.dp),
                                placeholder =  placeHolder,
                            )
                            // weight(1f) gives the text column only the width left after the 48dp
                            // image and the optional arrow. Long headers and descriptions
                            // therefore wrap instead of pushing the arrow off the row.
                            Column(modifier = Modifier
                                .weight(1.0F)
                                .padding(start = 8.dp, end = 8.dp)) {
                                Text(
                                    text = offerData.header,
                                    style = TextStyleUtil.setColor(AgoraTextStyle.H10.recline.semiBold, AgoraTheme.colors.textDarkest),
                                    modifier = Modifier.padding(bottom = 4.dp),
                                )

                                // The savings line appears only when savings is non-null and its
                                // value is above zero. A null or zero-value Amount shows nothing,
                                // for example 0.0.
                                offerData.savings?.let { savings ->
                                    if (savings.value > 0.0) {
                                        Text(
                                            text = "Save ${savings.displayText}",
                                            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, green6),
                                            modifier = Modifier.padding(bottom = 4.dp),
                                        )
                                    }
                                }

                                Text(
                                    text = offerData.description,
                                    style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray7),
                                    modifier = Modifier.padding(bottom = 4.dp),
                                )

                                Text(
                                    text = offerData.expiryText,
                                    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.medium, red5),
                                )
                            }

                            if (isApplicable) {
                                // The arrow has its own clickable that calls onDetailsClick
                                // directly, even though it also sits inside the clickable row.
                                // Padding comes after size, so the 8dp top inset sits inside the
                                // 24dp box and shrinks the glyph.
                                Icon(
                                    modifier = Modifier
                                        .clickable {
                                            onDetailsClick()
                                        }
                                        .size(24.dp)
                                        .padding(top = 8.dp),
                                    imageVector = Icons.Default.ArrowForwardIos,
                                    contentDescription = "arrow forward",
                                    tint = Color.fromHex("#272626")
                                )
                            }
                        }

                        // The dashed divider separates the tappable summary from the coupon-code
                        // row. Its 12dp bottom padding matches the row below.
                        DashedLine(
                            color = yellow5,
                            height = 1.dp,
                            dashWidth = 10f,
                            modifier = Modifier.padding(bottom = 12.dp)
                        )

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // weight(1f) lets a long coupon code take the spare width and wrap,
                            // which keeps the apply button at the end of the row.
                            Text(
                                text = "Coupon code : ${offerData.code}",
                                modifier = Modifier.weight(1f),
                                style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, yellow9)
                            )

                            if (isApplicable) {
                                // The apply button needs both isApplicable and a non-empty cta.
                                // The cta string is also its label, so an empty label hides the
                                // button rather than showing a blank one.
                                if (offerData.cta.isNotEmpty()) {
                                    // clickable comes before padding in the chain, so the 20dp
                                    // start gap counts as part of the tap area. For example, id
                                    // 123 calls onApplyClick(code, 123), while id 0 calls
                                    // onApplyClick(code, null).
                                    Card(
                                        modifier = Modifier
                                            .clickable {
                                                // An id of 0 is passed on as no id
                                                onApplyClick(
                                                    offerData.code,
                                                    if (offerData.id != 0) offerData.id else null
                                                )
                                            }
                                            .padding(start = 20.dp),
                                        backgroundColor = white,
                                    ) {
                                        Text(
                                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                                            text = offerData.cta,
                                            style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.medium, AgoraTheme.colors.textDarkest),
                                        )
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        // isNotBlank treats a whitespace-only endDate the same as an empty one, so no countdown is
        // drawn.
        if (offerData.endDate.isNotBlank()) {
            // fillMaxWidth with End alignment places the countdown at the right edge, over the top
            // of the card.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End,
            ) {
                // The raw endDate string goes to the countdown widget unchanged, and this
                // composable does not parse it.
                OfferCountDownWidget(
                    time = offerData.endDate
                )
            }

        }
    }
}

/**
 * The preview renders the card with fixed sample data and no-op callbacks, so it does not depend
 * on any real offer being present.
 */
@Preview
@Composable
fun OfferCardPreview() {
    val offers = listOf(
        "Offer value is capped at Rs. 500 per month for 2 months.",
        "This cannot be clubbed with any other offers.",
        "Please use the code at checkout to avail the offer.",
        "Homestead reserves the right to reject, modify or cancel the offer at any time.",
    )

    val amount = Amount(
        "You seemed to have saved a ton lot of money, save even more by not buying",
        0.0
    )

    // endDate is empty here, so the preview shows no countdown. id is 123, so an apply tap would
    // pass 123 rather than null, and the non-empty "Apply" cta makes the button visible.
    OfferCard(
        offerData = OfferData(
            code = "I0ADAS",
            cta = "Apply",
            header = "Get 25% OFF and upto ₹ 1000 OFF on your first order with Homestead",
            expiryText = "Expiring in 5 days",
            id = 123,
            imageUrl = "",
            description = "Get 25% OFF and upto ₹ 1000 OFF on your first order with Homestead. Get 25% OFF and upto ₹ 1000 OFF on your first order with Homestead",
            longDescription = "",
            nonEligibilityReason = "",
            endDate = "",
            termsAndConditions = offers,
            whereToApply = "On Checkout Section",
            savings = amount
        ),
        onApplyClick = { _, _-> },
        onDetailsClick = {}

    )
}
