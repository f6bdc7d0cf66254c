/*
 * Renders one order summary as a white, rounded Material 3 card from a nullable OrderDto. The top
 * row holds an optional thumbnail, a column of order id, placed date and status, and an "Order
 * Details" link. Below a dashed divider, the bottom row holds a coloured dot, the type label, the
 * item count and the total, plus an optional arrow button. Each text is drawn only when its value
 * is present, and the bottom section takes its colour from the type's textColor string. Clicks do
 * not navigate here: they pass ids and type strings to the two callbacks, and a preview shows the
 * card with sample data.
 */
package com.brabevex.android.myorders.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.network.myordersV2.OrderDto
import com.brabevex.android.network.myordersV2.OrderTypeDto
import com.brabevex.android.network.myordersV2.OrdersProductDto
import com.brabevex.android.network.myordersV2.OrdersStatusDto
import com.brabevex.android.pdp.component.DashedDivider

/**
 * Shows the arrow only when orderCta is true. With null data, the card still draws the spacers,
 * the "Order Details" link, the divider and the dot, and the callbacks then receive nulls.
 */
@Composable
fun OrderInfoCard(
    modifier: Modifier = Modifier,
    orderCta: Boolean,
    onOrderCtaClick: (Int?, String?, String?, Int?) -> Unit,
    onOrderDetailsClick: (Int?, String?, String?) -> Unit,
    data: OrderDto?
) {

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )

    ) {

        // The padding sits on the inner column, not on the Card, so the white rounded background
        // reaches the card's edges and only the content is inset.
        val contentModifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 24.dp,
                vertical = 20.dp
            )
        Column(
            contentModifier,
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The thumbnail appears only for a non-empty icon. The 12dp spacer after it is
                // always drawn, so the text column stays indented even when no image is shown.
                if (!data?.icon.isNullOrEmpty()) {

                    Card(
                        modifier = Modifier
                            .size(46.dp),
                        shape = RoundedCornerShape(4.dp)
                    ) {
                        // Loads the icon through CloudinaryHelper with 200 by 200 arguments into a
                        // 46dp box. ContentScale.Inside only shrinks the image to fit and never
                        // enlarges it. The placeholder drawable covers both loading and failure,
                        // and the image fades in over 250 ms.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(
                                    CloudinaryHelper.getTransformedUrl(
                                        data?.icon ?: "", 200, 200
                                    )
                                )
                                .crossfade(250)
                                .build(),
                            contentDescription = "furniture",
                            placeholder = painterResource(R.drawable.placeholder),
                            error = painterResource(R.drawable.placeholder),
                            contentScale = ContentScale.Inside,

                        )

                    }

                }

                Spacer(modifier = Modifier.width(12.dp))

                // weight(1f) gives this column all the width left in the row, which pushes the
                // "Order Details" column to the far right.
                Column(
                    modifier = Modifier.weight(1f)
                ) {


                    // The guard ensures displayId is non-null and non-empty, so toString() shows
                    // the id itself and never the text "null".
                    if (!data?.displayId.isNullOrEmpty()) {
                        Text(
                            text = data?.displayId.toString(),
                            modifier = Modifier
                                .padding(
                                    bottom = 8.dp
                                ),
                            style = AgoraTextStyle.Small.workSans.semiBold.setColor(gray8)
                        )
                    }

                    if (!data?.dateOrdered.isNullOrEmpty()) {
                        Text(
                            text = "Placed on ${data?.dateOrdered}",
                            modifier = Modifier.padding(
                                bottom = 8.dp
                            ),

                            style = AgoraTextStyle.Tiny.workSans.medium.setColor(gray6)
                        )
                    }

                    // The status row is shown when either the icon or the label is present, and
                    // OrderStatus receives the whole status object.
                    if (!data?.status?.icon.isNullOrEmpty()
                        || !data?.status?.label.isNullOrEmpty()
                    ) {

                        OrderStatus(
                            dto = data?.status
                        )
                    }


                }

                Column {
                    Text(
                        text = "Order Details",
                        modifier = Modifier.clickable {
                            // Passes userActionId, not id. The elvis operator falls back to
                            // userActionType only when orderType is null, so an empty orderType is
                            // still passed through as it is.
                            onOrderDetailsClick(data?.userActionId, data?.orderType ?:  data?.userActionType , data?.vertical)
                        },
                        style = AgoraTextStyle.Tiny.workSans.medium.setColor(minty8),
                        textDecoration = TextDecoration.Underline
                    )
                }

            }

            Spacer(modifier = Modifier.height(16.dp))

            DashedDivider(
                thickness = 1.dp,
                modifier = Modifier.fillMaxWidth(),
                color = gray3
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 14.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // This content-less circular card is used as a 24dp dot filled with the same
                // colour as the type texts beside it.
                Card(
                    modifier = Modifier.size(24.dp),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(
                        containerColor = stringToAgoraColor(data?.type?.textColor)
                    ),
                ) {
                }

                Spacer(modifier = Modifier.width(10.dp))

                Column {

                    if (!data?.type?.label.isNullOrEmpty()) {
                        Text(
                            text = data?.type?.label ?: "",
                            modifier = Modifier.padding(
                                bottom = 1.dp
                            ),
                            style = AgoraTextStyle.Small.workSans.semiBold.setColor(
                                stringToAgoraColor(
                                    data?.type?.textColor
                                )
                            ),
                            fontSize = 14.sp
                        )
                    }

                    // The count text is drawn only for a positive itemCount, and the !! is reached
                    // only after the null check just before it. The word is singular only for
                    // exactly one, so 1 gives "1 item", while 5 gives "5 items".
                    if (data?.type?.itemCount != null && data?.type?.itemCount!!  > 0) {
                        Text(
                            text = "${data?.type?.itemCount} " + if (data?.type?.itemCount == 1) "item" else "items",
                            modifier = Modifier.padding(
                                bottom = 1.dp
                            ),
                            style = AgoraTextStyle.Tiny.workSans.regular.setColor(
                                stringToAgoraColor(
                                    data?.type?.textColor

                                )
                            ),
                            fontSize = 10.sp
                        )
                    }

                    if (!data?.type?.totalAmount.isNullOrEmpty()) {
                        Text(
                            text = "Total Amount:  ${data?.type?.totalAmount}",
                            style = AgoraTextStyle.Tiny.workSans.regular.setColor(
                                stringToAgoraColor(data?.type?.textColor)

                            ),
                            fontSize = 10.sp
                        )
                    }
                }


                // This weighted spacer absorbs the free width, so the arrow button sits at the
                // right edge of the row.
                Spacer(modifier = Modifier.weight(1f))

                if (orderCta) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_circle),
                        contentDescription = "right arrow button",
                        modifier = Modifier.clickable {
                            // Unlike the details link, this passes the order's id and
                            // userActionType without the orderType fallback, and adds the item
                            // count as a fourth argument.
                            onOrderCtaClick(data?.id,data?.userActionType,data?.vertical, data?.type?.itemCount)
                        }
                    )
                }
            }
        }

    }
}


