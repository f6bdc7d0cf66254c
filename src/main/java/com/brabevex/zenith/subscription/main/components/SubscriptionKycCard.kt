/*
 * Draws a rounded card that sums up a subscription plan and its KYC state, inside ZenithTheme.
 * SubscriptionKycCardData gives the badge text, the plan name and a KYCStatus, whose description
 * and actionTitle fill the body and the action row. The card keeps no state, and taps on the
 * action row go only to onKycClicked.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdBackground
import com.brabevex.zenith.ui.unlmtdSubscription

@Composable
fun SubscriptionKycCard(
    modifier: Modifier = Modifier,
    data: SubscriptionKycCardData,
    onKycClicked: () -> Unit
) {
    ZenithTheme {
        // Background comes before padding, so the card colour fills the 16dp inset too. The
        // children are spaced 10dp apart.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(color = unlmtdSubscription, shape = RoundedCornerShape(10.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Background is set before padding, so the badge colour runs 8dp around the text.
            // Start alignment keeps the badge only as wide as its text.
            Text(
                modifier = Modifier
                    .background(color = unlmtdBackground)
                    .padding(8.dp),
                text = data.displayValue,
                style = ZenithTextStyle.Small.montserrat.medium.setColor(Color.White)
            )
            // The plan is inserted as given, with no change of case, so plan "test" shows "YOUR
            // test PLAN".
            Text(
                modifier = Modifier,
                text = "YOUR ${data.plan} PLAN",
                style = ZenithTextStyle.P.montserrat.medium.setColor(Color.White)
            )
            Text(
                modifier = Modifier,
                text = data.kycStatus.description,
                style = ZenithTextStyle.Small.montserrat.regular.setColor(Color.White)
            )
            // A 0.5dp white divider. Its 4dp top padding adds to the column's 10dp spacing, giving
            // 14dp above the line.
            Spacer(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(color = Color.White)
            )
            // Only this row reacts to taps. The two equal-weight spacers split the leftover width,
            // which centres the action title.
            Row(
                modifier = Modifier.clickable { onKycClicked() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    modifier = Modifier,
                    text = data.kycStatus.actionTitle,
                    style = ZenithTextStyle.P.montserrat.medium.setColor(Color.White)
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}


/**
 * Previews the card with placeholder text and the PENDING status.
 */
@Preview
@Composable
fun SubscriptionKycCardPreview() {
    ZenithTheme {
        SubscriptionKycCard(
            data = SubscriptionKycCardData(
                displayValue = "test",
                plan = "test",
                kycStatus = KYCStatus.PENDING
            ),
            onKycClicked = {}
        )
    }
}
