/*
 * Draws text inside a pill-shaped colored badge that reads top to bottom. The text is rotated 90
 * degrees only when drawn, while Modifier.vertical swaps the measured width and height so the
 * badge takes a tall slot instead of the text's wide one.
 */
package com.brabevex.android.liquidation_flow.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.yellow10
import com.brabevex.android.common.ui.theme.yellow6

@Composable
fun VerticalTextComponent(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = TextStyleUtil.setColor(AgoraTextStyle.P.recline.medium, yellow10),
    background: Color = yellow6
) {
    // Modifier order matters here. Clip and background wrap the swapped box, so the 50 percent
    // corners make a pill on the tall shape. Padding sits inside the rotation, so its 10dp
    // horizontal padding ends up as the badge's top and bottom margin.
    Text(
        text = text,
        style = style,
        modifier = modifier.then(
            Modifier
                .clip(RoundedCornerShape(50))
                .background(background, RoundedCornerShape(50))
                .vertical()
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .rotate(90f)
        )
    )
}

// Swaps the measured width and height so rotated content takes vertical space
fun Modifier.vertical() = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // Example: a 100x40 child gives a 40x100 layout. The child is placed at x -30, y 30, so its
    // center lands at (20, 50), the layout's center, where the rotation turns it into the slot.
    layout(placeable.height, placeable.width) {
        placeable.place(
            x = -(placeable.width / 2 - placeable.height / 2),
            y = -(placeable.height / 2 - placeable.width / 2)
        )
    }
}

/**
 * Shows the badge with the default style and colors.
 */
@Preview
@Composable
private fun Preview() {
    VerticalTextComponent(text = "Super Saver deal")
}
