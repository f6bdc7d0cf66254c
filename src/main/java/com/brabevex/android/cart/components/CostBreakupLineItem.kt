/*
 * Renders one cost-breakup row by splitting a BlockLineItem's sub-components into left, middle and
 * right groups according to their alignment string. Each group is laid out in its own wrapping
 * FlowRow inside a full-width Row. The middle group is always weighted when present. The left and
 * right groups get a width weight or their natural width depending on which groups are empty and,
 * when both sides are present, on a character-count comparison done by isFirstListOverflowing.
 * Each text is styled from the sub-component's style strings, with a fixed small gray style used
 * when that parsing throws.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.BlockLineItem
import com.brabevex.android.cart.BlockLineItemSubComponent
import com.brabevex.android.cart.BlockLineItemSubComponentStyle
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.toAgoraTextStyle
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

/**
 * Sub-component alignments are lowercased before comparison against these constants, so "Left" or
 * "RIGHT" also match; the constants themselves must stay lowercase for that to work.
 */
const val LEFT_ALIGNMENT = "left"
const val MIDDLE_ALIGNMENT = "middle"
const val RIGHT_ALIGNMENT = "right"

@Composable
fun CostBreakupLineItem(
    data: BlockLineItem,
    modifier: Modifier = Modifier,
) {
    // Filtering keeps the original order within each group; a sub-component whose alignment
    // matches none of the three constants ends up in no list and is not rendered.
    val subComponentsLeftList =
        data.subComponents.filter { it.alignment.lowercase() == LEFT_ALIGNMENT }
    val subComponentsMiddleList =
        data.subComponents.filter { it.alignment.lowercase() == MIDDLE_ALIGNMENT }
    val subComponentsRightList =
        data.subComponents.filter { it.alignment.lowercase() == RIGHT_ALIGNMENT }
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The left group gets its natural width when the left list is empty and the middle or
        // right list is empty too, or when both sides have items and the left text is longer. In
        // every other case it takes a weight share of the row.
        FlowRow(
            modifier = if (subComponentsLeftList.isEmpty() &&
                (subComponentsMiddleList.isEmpty() || subComponentsRightList.isEmpty())
            ) {
                Modifier
            } else if (subComponentsLeftList.isNotEmpty() && subComponentsRightList.isNotEmpty() &&
                isFirstListOverflowing(subComponentsLeftList, subComponentsRightList)
            ) {
                Modifier
            } else {
                Modifier.weight(1f)
            },
            mainAxisSpacing = 8.dp,
            mainAxisAlignment = MainAxisAlignment.Start,
        ) {
            subComponentsLeftList.forEach {
                Text(
                    text = it.value,
                    style = try {
                        it.styles.fontSizeWeight.toAgoraTextStyle().setColor(
                            it.styles.color.getAsColor()
                        )
                    } catch (e: Exception) {
                        AgoraTextStyle.Tiny.workSans.medium.setColor(gray8)
                    },
                    textDecoration = TextDecoration.combine(
                        listOf(
                            if (it.styles.isUnderlined) TextDecoration.Underline else TextDecoration.None,
                            if (it.styles.strikedThrough) TextDecoration.LineThrough else TextDecoration.None
                        )
                    )
                )
            }
        }
        // The middle group is composed only when it has items, always takes weight 1f and centers
        // its texts. When left and right are also weighted, the three groups split the width
        // equally.
        if (subComponentsMiddleList.isNotEmpty()) {
            FlowRow(
                modifier = Modifier
                    .weight(1f),
                mainAxisSpacing = 8.dp,
                mainAxisAlignment = MainAxisAlignment.Center,
            ) {
                subComponentsMiddleList.forEach {
                    Text(
                        text = it.value,
                        style = try {
                            it.styles.fontSizeWeight.toAgoraTextStyle().setColor(
                                it.styles.color.getAsColor()
                            )
                        } catch (e: Exception) {
                            AgoraTextStyle.Tiny.workSans.medium.setColor(gray8)
                        },
                        textDecoration = TextDecoration.combine(
                            listOf(
                                if (it.styles.isUnderlined) TextDecoration.Underline else TextDecoration.None,
                                if (it.styles.strikedThrough) TextDecoration.LineThrough else TextDecoration.None
                            )
                        )
                    )
                }
            }
        }
        // Mirrors the left-side rule with the lists swapped. Because the overflow comparison is
        // strict, equal character totals leave neither side overflowing, so both sides get weight
        // 1f and share the width.
        FlowRow(
            modifier = if (subComponentsRightList.isEmpty() &&
                (subComponentsMiddleList.isEmpty() || subComponentsLeftList.isEmpty())
            ) {
                Modifier
            } else if (subComponentsLeftList.isNotEmpty() && subComponentsRightList.isNotEmpty() &&
                isFirstListOverflowing(subComponentsRightList, subComponentsLeftList)
            ) {
                Modifier
            } else {
                Modifier.weight(1f)
            },
            mainAxisSpacing = 8.dp,
            mainAxisAlignment = MainAxisAlignment.End,
        ) {
            subComponentsRightList.forEach {
                Text(
                    text = it.value,
                    style = try {
                        it.styles.fontSizeWeight.toAgoraTextStyle().setColor(
                            it.styles.color.getAsColor()
                        )
                    } catch (e: Exception) {
                        AgoraTextStyle.Tiny.workSans.medium.setColor(gray8)
                    },
                    textDecoration = TextDecoration.combine(
                        listOf(
                            if (it.styles.isUnderlined) TextDecoration.Underline else TextDecoration.None,
                            if (it.styles.strikedThrough) TextDecoration.LineThrough else TextDecoration.None
                        )
                    )
                )
            }
        }
    }
}

// True when the first list's combined text is longer than the second list's.
private fun isFirstListOverflowing(
    firstList: List<BlockLineItemSubComponent>,
    secondList: List<BlockLineItemSubComponent>
): Boolean {
    // Sums the String lengths in UTF-16 chars rather than measuring rendered width, so font size
    // and glyph widths are ignored. An empty list sums to 0.
    val maxCharLimitFirstList = firstList.fold(0) { prev, element ->
        prev + element.value.length
    }
    val maxCharLimitSecondList = secondList.fold(0) { prev, element ->
        prev + element.value.length
    }
    // A tie returns false, which keeps both callers on the weighted branch.
    return maxCharLimitFirstList > maxCharLimitSecondList
}

/**
 * With these items the left total is 15 chars ("(A) Rental Cost") and the right total is 9
 * ("₹3,000/mo"). The left group therefore keeps its natural width, while the right group is
 * weighted and end-aligned into the remaining space.
 */
@Preview
@Composable
fun CostBreakupLineItemPreview() {
    CostBreakupLineItem(
        BlockLineItem(
            subComponents = listOf(
                BlockLineItemSubComponent(
                    alignment = LEFT_ALIGNMENT,
                    value = "(A) Rental Cost",
                    styles = BlockLineItemSubComponentStyle(
                        color = "#222222",
                        isUnderlined = false,
                        fontSizeWeight = "H14-Medium",
                        strikedThrough = false
                    )
                ), BlockLineItemSubComponent(
                    alignment = RIGHT_ALIGNMENT,
                    value = "₹3,000/mo",
                    styles = BlockLineItemSubComponentStyle(
                        color = "#222222",
                        isUnderlined = false,
                        fontSizeWeight = "H14-Medium",
                        strikedThrough = false
                    )
                )
            )
        )
    )
}
