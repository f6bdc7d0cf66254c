/*
 * Draws vertical timelines in Compose. Each node is a Box whose drawBehind paints a marker and a
 * dashed connector running down to the node's bottom edge, while the caller's content receives a
 * Modifier padded to clear the marker and to leave a gap before the next node. One overload draws
 * a circle marker and the other puts an image icon in a Row, with the connector on the left edge.
 * Passing TimelineNodePosition.LAST removes both the connector and the bottom gap, so the final
 * node in a list must be given LAST. TimeLineContent supplies a title and subtitle block to place
 * inside a node.
 */
package com.brabevex.android.common.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.util.AgoraTheme

/**
 * The padding that keeps content clear of the circle, and the gap below it, only take effect if
 * content applies the Modifier it receives.
 */
@Composable
fun TimelineNode(
    position: TimelineNodePosition,
    contentStartOffset: Dp = 16.dp,
    spacerBetweenNodes: Dp = 32.dp,
    circleParameters: CircleParameters,
    lineParameters: LineParameters?,
    content: @Composable BoxScope.(modifier: Modifier) -> Unit
) {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .drawBehind {
                // The Box height includes the content's bottom padding, so a connector drawn to
                // this height reaches the top of the next node.
                val canvasHeight = size.height

                // The radius is converted to pixels once and reused for the circle centre and the
                // line's x position, so the connector runs through the circle's centre.
                val radius = circleParameters.radius.toPx()

                // With centre (radius, 4dp + radius) the circle touches the left edge and starts
                // 4dp from the top. For a 6dp radius the centre is (6dp, 10dp) and the circle
                // spans y from 4dp to 16dp.
                drawCircle(
                    color = circleParameters.backgroundColor,
                    radius = radius,
                    center = Offset(
                        x = radius,
                        y = 4.dp.toPx() + radius
                    ),
                    style = if (circleParameters.isHollow) {
                        // A stroke is centred on the outline, so a hollow ring reaches 1dp beyond
                        // the radius.
                        Stroke(width = 2.dp.toPx())
                    } else {
                        Fill
                    }
                )

                if (position != TimelineNodePosition.LAST) {
                    lineParameters?.let {
                        // The start y of 2 × radius + 6dp sits 2dp below the circle's bottom (4dp
                        // + 2 × radius). For a 6dp radius the circle ends at 16dp and the line
                        // starts at 18dp. dashLength goes into the dash intervals unscaled, as
                        // pixels rather than dp, with equal on and off lengths.
                        drawLine(
                            brush = it.brush,
                            start = Offset(
                                x = radius,
                                y = 2 * radius + 6.dp.roundToPx()
                            ),
                            end = Offset(radius, canvasHeight),
                            strokeWidth = lineParameters.strokeWidth.toPx(),
                            pathEffect = PathEffect.dashPathEffect(
                                /* intervals = */ floatArrayOf(lineParameters.dashLength, lineParameters.dashLength),
                                /* phase = */ 0f
                            )
                        )
                    }
                }
            }
    ) {
        // The start padding is the circle's diameter plus contentStartOffset. For a 6dp radius and
        // the default 16dp, content begins 28dp from the left.
        content(
            Modifier
                .padding(
                    start = circleParameters.radius * 2 + contentStartOffset,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = if (position != TimelineNodePosition.LAST) spacerBetweenNodes else 0.dp
                )
        )
    }
}


/**
 * A composable function that represents a Timeline Node with an icon.
 *
 * @param position The position of the node on the timeline.
 * @param spacerBetweenNodes The spacing to be addded between two nodes
 * @param icon The icon to be displayed at the node.
 * @param lineParameters Parameters for the line displayed between nodes.
 * @param content The composable content to be displayed inside the node.
 */
@Composable
fun TimelineNode(
    position: TimelineNodePosition,
    spacerBetweenNodes: Dp = 32.dp,
    icon: Int,
    lineParameters: LineParameters?,
    content: @Composable RowScope.(modifier: Modifier) -> Unit
) {
    // Here the connector lies on x = 0, the left edge of the icon rather than its centre, and it
    // runs from the very top of the node to its bottom.
    Box(
        modifier = Modifier
            .drawBehind {
                val canvasHeight = size.height

                if (position != TimelineNodePosition.LAST) {
                    lineParameters?.let {
                        drawLine(
                            brush = it.brush,
                            start = Offset(0f, 0f),
                            end = Offset(0f, canvasHeight),
                            strokeWidth = lineParameters.strokeWidth.toPx(),
                            pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(lineParameters.dashLength, lineParameters.dashLength),
                                phase = 0f
                            )
                        )
                    }
                }
            }

    ) {
        Row {
            // The icon is fixed at 20dp and the Row places the content directly after it.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "icon",
                modifier = Modifier.size(20.dp)
            )
            // Only the bottom gap is applied, because the Row already keeps the content to the
            // right of the icon.
            content(
                Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = if (position != TimelineNodePosition.LAST) spacerBetweenNodes else 0.dp
                    )
            )
        }
    }
}

@Composable
private fun MessageBubble(modifier: Modifier, containerColor: Color) {
    // The 200 by 100 dp size is chained after the caller's modifier.
    Card(
        modifier = modifier.width(200.dp).height(100.dp),
        colors = CardDefaults.cardColors(
            containerColor = containerColor
        )
    ) {
    }
}

@Composable
private fun UnderReviewTimeline(
    modifier: Modifier = Modifier,
    list: List<OnboardingProcessStatus>
) {
    // The list fills the width and is padded 16dp on every side.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        itemsIndexed(list) { index, item ->
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TimelinePreview2() {
    AgoraTheme {
    }
}

/**
 * Stacks a title over a subtitle with an 8dp gap. Only the title colour can be changed; the
 * subtitle always uses gray6 on the same base text style.
 */
@Composable
fun TimeLineContent(
    title: String,
    subtitle: String,
    titleColor: Color = gray8
){
    Column {
        Text(
            text = title,
            style = AgoraTextStyle.P.workSans.medium.setColor(titleColor)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = subtitle,
            style = AgoraTextStyle.P.workSans.medium.setColor(gray6)
        )
    }
}

@Preview(showBackground = false)
@Composable
fun UnderReviewTimelinePreview() {
    // The preview supplies three statuses, one complete, one in progress and one pending.
    UnderReviewTimeline (
        list = listOf(
            OnboardingProcessStatus(
                completionStatus = "COMPLETE",
                currentStatus = "ORDER_PENDING",
                elementType = "NORMAL",
                message = "Confirmed",
                title = "Order"
            ),
            OnboardingProcessStatus(
                completionStatus = "IN_PROGRESS",
                currentStatus = "KYC_UNDER_REVIEW",
                elementType = "NORMAL",
                message = "It may take upto 24 hours to verify your details.\nWe will notify you when we're done",
                title = "KYC"
            ),
            OnboardingProcessStatus(
                completionStatus = "PENDING",
                currentStatus = "DELIVERY_YET_TO_BE_SCHEDULED",
                elementType = "NORMAL",
                message = "Yet to be Scheduled",
                title = "Delivery"
            )
        )
    )
}

@Composable
@Preview(showBackground = true)
private fun TimelinePreview3() {
    AgoraTheme {
    }
}
