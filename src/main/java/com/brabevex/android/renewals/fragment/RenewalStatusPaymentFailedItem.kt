/*
 * Declares a composable for a failed renewal payment that shows a warning icon, a "Payment Failed"
 * title and a centred request to retry. It follows the on-hold item's structure and spacing. Only
 * the drawable and the copy differ.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

@Composable
fun LazyItemScope.RenewalStatusPaymentFailedItem() {
    // The 58dp of combined vertical padding matches the on-hold icon, so the two states line up
    // when swapped.
    Image(
        painter = painterResource(id = R.drawable.ic_red_warning),
        contentDescription = "warning icon",
        modifier = Modifier.padding(top = 36.dp, bottom = 22.dp)
    )
    // The H14 semi-bold style is tinted with the theme's darkest text colour.
    Text(
        text = "Payment Failed",
        modifier = Modifier.padding(bottom = 16.dp),
        style = TextStyleUtil.setColor(
            style = AgoraTextStyle.H14.workSans.semiBold,
            color = AgoraTheme.colors.textDarkest
        )
    )
    // setColor runs first and setTextAlignment wraps it, so the final style has both the colour
    // and centre alignment. The horizontal padding leaves 100dp less width than the parent.
    Text(
        text = "There is an  issue with your payment. Please retry your payment to proceed with the order.",
        modifier = Modifier.padding(start = 50.dp, end = 50.dp, bottom = 40.dp),
        style = TextStyleUtil.setTextAlignment(
            style = TextStyleUtil.setColor(
                style = AgoraTextStyle.Small.workSans.regular,
                color = AgoraTheme.colors.textDarkest
            ) , align = TextAlign.Center
        )
    )
}
