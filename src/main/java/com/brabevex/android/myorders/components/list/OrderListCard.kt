package com.brabevex.android.myorders.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.myorders.components.OrderCardFooter
import com.brabevex.android.myorders.models.ColorStatus
import com.brabevex.android.myorders.models.OrderInfo
import com.brabevex.android.myorders.models.OrderSubtitle
import com.brabevex.android.myorders.models.VerticalInfo
import com.brabevex.android.myorders.models.VerticalInfoItem

/**
 * Both navigation callbacks default to null, so a caller may leave either out and the child
 * composables receive null.
 */
@Composable
fun OrderListCard(
    orderInfo: OrderInfo,
    modifier: Modifier = Modifier,
    navigateToDetails: (() -> Unit)? = null,
    navigateToTto: (() -> Unit)? = null
) {
    // Clipping the modifier to 16dp corners keeps the card's content inside the rounded outline.
    // Any modifier the caller passes is applied before that clip.
    Card(
        modifier = modifier.clip(RoundedCornerShape(16.dp)),
        elevation = 16.dp,
    ) {
        // Inside run, buyVertical and rentVertical are read from orderInfo.
        orderInfo.run {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Both verticals are optional and independent. When both are set the buy section
                // renders above the rent one, and when neither is set only the footer appears.
                buyVertical?.let {

                    OrderListVertical(
                        vertical = it,
                        themeType = ThemeType.BUY_NEW,
                        label = orderInfo.label,
                        navigateToDetails = navigateToDetails,
                        navigateToTto = navigateToTto
                    )
                }
                // Rent gets the same label and the same two callbacks as buy, so both sections
                // send the same actions back to the caller.
                rentVertical?.let {
                    OrderListVertical(
                        vertical = it,
                        themeType = ThemeType.RENT,
                        label = orderInfo.label,
                        navigateToDetails = navigateToDetails,
                        navigateToTto = navigateToTto
                    )
                }
                // The footer is drawn for every order, whichever verticals are present, and its
                // click reuses the details callback rather than taking a separate one.
                OrderCardFooter(
                    orderInfo = orderInfo,
                    navigateToDetails = navigateToDetails
                )
            }
        }
    }
}

/**
 * The preview fills both verticals so the buy section, the rent section and the footer all appear
 * together.
 */
@Preview
@Composable
fun OrderCardPreview() {
    OrderListCard(
        orderInfo = OrderInfo(
            orderId = "12345",
            type = "CART_CHECKOUT",
            label = "",
            buyVertical = VerticalInfo(
                headerExtra = "12345DTGYH",
                subtitles = listOf(
                    OrderSubtitle(
                        "Placed on Sat 12 Jul 2022",
                        colorStatus = ColorStatus.GREEN
                    )
                ),
                headerTitle = "BUY (1 items)",
                items = listOf(
                    VerticalInfoItem(
                        id = 1,
                        title = "Papilon Bed",
                        subtitles = listOf(
                            OrderSubtitle(
                                text = "Cancelled",
                                colorStatus = ColorStatus.RED
                            )
                        ),
                    ),
                    VerticalInfoItem(
                        id = 2,
                        title = "Pico Bedside table",
                        subtitles = listOf(
                            OrderSubtitle(
                                text = "Arriving on Sat 12 Jun 2022",
                                colorStatus = ColorStatus.GREEN
                            ),
                            OrderSubtitle(
                                text = "1/3 items arriving today",
                                colorStatus = ColorStatus.GREEN
                            )

                        ),
                    ),
                )
            ),
            rentVertical = VerticalInfo(
                headerExtra = "12345DTGYH",
                subtitles = listOf(
                    OrderSubtitle(
                        "Placed on Sat 12 Jul 2022",
                        colorStatus = ColorStatus.GREEN
                    )
                ),
                headerTitle = "BUY (1 items)",
                items = listOf(
                    VerticalInfoItem(
                        id = 1,
                        title = "Papilon Bed",
                        subtitles = listOf(
                            OrderSubtitle(
                                text = "Cancelled",
                                colorStatus = ColorStatus.RED
                            )
                        ),
                    ),
                    VerticalInfoItem(
                        id = 2,
                        title = "Pico Bedside table",
                        subtitles = listOf(
                            OrderSubtitle(
                                text = "Arriving on Sat 12 Jun 2022",
                                colorStatus = ColorStatus.GREEN
                            ),
                            OrderSubtitle(
                                text = "1/3 items arriving today",
                                colorStatus = ColorStatus.GREEN
                            )

                        ),
                    ),
                )
            ),
            totalAmount = "₹12,000"
        ),
        modifier = Modifier.padding(24.dp)
    )
}
