/*
 * Draws a white rounded card holding one horizontal row with up to three parts: a left icon,
 * HTML-formatted text and a right icon. Each part appears only when its string in the data object
 * is non-null and non-empty, so any mix of the three can show. Icons are fetched by URL through
 * Coil, and the text takes whatever width the icons leave.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.network.cart.RegulationWidgetDto
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.TextUtil.toAnnotatedFromHtml

@Composable
fun RenewalsFactsWidget(
    modifier: Modifier = Modifier,
    data: RegulationWidgetDto
) {
    val borderColor = BorderStroke(1.dp, color = minty4)
    val shape = RoundedCornerShape(12.dp)
    val cardColors = CardDefaults.cardColors(containerColor = Color.White)
    // The caller's modifier goes only on the Card, while the Row starts from a fresh Modifier, so
    // outside size or padding constraints shape the card and not the inner layout.
    Card(modifier = modifier, shape = shape, colors = cardColors, border = borderColor) {
        // The text is weighted, so whenever it is present it takes all the free width and
        // SpaceBetween adds no gaps; the arrangement only matters when the text is absent, pushing
        // two icons to opposite edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if(!data.leftIcon.isNullOrEmpty()) {
                // The same placeholder drawable is used while loading and on error, so a failed
                // load looks the same as a pending one.
                AsyncImage(
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .size(20.dp),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(data.leftIcon)
                        .crossfade(250)
                        .build(),
                    contentDescription = "",
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder)
                )
            }
            if(!data.text.isNullOrEmpty()) {
                // The guard above already rules out null text, so the empty-string fallback
                // applies only if the HTML conversion itself yields null.
                val text = data.text?.toAnnotatedFromHtml() ?: AnnotatedString("")
                // Text fills the space between the icons, is centered, and is cut to two lines
                // with an ellipsis.
                Text(
                    text = text,
                    modifier = Modifier.weight(1F),
                    style = AgoraTextStyle.Small.workSans.regular.setColor(minty9),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            if(!data.rightIcon.isNullOrEmpty()) {
                // Mirrors the left icon, with padding on its start side so it keeps a 6dp gap from
                // the text.
                AsyncImage(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(20.dp),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(data.rightIcon)
                        .crossfade(250)
                        .build(),
                    contentDescription = "",
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder)
                )
            }
        }
    }
}

@Preview
@Composable
private fun RenewalsFactsWidgetPreview() {
    // Passes null for the first two constructor arguments and a string for the third, so any part
    // backed by the null fields is skipped by its guard.
    RenewalsFactsWidget(
        data = RegulationWidgetDto(
            null,
            null,
            "1 out of every 3 users is on Autopay"
        )
    )
}
