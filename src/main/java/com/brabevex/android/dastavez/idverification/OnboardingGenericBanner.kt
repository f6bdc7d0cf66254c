/*
 * Draws the given text in one white row with 8 dp rounded corners, inset from its surroundings.
 * The whole white card is the tap target for onAddClick.
 */
package com.brabevex.android.dastavez.idverification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.white

/**
 * A full-width notice row with the given text; tapping it calls onAddClick.
 */
@Composable
fun OnboardingGenericBanner(modifier: Modifier = Modifier, text: String, onAddClick: () -> Unit) {
    // Modifier order sets the layout. The first 16 dp padding is an outer margin that lies outside
    // both the white background and the tap area. The clickable then covers exactly the white
    // card, and the second 16 dp pads the text inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(white, RoundedCornerShape(8.dp))
            .clickable { onAddClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, style = AgoraTextStyle.Small.workSans.medium.setColor(gray8))
    }
}
