/*
 * Draws a timeline node with an icon at the top-left, a dashed connector running down from it
 * unless the position is LAST, and caller content to the icon's right. The bottom padding given to
 * the content makes the box tall enough for the connector to span the gap to the next node.
 * TimeLineContent is a title-and-subtitle column for the content slot.
 */
package com.brabevex.zenith.ui.component.timeline

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.zenith.ui.getAsZenithColor

@Composable
fun ZenithTimelineNode(
    position: ZenithTimelineNodePosition,
    contentStartOffset: Dp = 16.dp,
    spacerBetweenNodes: Dp = 32.dp,
    zenithCircleParameters: ZenithCircleParameters,
    zenithLineParameters: ZenithLineParameters?,
    @DrawableRes drawableRes: Int,
    content: @Composable BoxScope.(Modifier) -> Unit
) {
    // Resolved during composition because painterResource is composable and cannot be called
    // inside the drawBehind lambda.
    val painter: Painter = painterResource(drawableRes)
    Box(modifier = Modifier
        .wrapContentSize()
        .drawBehind {
            with(painter) {
                // Drawn at its intrinsic size from the box origin, not scaled to the circle
                // radius.
                draw(size = painter.intrinsicSize)
            }

            // Dashed connector from the bottom of the node icon down to the next node
            if (position != ZenithTimelineNodePosition.LAST) {
                // A null line leaves non-last nodes without a connector.
                zenithLineParameters?.let {
                    // Runs from the icon's bottom centre to the box bottom, which includes the
                    // content's bottom padding; intervals are a 6 px dash and a 4 px gap.
                    drawLine(
                        brush = it.brush,
                        start = Offset(painter.intrinsicSize.width / 2, painter.intrinsicSize.height),
                        end = Offset(painter.intrinsicSize.width / 2, size.height),
                        strokeWidth = it.strokeWidth.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            intervals = floatArrayOf(6f, 4f)
                        )

                    )
                }
            }
        },
        contentAlignment = Alignment.TopStart) {
        // The content must apply this modifier itself; for example, a radius of 8.dp and the
        // default 16.dp offset give 32.dp of start padding, clearing the icon.
        content(
            Modifier.padding(
                start = zenithCircleParameters.radius * 2 + contentStartOffset,
                top = 0.dp,
                end = 0.dp,
                bottom = if (position != ZenithTimelineNodePosition.LAST) spacerBetweenNodes else 0.dp
            )
        )
    }
}


@Composable
internal fun TimeLineContent(title: String, subtitle: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = TextStyleUtil.setColor(
                AgoraTextStyle.P.montserrat.regular,
                "#abadc0".getAsZenithColor()
            )
        )
        // Fixed 4.dp gap between title and subtitle.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = subtitle,
            style = TextStyleUtil.setColor(
                AgoraTextStyle.Small.montserrat.regular,
                "#787D9E".getAsZenithColor()
            )
        )
    }
}
