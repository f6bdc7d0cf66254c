/*
 * Wraps the offer details body in a card with rounded top corners and, when the offer has a
 * non-blank end date, adds a right-aligned countdown. Both are emitted straight into the caller's
 * layout, so how they stack depends on the composable hosting this one.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp

import com.brabevex.android.cart.OfferData
import com.brabevex.android.common.ui.theme.black

@Composable
fun OfferDetailsCardContent(
    offerData: OfferData,
    onCtaClick: () -> Unit,
    clipboardManager: ClipboardManager
) {
    // The 40% black background goes on the card's own modifier, and only the top two corners are
    // rounded.
    Card(
        modifier = Modifier.background(black.copy(alpha = .4f)),
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        content = {
            OfferDetailsCardBody(
                data = offerData,
                onCtaClick = onCtaClick,
                manager = clipboardManager
            )
        })
    // isBlank rejects both empty and whitespace-only end dates, so "" or "  " shows no countdown.
    if (!offerData.endDate.isBlank()) {
        Column(
            modifier = Modifier
                .padding(top = 8.dp, end = 20.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End
        ) {
            // The endDate string is passed as is; this code does no parsing or validation of it.
            OfferCountDownWidget(offerData.endDate)
        }
    }

}