// A missing colour string is parsed as an empty one.
private fun stringToAgoraColor(text: String?): Color {

    // The actual conversion is done by getAsColor. The dot, label, count and total all go through
    // this one function, so they share a single colour.
    val color = (text ?: "").getAsColor()

    return color

}

/**
 * In the sample data the icon is empty, so no thumbnail is drawn. An itemCount of 5 renders "5
 * items", and since orderType is "RENT", the details link would pass "RENT" instead of the null
 * userActionType. Both preview callbacks do nothing.
 */
@Composable
@Preview
fun OrderInfoCardPreview() {

    OrderInfoCard(
        Modifier,
        true,
        onOrderCtaClick = { _: Int?, _: String?, _: String?, _: Int? ->

        },
        onOrderDetailsClick = { _: Int?, _: String?, _: String? ->

        },
        data = OrderDto(
            id = 187416,
            displayId = "1111",
            status = OrdersStatusDto(
                icon = "img",
                label = "AWAITING PAYMENT",
                state = "AWAITING PAYMENT",
                background = "#FEDBD5",
                textColor = "#CB1538"
            ),
            orderType = "RENT",
            type = OrderTypeDto(
                itemCount = 5,
                textColor = "#6F7BC1",
                totalAmount = "₹2838.08",
                label = "BUY ORDER",
            ),
            vertical = "",
            icon = "",
            products = listOf(
                OrdersProductDto(
                    111,
                    image = "",
                    displayId = "aaaaaa"

                )
            ),
            dateOrdered = "24 May 2024",
            userActionId = 34,
            userActionType = null
        )
    )

}
