/*
 * Renders a vertical delivery timeline inside AgoraTheme for the chosen ThemeType: a centered
 * title, then one TimelineNode per step text. When no data is passed, a built-in step list is
 * chosen from the theme, with rent steps for RENT and buy steps for any other type. Every step
 * except the last gets a green circle, a connector line to the next node and content that reports
 * clicks through onClick with the step text and its index. The last step uses a truck icon, has no
 * line and never calls onClick.
 */
package com.brabevex.android.common.ui.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.util.AgoraTheme

/**
 * Sample with four steps, two of them identical, and an onClick that ignores its arguments.
 */
internal val deliveryStepperViewSample: @Composable () -> Unit = {
    DeliveryStepperView(modifier = Modifier.background(Color.White),
        data = DeliveryStepperViewData(
            steps = listOf(
                "Select your delivery date at your convenience once the order is placed!",
                "To ensure a seamless process, kindly complete your KYC verification after placing your order",
                "To ensure a seamless process, kindly complete your KYC verification after placing your order",
                "Delivery"
            ),
        ),
        onClick = { _, _ -> },
    )
}

/**
 * Default steps used when data is null and the theme is not RENT: a date-selection step, then the
 * final delivery step.
 */
val buyStepperData = DeliveryStepperViewData(
    steps = listOf("Select your delivery date at your convenience once the order is placed!","Delivery")
)
/**
 * Default steps for the RENT theme: KYC first, then date selection after KYC, then delivery.
 */
val rentStepperData = DeliveryStepperViewData(
    steps = listOf("To ensure a seamless process, kindly complete your KYC verification after placing your order","Post KYC completion, select your delivery date as per your convenience.","Delivery")
)

@Composable
fun DeliveryStepperView(
    modifier: Modifier = Modifier,
    data: DeliveryStepperViewData? = null,
    onClick: (String, Int) -> Unit,
    type: ThemeType = ThemeType.GENERIC
) {
    // An explicit data argument always wins; type only chooses between the two default lists.
    val viewData = data ?: if (type == ThemeType.RENT) rentStepperData else buyStepperData
    AgoraTheme(type) {
        Column(
            modifier = modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = viewData.title,
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                style = with(TextStyleUtil) {
                    // Small semi-bold text in gray8, centered across the full width.
                    AgoraTextStyle.Small.workSans.semiBold
                        .setColor(gray8)
                        .setTextAlignment(TextAlign.Center)
                }
            )
            // A null step list draws only the title.
            viewData.steps?.forEachIndexed { index, item ->
                val stepPosition = if (viewData.steps.size == 1) {
                    // A single step is marked LAST so that it is not drawn as the start of a
                    // chain; for three steps the positions come out as FIRST, MIDDLE, LAST.
                    TimelineNodePosition.LAST
                } else {
                    when (index) {
                        0 -> TimelineNodePosition.FIRST
                        // This branch matches when index equals the last index; with two steps,
                        // index 0 takes the FIRST branch first and index 1 lands here.
                        viewData.steps.size - 1 -> TimelineNodePosition.LAST
                        else -> TimelineNodePosition.MIDDLE
                    }
                }
                // Every circle node uses the same 8 dp green circle.
                val circleParameters = CircleParameters(
                    radius = 8.dp, backgroundColor = green6
                )
                val lineDrawParameters = if (index == viewData.steps.size - 1) {
                    // The last node gets no connector, since no step follows it.
                    null
                } else {
                    // A gradient between two equal greens paints a uniform green 2 dp line.
                    LineParameters(
                        strokeWidth = 2.dp,
                        brush = Brush.verticalGradient(listOf(green6, green6)),
                        dashLength = 600f
                    )
                }
                // The last step is drawn with the truck icon instead of a circle
                if (index != viewData.steps.size - 1) {
                    // A null step text reaches onClick as an empty string, together with its
                    // zero-based index.
                    TimelineNode(
                        position = stepPosition,
                        contentStartOffset = 12.dp,
                        circleParameters = circleParameters,
                        lineParameters = lineDrawParameters,
                        content = {
                            DeliveryStepperViewStepContent(
                                item = item,
                                onKnowMoreClick = { onClick(item ?: "", index) },
                                modifier = it
                            )
                        }
                    )
                } else {
                    // The truck node is given no click callback, so the last step never calls
                    // onClick.
                    TimelineNode(
                        position = stepPosition,
                        icon = R.drawable.ic_truck_color,
                        lineParameters = lineDrawParameters,
                        content = {
                            DeliveryStepperViewTruckContent(
                                item = item,
                                modifier = it
                            )
                        }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun StepperPrev1() {
    AgoraTheme {
        // No data and the default GENERIC type, so this preview shows buyStepperData.
        DeliveryStepperView(onClick = { _, _ ->})
    }
}
