/*
 * Renders a themed card that asks the user to renew a subscription. It shows a headline message,
 * an optional price line and a tappable "RENEW PLAN" button, drawn over a sand-clock image. The
 * price line appears only when a minimum price is given and the currency formatter returns a
 * non-null string. The lead-in text for that line is chosen from the card's value key.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.formatCurrencyInIndianOrNull
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.zenith.network.subscription.RenewalPlanCardDto
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdCard
import com.brabevex.zenith.ui.unlmtdRed1

/**
 * A null minimumRenewalPrice hides the price line entirely, and onRenewClicked is called on every
 * tap of the button.
 */
@Composable
fun SubscriptionRenewalCard(
    modifier: Modifier = Modifier,
    data: RenewalPlanCardDto,
    minimumRenewalPrice: Int?,
    onRenewClicked: () -> Unit
) {
    ZenithTheme {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(unlmtdCard, RoundedCornerShape(7.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // This image is placed first in the Box, so the Column is drawn on top of it. It is
            // anchored to the bottom-right corner.
            Image(
                painter = painterResource(id = R.drawable.ic_sand_clock),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null message falls back to ":)", so the headline is never empty.
                Text(
                    text = data.message ?: ":)",
                    style = TextStyleUtil.setColor(
                        ZenithTextStyle.P.montserrat.medium,
                        unlmtdRed1
                    )
                )

                // The chain stops at the first null, so either a missing price or a formatter
                // returning null leaves description null and the Text below is skipped. For
                // example, a price of 1199 with the key "renewal-fomo" produces "Renew now for as
                // low as ", then the formatted amount, then "/month".
                val description = minimumRenewalPrice?.toLong()?.formatCurrencyInIndianOrNull()?.let {
                    getDescription(data.value.orEmpty()) + " $it" + "/month"
                }
                if (description != null) {
                    Text(
                        text = description,
                        style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, Color.White)
                    )
                }

                // Modifier order matters here: the background and click area are applied before
                // the inner padding, so that padding falls inside the red tappable pill, while the
                // top padding sits outside it.
                Text(
                    text = "RENEW PLAN",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .background(unlmtdRed1, RoundedCornerShape(5.dp))
                        .clickable {
                            onRenewClicked.invoke()
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    style = TextStyleUtil.setColor(
                        style = ZenithTextStyle.Small.workSans.semiBold,
                        color = Color.White
                    )
                )
            }

        }

    }
}

/**
 * A null value arrives here as an empty string. It lands in else, as any other unknown key does,
 * and gets the same text as "renewal-fomo".
 */
private fun getDescription(value: String) =
    when (value) {
        "renewal-fomo" -> "Renew now for as low as"
        "cancellation-in-progress" -> "Your products will be picked up soon. To cancel the pickup, renew your subscription for as low as"
        else -> "Renew now for as low as"
    }

/**
 * This preview shows the "renewal-fomo" wording with a price of 1199.
 */
@Composable
@Preview
fun SubscriptionRenewalCardPre2v() {
    ZenithTheme {
        SubscriptionRenewalCard(
            data = RenewalPlanCardDto(
                message = "Renew your subscription for a better experience",
                value = "renewal-fomo"
            ),
            onRenewClicked = {},
            minimumRenewalPrice = 1199
        )
    }
}

/**
 * This preview shows the longer "cancellation-in-progress" wording with the same price.
 */
@Composable
@Preview
fun SubscriptionRenewalCardPrev() {
    ZenithTheme {
        SubscriptionRenewalCard(
            data = RenewalPlanCardDto(
                message = "Your subscription has been cancelled",
                value = "cancellation-in-progress"
            ),
            onRenewClicked = {},
            minimumRenewalPrice = 1199
        )
    }

}
