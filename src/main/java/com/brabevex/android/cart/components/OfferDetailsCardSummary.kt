/*
 * Lays the offer's fields out top to bottom in a white column with 16 dp padding, and skips each
 * optional part that has nothing to show. The copy click is built by CopyOfferCode from the
 * clipboard manager and the offer. The description goes through a classic TextView created by
 * OfferTextViewFactory and filled by SpannedTextUpdater.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.brabevex.android.cart.OfferData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

/**
 * Top of the offer details card: the code with a copy action, the header, the description (HTML
 * through a TextView) and, when positive, the savings line.
 */
@Composable
internal fun OfferDetailsCardSummary(
    data: OfferData,
    manager: ClipboardManager
) {
    Column(
        modifier = Modifier
            .background(white)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the code at the start and COPY at the far end of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.code,
                style = AgoraTextStyle.H14.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
            )
            // A new CopyOfferCode is made on each recomposition, with the current manager and
            // offer.
            Text(
                text = "COPY",
                modifier = Modifier.clickable(onClick = CopyOfferCode(manager, data)),
                style = AgoraTextStyle.Small.workSans.semiBold.setColor(minty7)
            )
        }
        // An empty header leaves neither a row nor its 8 dp gap.
        if (data.header.isNotEmpty()) {
            Text(
                text = data.header,
                modifier = Modifier.padding(bottom = 8.dp),
                style = AgoraTextStyle.P.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
            )
        }
        if (data.description.isNotEmpty()) {
            // Compose runs the factory once to create the view, then runs the update on it after
            // creation and again on recomposition, so a changed description is applied to the same
            // view.
            AndroidView(factory = OfferTextViewFactory, update = SpannedTextUpdater(data.description))
        }
        data.savings?.let {
            // Zero or negative savings hide the line; only a value above 0.0 shows its display
            // text.
            if (it.value > 0.0) {
                Text(
                    text = it.displayText,
                    modifier = Modifier.padding(top = 8.dp),
                    style = AgoraTextStyle.Small.workSans.semiBold.setColor(minty7)
                )
            }
        }
    }
}
