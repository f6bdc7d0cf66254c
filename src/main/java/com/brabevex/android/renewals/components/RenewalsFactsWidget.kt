/*
 * Draws a white rounded card holding one centered row: an optional 20dp remote icon at each edge
 * and up to two lines of HTML-derived text, all read from one RegulationWidgetDto. Each of the
 * three pieces is shown only when its string is non-null and non-empty, so any of them can be
 * missing without leaving a gap or a placeholder. Icons load through Coil with a 250 ms crossfade
 * and show the same placeholder drawable while loading or on error.
 */
package com.brabevex.android.renewals.components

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
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.network.cart.RegulationWidgetDto
import com.brabevex.android.pdp.toAnnotatedFromHtml

/**
 * The caller's modifier is applied to the Card only, so outer sizing and placement come from the
 * caller while the inner padding and layout stay fixed.
 */
@Composable
fun RenewalsFactsWidget(modifier: Modifier = Modifier, data: RegulationWidgetDto) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(1.dp, minty4),
    ) {
        // SpaceBetween pushes the icons to the edges, and the text's weight of 1f lets it fill
        // whatever width the icons leave.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty string is skipped here, so no image slot and no placeholder are drawn.
            if (!data.leftIcon.isNullOrEmpty()) {
                // The 6dp end padding keeps a gap between the icon and the text.
                AsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(data?.leftIcon)
                            .crossfade(250)
                            .build(),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .padding(end = 6.dp)
                            .size(20.dp),
                    placeholder = painterResource(R.drawable.placeholder),
                    error = painterResource(R.drawable.placeholder),
                )
            }
            if (!data?.text.isNullOrEmpty()) {
                // The HTML is turned into an AnnotatedString so its markup becomes text styling;
                // the empty fallback only covers a null that the guard above already rules out.
                val text = data?.text?.toAnnotatedFromHtml() ?: AnnotatedString("")
                // Long text is cut after two lines with an ellipsis instead of growing the card's
                // height.
                Text(
                    text = text,
                    modifier =
                        Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AgoraTextStyle.Small.workSans.regular.setColor(minty9),
                )
            }
            // Mirrors the left icon, with the 6dp padding on its start side facing the text.
            if (!data.rightIcon.isNullOrEmpty()) {
                AsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(data?.rightIcon)
                            .crossfade(250)
                            .build(),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .padding(start = 6.dp)
                            .size(20.dp),
                    placeholder = painterResource(R.drawable.placeholder),
                    error = painterResource(R.drawable.placeholder),
                )
            }
        }
    }
}

/**
 * Builds the widget from a DTO whose first two constructor arguments are null and whose third is a
 * sample string.
 */
@Preview(showBackground = true)
@Composable
private fun RenewalsFactsWidgetPreview() {
    RenewalsFactsWidget(
        data =
            RegulationWidgetDto(
                null,
                null,
                "1 out of every 3 users is on Autopay",
            ),
    )
}
