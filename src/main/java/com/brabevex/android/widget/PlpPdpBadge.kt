/*
 * Draws a product badge: a card with square start corners and rounded end corners, filled with a
 * vertical gradient and holding a remote icon beside a label, with an optional small triangular
 * shadow below it. ProductBadge takes every color and the icon URL from one ProductBadgeTheme, so
 * the gradient, icon tint, label color and shadow change together. BadgeShadow is drawn only when
 * showShadow is true.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil

@Composable
fun ProductBadge(
    modifier: Modifier = Modifier,
    label: String,
    productBadgeTheme: ProductBadgeTheme,
    showShadow: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the end corners get a 20dp radius; the start corners stay square.
        Card(
            shape = RoundedCornerShape(
                topStart = 0.dp, topEnd = 20.dp,
                bottomEnd = 20.dp, bottomStart = 0.dp
            )
        ) {
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                productBadgeTheme.gradientStartColor,
                                productBadgeTheme.gradientEndColor
                            )
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is tinted with the label's text color, so it matches the text
                    // whatever the image's own colors are. A null contentDescription leaves it out
                    // of accessibility announcements, and it fades in over 250 ms once loaded.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(productBadgeTheme.iconUrl)
                            .crossfade(250)
                            .build(),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(productBadgeTheme.textColor)
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    Text(
                        text = label,
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Tiny.workSans.medium,
                            productBadgeTheme.textColor
                        )
                    )
                }
            }
        }
        // The shadow is a separate child of the Column, so it lays out below the card at the start
        // edge rather than overlapping it.
        if (showShadow) {
            BadgeShadow(productBadgeTheme.shadowColor, 4.dp)
        }
    }
}

// Fills a right triangle spanning the top edge and the right edge of the canvas.
@Composable
fun BadgeShadow(shadowColor: Color,  shadowSize: Dp ) {
    Canvas(modifier = Modifier.size(shadowSize)) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        // The x expression always evaluates to 0, so the points are (0,0), (width,0) and
        // (width,height); at 4.dp and density 2 that is (0,0), (8,0) and (8,8) in pixels.
        val startPoint = Offset(
            (canvasWidth - canvasWidth)/2, 0f)

        val topCorner = Offset(startPoint.x + canvasWidth, 0f)
        val bottomProgress = Offset(startPoint.x + canvasWidth, startPoint.y + canvasHeight)

        val path = Path()
        path.moveTo(startPoint.x, startPoint.y)
        path.lineTo(topCorner.x, topCorner.y)
        path.lineTo(bottomProgress.x, bottomProgress.y)
        // close() adds the diagonal back to the start point before the path is filled.
        path.close()

        drawPath(
            path = path,
            color = shadowColor
        )
    }
}


@Preview
@Composable
fun ProductBadgePreview() {
    // Uses the theme's default constructor and leaves showShadow at false, so the preview draws no
    // shadow.
    ProductBadge(
        label = "Best seller",
        productBadgeTheme = ProductBadgeTheme(),
    )
}
