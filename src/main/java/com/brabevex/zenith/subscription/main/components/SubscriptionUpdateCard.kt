/*
 * Builds one card as a Row from SubscriptionUpdateCardData. It shows a 32dp icon loaded from the
 * drawable id in data.image, then a column of white texts on a rounded background. It keeps no
 * state and reports taps only through onClick.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdBackground
import com.brabevex.zenith.ui.white

/**
 * One entry of the subscription's "Updates" list: the icon, then the title over the description.
 * The whole card is the tap target.
 */
@Composable
fun SubscriptionUpdateCard(
    modifier: Modifier = Modifier,
    data: SubscriptionUpdateCardData,
    onClick: () -> Unit,
) {
    // Order matters here. Because clickable comes after background and before padding, the touch
    // area covers the whole rounded card, including the 24dp side and 16dp vertical padding, while
    // the padding only insets the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = unlmtdBackground, shape = RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title doubles as the icon's content description, so screen readers announce the icon
        // with the card's title.
        Image(
            painter = painterResource(id = data.image),
            contentDescription = data.title,
            modifier = Modifier.size(32.dp),
        )
        // The 16dp start padding is the gap between icon and text. The 4dp spacing separates the
        // title from the description.
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(text = data.title, style = ZenithTextStyle.P.montserrat.medium.setColor(white))
            Text(text = data.description, style = ZenithTextStyle.Small.montserrat.regular.setColor(white))
        }
    }
}
