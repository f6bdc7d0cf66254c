/*
 * Shows a header text, a dashed divider, one tappable question row per entry of data.qnaMap in map
 * iteration order, and a centered button. When isExpandable is true, the button switches between
 * the first four entries and all of them, and its label follows that state. Otherwise it shows
 * buttonText, and the full list is always drawn. Every tap calls onSeeAllClicked first and then
 * flips the local flag. Each question row keeps its own open or closed state, separate from the
 * list-level flag.
 */
package com.brabevex.zenith.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.ButtonColor
import com.brabevex.zenith.ui.HeronBlue
import com.brabevex.zenith.ui.LightText
import com.brabevex.zenith.ui.NovaBlue
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.component.DashedLine

@Composable
fun ZenithQnaWidget(
    annotatedString: AnnotatedString,
    data: ZenithQnaWidgetData,
    modifier: Modifier = Modifier,
    buttonText: String,
    isExpandable: Boolean = false,
    onSeeAllClicked: () -> Unit
) {
    // Held across recompositions; it only changes which rows are drawn when isExpandable is true.
    var isExpanded by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier.animateContentSize(),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(bottom = 12.dp)
        )

        DashedLine(
            color = HeronBlue,
            height = 1.dp,
            dashWidth = 4f,
            modifier = Modifier.padding(bottom = 9.dp)
        )

        // With six entries and the list collapsed, rows 0 to 3 are drawn and the spacer check
        // compares against minOf(6, 4) - 1 = 3, so no gap follows the last visible row. With two
        // entries the bound is 1. Switching between this branch and the else branch drops the rows
        // of the branch being left, so their open answers close.
        if (!isExpanded && isExpandable) {
            // Collapsed: only the first four questions are shown
            data.qnaMap.keys.toList().take(4).forEachIndexed { index, key ->
                val value = data.qnaMap[key] ?: AnnotatedString("")
                // The row opens and closes through its own state, so the no-op callback here
                // changes nothing on screen. Only the plain text of the answer reaches the row,
                // because AnnotatedString.toString returns its text without styles.
                ExpandableQnaWidget(collapsedText = key, expandedText = value.toString(), onClick = {})
                if (index != minOf(data.qnaMap.keys.size, 4) - 1) {
                    Spacer(modifier = Modifier.height(18.dp))
                }
            }
        } else {
            // Used when the list is expanded or when expansion is off; the index check puts 18 dp
            // between rows but none after the last.
            data.qnaMap.keys.toList().forEachIndexed { index, key ->
                val value = data.qnaMap[key] ?: AnnotatedString("")
                ExpandableQnaWidget(collapsedText = key, expandedText = value.toString(), onClick = {})
                if (index != data.qnaMap.keys.size - 1) {
                    Spacer(modifier = Modifier.height(18.dp))
                }
            }
        }

        // This gap separates the last row's divider from the button.
        Spacer(modifier = Modifier.height(18.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
        ) {
            Box(
                modifier = Modifier
                    .background(ButtonColor, shape = RoundedCornerShape(5.dp))
                    .padding(vertical = 12.dp, horizontal = 52.dp)
                    .clickable {
                        // Called before the flag flips, on every tap whether or not isExpandable
                        // is true.
                        onSeeAllClicked()
                        isExpanded = !isExpanded
                    }
            ) {
                Text(
                    text = if (isExpandable) {
                        // The label shows the action the next tap performs.
                        if (!isExpanded) "SEE ALL" else "SEE LESS"
                    } else {
                        buttonText
                    },
                    style = ZenithTextStyle.Small.montserrat.semiBold.setColor(Color.White)
                )
            }
        }
    }
}

/**
 * Draws one question with an arrow icon and an answer that appears and hides with animation. A tap
 * anywhere in the column flips the open state, and onClick receives the new value just before the
 * flip. The state is remembered by position only, so if the entries are reordered, an open answer
 * stays with its slot and not with its question.
 */
@Composable
private fun ExpandableQnaWidget(collapsedText: String, expandedText: String, onClick: (Boolean) -> Unit) {
    var isExpanded by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .clickable {
                onClick(!isExpanded)
                isExpanded = !isExpanded
            },
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = collapsedText,
                modifier = Modifier.weight(1f),
                style = ZenithTextStyle.P.montserrat.medium.setColor(LightText)
            )
            Image(
                painter = painterResource(
                    id = if (!isExpanded) {
                        R.drawable.ic_expand_expandable
                    } else {
                        R.drawable.ic_drop_expandable
                    }
                ),
                contentDescription = ""
            )
        }

        AnimatedVisibility(visible = isExpanded) {
            Text(
                text = expandedText,
                modifier = Modifier.padding(top = 6.dp),
                style = ZenithTextStyle.Small.montserrat.regular.setColor(NovaBlue)
            )
        }

        // Drawn below the answer, so the divider moves down when the answer opens.
        DashedLine(
            modifier = Modifier.padding(top = 14.dp),
            color = HeronBlue,
            height = 1.dp,
            dashWidth = 4f
        )
    }
}

@Preview
@Composable
fun ZenithQnaWidgetPreview() {
    // The preview has two entries and leaves isExpandable at false, so both rows show and the
    // button reads "String" under an empty header.
    val data = ZenithQnaWidgetData(
        mapOf(
            "Easy on the wallet" to AnnotatedString(
                "Premium products for a year worth more than Rs 4 L at less than ₹3,999 per month."
            ),
            "High-end furniture & appliances" to AnnotatedString(
                "Premium products for a year worth more than Rs 4 L at less than ₹3,999 per month."
            )
        )
    )
    ZenithQnaWidget(
        annotatedString = AnnotatedString.Builder()
            .toAnnotatedString(),
        data = data,
        buttonText = "String",
        onSeeAllClicked = {}
    )
}
