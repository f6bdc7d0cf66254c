/*
 * Draws one benefit as a white card with a thin mint border and 12dp rounded corners. Inside, a
 * row holds the icon next to a column of text. The icon is loaded from model.icon with a 250 ms
 * crossfade, and the placeholder drawable shows both while it loads and when loading fails. The
 * heading and the description are HTML strings turned into styled text. Each one is drawn only
 * when it is present and not empty, so a benefit that has neither shows only its icon.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty4
import com.brabevex.android.network.cart.BenefitsItemDto
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.TextUtil.toAnnotatedFromHtml

/**
 * One autopay benefit of the renewals consent sheet: its icon beside the heading and the
 * description. A missing heading or description is left out.
 */
@Composable
fun RenewalsAutopayBenefitWidget(modifier: Modifier = Modifier, model: BenefitsItemDto) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, color = minty4)
    ) {
        // The 16dp padding sits inside the card border, and vertical centring lines the icon up
        // with the middle of the text column, however many lines it has.
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The end padding comes before size, so the icon is 32dp and the gap to the text is
            // 12dp, for 44dp in all.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(model.icon)
                    .crossfade(250)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(32.dp),
                placeholder = painterResource(id = R.drawable.placeholder),
                error = painterResource(id = R.drawable.placeholder)
            )
            Column {
                // An empty heading is skipped just like a null one, so it takes no space in the
                // column.
                if (!model.heading.isNullOrEmpty()) {
                    Text(
                        text = model.heading.toAnnotatedFromHtml(),
                        style = AgoraTextStyle.H14.workSans.medium.setColor(Color.Black)
                    )
                }
                if (!model.description.isNullOrEmpty()) {
                    // The 4dp top padding applies even when there is no heading, which shifts a
                    // lone description down slightly.
                    Text(
                        text = model.description.toAnnotatedFromHtml(),
                        modifier = Modifier.padding(top = 4.dp),
                        style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)
                    )
                }
            }
        }
    }
}
