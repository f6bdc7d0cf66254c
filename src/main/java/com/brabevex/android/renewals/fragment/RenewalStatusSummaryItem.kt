/*
 * Draws the success content for a completed renewal inside a lazy list item. A spacer, a headline,
 * a success illustration and a subheading always render. A centred row with confetti and the total
 * savings follows only when the summary has a savings value. Because invoke is an operator, an
 * instance is called like a function.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.green7
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.renewals.RenewalSummaryDto
import com.brabevex.android.util.AgoraTheme

class RenewalStatusSummaryItem(
    private val summary: RenewalSummaryDto?,
) {

    /**
     * Children are emitted straight into the caller's item content, so how they stack depends on
     * the layout the caller wraps around this call.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(36.dp))
        Text(
            text = "Hurraaay !",
            modifier = Modifier.padding(bottom = 8.dp),
            style = AgoraTextStyle.H14.workSans.semiBold.setColor(color = minty7)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_renewal_success),
            contentDescription = "renewal success",
            modifier = Modifier.padding(bottom = 24.dp),
        )
        Text(
            text = "We’re staying a bit longer",
            modifier = Modifier.padding(bottom = 6.dp),
            style = AgoraTextStyle.H14.workSans.semiBold.setColor(
                color = AgoraTheme.colors.textDarkest
            )
        )

        // A null summary or a null totalSavings both yield null here, which removes the whole
        // savings row rather than showing a zero amount.
        val savings = summary?.totalSavings?.value
        if (savings != null) {
            // The row fills the width and centres horizontally so the confetti and text sit
            // together in the middle, with 32dp below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.cart_breakup_confetti),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 6.dp)
                )

                // Concatenation uses the value's plain string form, so a value of 250 renders as
                // "Yay ! You are saving a total of ₹250" with no grouping or decimal formatting
                // applied.
                Text(
                    text = "Yay ! You are saving a total of ₹" + savings,
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(color = green7)
                )
            }
        }
    }
}
