/*
 * Lays out the offers as fixed-width bordered cards in one horizontally scrolling row. The scroll
 * position is remembered across recompositions, and the row keeps no other state.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.network.returns.models.TtoOffersItem

/**
 * The buy-out offers side by side, each with its header, description and code.
 */
@Composable
fun OfferCarousel(offers: List<TtoOffersItem?>, modifier: Modifier = Modifier) {
    // horizontalScroll is chained onto the caller's modifier, so any caller padding or size
    // applies outside the scrolling area. spacedBy puts 12dp only between cards, with none at the
    // ends.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Null entries are dropped, so three offers with one null give two cards, and an empty
        // list draws an empty row.
        offers.filterNotNull().forEach { offer ->
            Column(
                modifier = Modifier
                    .width(240.dp)
                    .border(1.dp, gray3, RoundedCornerShape(12.dp))
                    .padding(16.dp),
            ) {
                // A missing header or description is still drawn, as an empty Text.
                Text(offer.header ?: "", style = AgoraTextStyle.P.workSans.medium.setColor(gray8))
                Text(offer.description ?: "", style = AgoraTextStyle.Small.workSans.regular.setColor(gray6))
                // The code line is left out entirely when code is null, unlike the header and
                // description.
                offer.code?.let { Text(it, style = AgoraTextStyle.Small.workSans.semiBold.setColor(minty7)) }
            }
        }
    }
}
