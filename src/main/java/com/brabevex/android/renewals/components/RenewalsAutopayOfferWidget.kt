/*
 * Renders an offer banner from an OffersWidgetDto: a rounded yellow card with a remotely loaded
 * icon beside up to two lines of text built from HTML. Data flows one way, from the DTO's icon and
 * description into the image request and the text. No state is held. A preview function draws the
 * card with sample values.
 */
package com.brabevex.android.renewals.components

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
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.theme.yellow6
import com.brabevex.android.network.cart.OffersWidgetDto
import com.brabevex.android.pdp.toAnnotatedFromHtml

@Composable
fun RenewalsAutopayOfferWidget(modifier: Modifier = Modifier, data: OffersWidgetDto) {

    // The caller's modifier comes first, then background and border, then padding. Because padding
    // is applied last, it sits inside the drawn card rather than outside it.
    Row(
        modifier = modifier
            .background(yellow3, RoundedCornerShape(16.dp))
            .border(1.dp, yellow6, RoundedCornerShape(16.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same offer drawable is used as both placeholder and error image. So while loading,
        // and when the icon fails to load, the card still shows an icon, always 40dp with 12dp of
        // space before the text.
        AsyncImage(
            modifier = Modifier
                .padding(end = 12.dp)
                .size(40.dp),
            model = ImageRequest.Builder(LocalContext.current)
                .data(data.icon)
                .crossfade(250)
                .build(),
            contentDescription = "",
            placeholder = painterResource(id = R.drawable.ic_offer),
            error = painterResource(id = R.drawable.ic_offer),
        )

        // A null description becomes an empty string. fillMaxWidth takes only the width left after
        // the icon. Text longer than two lines is cut with an ellipsis.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = data.description?.toAnnotatedFromHtml() ?: AnnotatedString(""),
            style = TextStyleUtil.setColor(
                TextStyleUtil.setTextAlignment(
                    AgoraTextStyle.Small.workSans.regular,
                    TextAlign.Start
                ), gray8
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }

}

@Preview
@Composable
fun RenewalsAutopayOfferWidgetPreview() {
    // The sample string contains a strong tag, so the preview shows the HTML-to-styled-text path.
    RenewalsAutopayOfferWidget(
        data = OffersWidgetDto(
            "",
            null,
            "Save <strong>\u20B9200 extra</strong> every alternate month by signing up for Autopay"
        )
    )
}
