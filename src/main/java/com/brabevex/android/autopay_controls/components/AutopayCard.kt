/*
 * Draws one autopay mandate as a white, rounded card with a thin outline. Inside, a column shows a
 * fixed top gap, then the header if the mandate has one, then one item row for each non-null
 * product in list order. A null header, a null product list or null entries are skipped without
 * error, so a mandate with no data still gives a card holding only the top spacer.
 */
package com.brabevex.android.autopay_controls.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.autopay_controls.AutopayMandateDetailsDto

@Composable
fun AutopayCard(
  modifier: Modifier = Modifier,
    data: AutopayMandateDetailsDto
) {

    val shape = RoundedCornerShape(12.dp)
    val borderStroke = BorderStroke(1.dp, minty3)
    val colors = CardDefaults.cardColors(white)

    // The caller's modifier applies only to the outer card, while the inner column always fills
    // the card width with 16dp padding on each side.
    Card(
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = borderStroke
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            data.header?.let {
                AutopayCardHeader(data = it)
            }
            data.products?.forEach  { product ->
                product?.let { AutopayCardItem(data = it) }
            }
        }
    }
}
