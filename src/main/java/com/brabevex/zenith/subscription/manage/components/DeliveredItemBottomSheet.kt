/*
 * Builds the sheet's content as one centred column with rounded top corners. It holds a remote
 * image loaded by Coil, the product name, and a row of two equal-width buttons. Nothing is
 * remembered between recompositions. Each tap only calls the matching callback, so whoever shows
 * the sheet decides what dismissing or returning does.
 */
package com.brabevex.zenith.subscription.manage.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.zenith.ui.ZenithTextStyle.P
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdButtonColor
import com.brabevex.zenith.ui.unlmtdPlanStartGradient
import com.brabevex.zenith.util.Util

/**
 * Sheet for a delivered product of the subscription: its image and name, with DISMISS
 * (onDismiss) and RETURN (onReturn) in the same layout as the confirmation sheet.
 */
@Composable
fun DeliveredItemBottomSheet(
    modifier: Modifier = Modifier,
    data: ProductItemDto,
    onDismiss: () -> Unit,
    onReturn: () -> Unit,
) {
    ZenithTheme {
        // The background comes before the paddings, so the colour fills the whole sheet. The two
        // paddings stack: 24dp on the sides and top, and 24 + 16 = 40dp at the bottom.
        Column(
            modifier = modifier
                .background(
                    color = unlmtdPlanStartGradient,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .fillMaxWidth()
                .padding(24.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null imageUrl becomes an empty string before it goes through
            // Util.ensureHttpsPrefix. The image box is fixed at 160dp high, and ContentScale.Fit
            // keeps the whole picture visible inside it.
            AsyncImage(
                model = Util.ensureHttpsPrefix(data.imageUrl.orEmpty()),
                contentDescription = data.name,
                modifier = Modifier.fillMaxWidth().height(160.dp),
                contentScale = ContentScale.Fit
            )
            // A null name shows as empty text rather than failing, while the image above uses the
            // raw nullable name as its description.
            Text(
                text = data.name.orEmpty(),
                textAlign = TextAlign.Center,
                style = P.montserrat.medium.setColor(White)
            )
            // Both buttons take weight 1f, so they split the row's width equally, with 10dp
            // between them.
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // DISMISS is the outlined action: a transparent fill with a 1dp border in the
                // button colour. Because clickable sits before the vertical padding, the padded
                // area is tappable as well.
                Text(
                    text = "DISMISS",
                    modifier = Modifier
                        .weight(1f)
                        .background(Color.Transparent)
                        .border(1.dp, unlmtdButtonColor, RoundedCornerShape(25.dp))
                        .clickable { onDismiss() }
                        .padding(vertical = 10.dp),
                    textAlign = TextAlign.Center,
                    style = P.montserrat.medium.setColor(White)
                )
                // RETURN has the same shape, padding and text style as DISMISS, but is filled with
                // unlmtdButtonColor instead of outlined.
                Text(
                    text = "RETURN",
                    modifier = Modifier
                        .weight(1f)
                        .background(unlmtdButtonColor, RoundedCornerShape(25.dp))
                        .clickable { onReturn() }
                        .padding(vertical = 10.dp),
                    textAlign = TextAlign.Center,
                    style = P.montserrat.medium.setColor(White)
                )
            }
        }
    }
}
