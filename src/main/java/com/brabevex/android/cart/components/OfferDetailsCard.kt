/*
 * Shows an offer's details inside the app theme and surface, with the content receiving the offer
 * data, the click callback and the clipboard manager. OfferDetailsCard reads the clipboard from
 * the composition and wraps the content in AgoraTheme and then AgoraSurface. The layout itself is
 * left to OfferDetailsCardContent. OfferDetailsCardPreview calls the card with sample data.
 */
package com.brabevex.android.cart.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager

import com.brabevex.android.cart.OfferData
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.Amount

@Composable
fun OfferDetailsCard(
    offerData: OfferData,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // Read from the current composition and handed down as a plain parameter, so the content does
    // not look it up itself.
    val clipboardManager = LocalClipboardManager.current
    // The theme type defaults to GENERIC when the caller passes none.
    AgoraTheme(themeType = type) {
        AgoraSurface(
            modifier,
            content = {
                OfferDetailsCardContent(
                    offerData = offerData,
                    onCtaClick = onCtaClick,
                    clipboardManager = clipboardManager
                )
            }
        )
    }
}

@Composable
fun OfferDetailsCardPreview() {
    // Sample offer for previews. Here onCtaClick does nothing, so tapping the call to action has
    // no effect.
    OfferDetailsCard(
        offerData = OfferData(
            "I0ADAS", "Apply",
            "Get 25% OFF and upto \u20b9 1000 OFF on your first order with Acme Home",
            "Expiring in 5 days",
            "Get 20% off ", 123, "",
            "Get 25% OFF and upto \u20b9 1000 OFF on your first order with Acme Home. Get 25% OFF and upto \u20b9 1000 OFF on your first order with Acme Home",
            "",
            listOf(
                "Offer value is capped at Rs. 500 per month for 2 months.",
                "This cannot be clubbed with any other offers.",
                "Please use the code at checkout to avail the offer.",
                "Acme Home reserves the right to reject, modify or cancel the offer at any time."
            ),
            "On Checkout Section",
            Amount(
                "You seemed to have saved a ton lot of money, save even more by not buying",
                0.0
            ),
            ""
        ),
        onCtaClick = {}
    )
}
