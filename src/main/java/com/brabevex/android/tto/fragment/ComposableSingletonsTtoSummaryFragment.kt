package com.brabevex.android.tto.fragment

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

// Shared list items for the order summary screen's payment states.
object ComposableSingletonsTtoSummaryFragment {

    // Header shown when the payment has failed.
    internal val lambda1: @Composable() (LazyItemScope.() -> Unit) = {
        Image(
            painterResource(R.drawable.ic_red_warning),
            "warning icon",
            Modifier.padding(top = 36.dp, bottom = 22.dp)
        )
        Text(
            text = "Payment Failed",
            style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.semiBold, AgoraTheme.colors.textDarkest),
            modifier = Modifier.padding(bottom = 16.dp)
        )
        Text(
            text = "There is an  issue with your payment. Please retry your payment to proceed with the order.",
            modifier = Modifier.padding(start = 50.dp, end = 50.dp, bottom = 40.dp),
            style = TextStyleUtil.setTextAlignment(
                TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, AgoraTheme.colors.textDarkest),
                TextAlign.Center
            )
        )
    }

    // Header shown when the order is on hold.
    internal val lambda2: @Composable() (LazyItemScope.() -> Unit) = {
        Image(
            painterResource(R.drawable.ic_red_pause),
            "pause icon",
            Modifier.padding(top = 36.dp, bottom = 22.dp)
        )
        Text(
            text = "Order is on hold",
            style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.semiBold, AgoraTheme.colors.textDarkest),
            modifier = Modifier.padding(bottom = 16.dp)
        )
        Text(
            text = "There might be an issue with your payment.  " +
                "Check for updates by emails, or in your orders. You can retry after 30 minutes.",
            modifier = Modifier.padding(start = 50.dp, end = 50.dp, bottom = 40.dp),
            style = TextStyleUtil.setTextAlignment(
                TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, AgoraTheme.colors.textDarkest),
                TextAlign.Center
            )
        )
    }
}
