/*
 * Lays out the delivery card as one row: an optional icon, a weighted text column, and the charge
 * at the end. The icon, subtitle, subText and charge are each left out entirely when their value
 * is null or empty. The date line is drawn in every case.
 */
package com.brabevex.android.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.util.AgoraTheme

/**
 * Inside of the delivery card: the icon, the "Get it delivered by" line over the delivery date
 * and pin code, the optional subText, and the delivery charge ("FREE" for free delivery) at the
 * end.
 */
@Composable
internal fun DeliveryInfoCardContent(data: DeliveryInfoCardData) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxSize()
    ) {
        // With no imageRes, the icon and its padding disappear. The text column's 8dp start
        // padding is then all that separates the text from the card edge.
        data.imageRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "delivery_icon",
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
            )
        }
        // weight(1f) gives the column whatever width the icon and charge leave. This keeps the
        // charge pinned to the end even when the date line is long.
        Column(
            modifier = Modifier.weight(1f).padding(start = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            if (!data.subtitle.isNullOrEmpty()) {
                Text(
                    text = data.subtitle ?: "",
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(AgoraTheme.colors.textLight)
                )
            }
            // The pin code is appended in brackets only when it is non-empty: deliveryDate "X"
            // with pinCode "123" reads "X (123)". The line is kept to one line and ellipsised.
            Text(
                text = if (data.pinCode.isEmpty()) data.deliveryDate else "${data.deliveryDate} (${data.pinCode})",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
            )
            if (!data.subText.isNullOrEmpty()) {
                Text(
                    text = data.subText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(AgoraTheme.colors.text)
                )
            }
        }
        // isFreeDelivery takes precedence over deliveryAmount, so the label is "FREE" even when an
        // amount is set. When delivery is not free and deliveryAmount is null or empty, no charge
        // text is drawn.
        val charge = if (data.isFreeDelivery) "FREE" else data.deliveryAmount
        if (!charge.isNullOrEmpty()) {
            Text(
                text = charge,
                modifier = Modifier.padding(16.dp),
                style = AgoraTextStyle.Small.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
            )
        }
    }
}
