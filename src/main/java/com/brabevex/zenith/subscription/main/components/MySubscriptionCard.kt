/*
 * Draws a subscription summary card from one MySubscriptionCardData: the city, the plan label,
 * product usage against the plan's cap, an optional renewal date and a "VIEW PRODUCTS" button.
 * Data flows one way, from the data object into texts and the background gradient. The only thing
 * passed back out is onButtonClick, fired when the button is tapped. The card holds no state of
 * its own. A preview feeds it sample data with an active plan, so every text shows.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.zenith.network.subscription.PlanDto
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdButtonColor
import com.brabevex.zenith.ui.unlmtdLightText

/**
 * Stateless card that redraws from data on each recomposition; modifier applies only to the outer
 * Box, not to the inner content.
 */
@Composable
fun MySubscriptionCard(
    modifier: Modifier = Modifier,
    data: MySubscriptionCardData,
    onButtonClick: () -> Unit
) {
    // Wraps the card in ZenithTheme itself, so callers need not supply the theme; the preview
    // wraps it a second time.
    ZenithTheme {
        // The gradient runs left to right across data.gradientColor in list order, clipped to 5dp
        // rounded corners. fillMaxWidth comes after background, so the gradient covers the full
        // width.
        Box(
            modifier = modifier
                .background(
                    brush = Brush.horizontalGradient(colors = data.gradientColor),
                    shape = RoundedCornerShape(5.dp)
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The 24dp padding sits inside the gradient, and spacedBy puts 6dp between each text
            // and the bottom Row.
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = data.city,
                    style = ZenithTextStyle.Small.montserrat.regular.setColor(
                        color = unlmtdLightText
                    )
                )
                // A null plan falls back to "-", so the template prints "- Pack".
                Text(
                    text = "${data.plan?.label ?: "-"} Pack",
                    style = ZenithTextStyle.H14.montserrat.medium.setColor(
                        color = Color.White
                    )
                )
                // The count shows as used/cap, e.g. 1 and 6 give "Products: 1/6"; a null plan
                // shows "1/-".
                Text(
                    text = "Products: ${data.currentProductCount}/${data.plan?.totalCap ?: "-"}",
                    style = ZenithTextStyle.Small.workSans.medium.setColor(
                        color = unlmtdLightText
                    )
                )
                // Holds the optional renewal text on the left and the button on the right.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The renewal line shows only when status exactly equals "active"
                    // (case-sensitive) and the plan has a non-null renewalDate. A null plan, an
                    // "Active" status or a missing date all hide it.
                    if (data.status == "active" && data.plan?.renewalDate != null) {
                        Text(
                            text = "Renews on\n${data.plan?.renewalDate}",
                            style = ZenithTextStyle.Small.workSans.medium.setColor(
                                color = unlmtdLightText
                            )
                        )
                    }
                    // Takes up all spare width in the Row, so the button stays at the right edge
                    // even when the renewal text is hidden.
                    Spacer(modifier = Modifier.weight(1f))
                    // Background and clickable come before padding, so the fill and the taps
                    // cover the padded box.
                    Text(
                        text = "VIEW PRODUCTS",
                        modifier = Modifier
                            .background(
                                color = unlmtdButtonColor,
                                shape = RoundedCornerShape(5.dp)
                            )
                            .clickable(onClick = { onButtonClick() })
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        style = ZenithTextStyle.Small.workSans.semiBold.setColor(
                            color = Color.White
                        )
                    )
                }
            }
        }
    }
}

/**
 * Preview with two green shades, 1 of 6 products used and an active plan that has a date, so the
 * card reads "Products: 1/6" and shows the renewal line.
 */
@Preview(showBackground = true)
@Composable
private fun MySubscriptionCardPrev1() {
    ZenithTheme {
        // The empty click lambda means tapping the button in the preview does nothing.
        MySubscriptionCard(
            data = MySubscriptionCardData(
                city = "Bangalore",
                plan = PlanDto(
                    totalCap = 6,
                    label = "Unlimited",
                    renewalDate = "21 Sep, 2023"
                ),
                status = "active",
                currentProductCount = 1,
                gradientColor = listOf(
                    Color(0xFF19E40F),
                    Color(0xFF0F9C08)
                )
            ),
            onButtonClick = { }
        )
    }
}
