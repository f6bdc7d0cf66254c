/*
 * Shows an offer banner: a rounded yellow card with a remotely loaded icon on the left and a
 * description on the right. The description arrives as HTML and is turned into styled text by
 * TextUtil. The preview function renders the card with sample data.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.theme.yellow6
import com.brabevex.android.network.cart.OffersWidgetDto
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.TextUtil

/**
 * The caller's modifier is applied before the background, border and padding, so any padding it
 * adds sits outside the card.
 */
@Composable
fun RenewalsAutopayOfferWidget(modifier: Modifier = Modifier, data: OffersWidgetDto) {
    Row(
        modifier = modifier
            .background(color = yellow3, shape = RoundedCornerShape(16.dp))
            .border(1.dp, yellow6, RoundedCornerShape(16.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same bundled offer drawable serves as both placeholder and error image, so the icon
        // slot shows it while loading and keeps it if loading fails, with a 250 ms crossfade when
        // a loaded image replaces it.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(data.icon)
                .crossfade(250)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 12.dp)
                .size(40.dp),
            placeholder = painterResource(id = R.drawable.ic_offer),
            error = painterResource(id = R.drawable.ic_offer)
        )
        // A null description still yields a Text with an empty AnnotatedString, so the row keeps
        // its layout; fillMaxWidth takes the width left after the icon.
        Text(
            text = data.description?.let { with(TextUtil) { it.toAnnotatedFromHtml() } } ?: AnnotatedString(""),
            modifier = Modifier.fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = with(TextStyleUtil) {
                // The extension calls on the text style resolve only inside the
                // with(TextStyleUtil) scope.
                AgoraTextStyle.Small.workSans.regular.setTextAlignment(TextAlign.Start).setColor(gray8)
            }
        )
    }
}

@Composable
@Preview
fun RenewalsAutopayOfferWidgetPreview() {
    // The description uses a strong tag so the preview shows HTML bold markup converted into
    // styled text.
    RenewalsAutopayOfferWidget(
        data = OffersWidgetDto(
            "",
            null,
            "Save <strong>\u20b9200 extra</strong> every alternate month by signing up for Autopay"
        )
    )
}
