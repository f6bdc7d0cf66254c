/*
 * Draws one city tile as a column cardSize wide, centred horizontally. Coil's AsyncImage loads
 * city.imageUrl into a square cardSize on each side, clipped to 8dp rounded corners. The city name
 * sits below in centred, medium-weight small text in the theme's darkest text colour. The whole
 * column, image and name together, is one click target that calls onClick.
 */
package com.brabevex.android.address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

/**
 * One tile of the city grid: the city's image, cardSize wide and tall, with its name below.
 */
@Composable
fun CityItemUI2(city: CityData, cardSize: Dp, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .width(cardSize)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The city name also serves as the image's content description, so screen readers announce
        // the city for the picture.
        AsyncImage(
            model = city.imageUrl,
            contentDescription = city.name,
            modifier = Modifier
                .size(cardSize)
                .clip(RoundedCornerShape(8.dp))
        )
        // The 8dp top padding parts the name from the image, and the 16dp bottom padding leaves
        // space below the tile.
        Text(
            text = city.name,
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            style = TextStyleUtil.setTextAlignment(
                TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, AgoraTheme.colors.textDarkest),
                TextAlign.Center
            )
        )
    }
}
