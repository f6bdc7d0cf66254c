/*
 * Lays out the body of an offer details sheet inside a column supplied by the caller: a card
 * holding the offer summary, then a padded text block, then an acknowledgement button. The text
 * block shows the long description, the where-to-apply line, an optional expiry notice, a divider
 * and optional terms. The offer data flows read-only into each piece. The button only forwards
 * taps to onCtaClick, and the clipboard manager is passed unchanged to the summary card.
 */
package com.brabevex.android.cart.components

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

import com.brabevex.android.cart.OfferData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Util
import com.brabevex.android.util.fromHex

/**
 * The ColumnScope receiver means this can only be called from a column-scoped lambda, such as the
 * Card content lambda in OfferDetailsCardContent.
 */
@Composable
fun ColumnScope.OfferDetailsCardBody(
    data: OfferData,
    onCtaClick: () -> Unit,
    manager: ClipboardManager
) {
    Column(
        modifier = Modifier
            .background(white)
            .padding(top = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the summary card receives the clipboard manager; nothing else in this body uses it.
        Card(modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
            .fillMaxWidth(), content = {
            OfferDetailsCardSummary(
                data = data,
                manager = manager
            )
        })
        // The 40dp side padding is wider than the card's 24dp, so the text sits inset from the
        // card's edges, and it is start-aligned while the outer column centers its children.
        Column(
            modifier = Modifier
                .padding(start = 40.dp, end = 40.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val longDescription = data.longDescription
            // Util's hasHtmlContent check picks the rendering path; a Compose Text given the raw
            // string would show any markup as literal characters.
            if (with(Util) { longDescription.hasHtmlContent() }) {
                // The factory runs once per view and attaches LinkMovementMethod so links in the
                // parsed HTML respond to taps. The update block runs again on recomposition and
                // re-parses longDescription into the same TextView.
                AndroidView(factory = {
                    TextView(it).apply {
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }, update = {
                    it.text = HtmlCompat.fromHtml(longDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }, modifier = Modifier.padding(bottom = 8.dp))
            } else {
                Text(
                    text = data.longDescription,
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = AgoraTextStyle.Small.workSans.medium.setColor(
                        gray7
                    )
                )
            }
            Text(
                text = data.whereToApply, style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray7)
            )
            // When the expiry text is empty, the line and its 15dp bottom padding both vanish, so
            // the divider follows the where-to-apply text directly.
            if (data.expiryText.isNotEmpty()) {
                Text(
                    text = data.expiryText.toString(),
                    modifier = Modifier
                        .padding(bottom = 15.dp),
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(red6)
                )
            }

            Divider(
                modifier = Modifier
                    .padding(bottom = 15.dp),
                thickness = 1.dp,
                color = Color.fromHex("#F1F1F1")
            )
            // The header and bullets appear only for a non-null, non-empty list. Each entry gets a
            // "- " prefix, so ["No refunds"] renders as "- No refunds".
            if (!data.termsAndConditions.isNullOrEmpty()) {
                Text(
                    text = "Terms & Conditions",
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = AgoraTextStyle.Small.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
                )
                data.termsAndConditions.forEach {
                    Text(
                        text = "- $it",
                        style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray7),
                        fontStyle = FontStyle.Italic
                    )
                }
            }
        }
        // The lambda simply calls onCtaClick, so the caller decides what acknowledging does. The
        // 96dp bottom padding leaves empty space beneath the button.
        BlueShadowButton(
            text = "UNDERSTOOD",
            onClick = { onCtaClick() },
            modifier = Modifier.padding(bottom = 96.dp),
            elevation = 0.dp
        )
    }
}
