/*
 * Renders a light-grey payment-details panel from a nullable summary: a heading, then each group
 * of line items in small text, then each group of totals in larger text. Within each list, every
 * group after the first starts with a dashed divider. A single extra divider separates the line
 * items from the totals when the first totals group has entries. A null summary, or null lists,
 * leave only the heading.
 */
package com.brabevex.android.returns.components.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.returns.models.ReturnsSummaryData

@Composable
fun PaymentDetails(summary: ReturnsSummaryData.Companion.Summary?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .background("#F3F3F3".asColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
        ) {
            Text(
                text = "Payment Details",
                style = AgoraTextStyle.H14.workSans.semiBold.setColor("#222222".asColor)
            )

            Column(
                modifier = Modifier.padding(top = 24.dp)
            ) {
                // lineItems is a list of groups. The first group is drawn straight into this
                // column with no divider, so the panel never opens with a line. Each later group
                // gets its own Column headed by a dashed line, so three groups produce two
                // dividers.
                summary?.lineItems?.forEachIndexed { index, list ->
                    if (index == 0) {
                        list.forEach {
                            // A missing chargeAmount, or a null displayValue, still renders the
                            // row, with an empty string on the right instead of an amount.
                            CostBreakupLineItem(
                                text1 = it.description,
                                text2 = it.chargeAmount?.displayValue ?: "",
                                text1Style = AgoraTextStyle.Tiny.workSans.regular.setColor("#555555".asColor),
                                text2Style = AgoraTextStyle.Tiny.workSans.semiBold.setColor("#222222".asColor)
                            )
                        }
                    } else {
                        Column {
                            DashedLine(gray4, 1.dp, 10f, modifier = Modifier.padding(bottom = 8.dp))

                            list.forEach {
                                CostBreakupLineItem(
                                    text1 = it.description,
                                    text2 = it.chargeAmount?.displayValue ?: "",
                                    text1Style = AgoraTextStyle.Tiny.workSans.regular.setColor("#555555".asColor),
                                    text2Style = AgoraTextStyle.Tiny.workSans.semiBold.setColor("#222222".asColor)
                                )
                            }
                        }
                    }
                }

                // The divider before the totals needs both a non-empty totals list and a non-empty
                // first group. With totals = [[], [x]] the check fails, so no line is drawn here,
                // but the second group still draws its own divider inside its Column.
                if (!summary?.totals.isNullOrEmpty() && !summary?.totals?.first().isNullOrEmpty()) {
                    DashedLine(gray4, 1.dp, 10f, modifier = Modifier.padding(bottom = 8.dp))
                }

                // Totals use the same first-group and later-group split as the line items, but
                // with the larger H14 style and dark text in both columns.
                summary?.totals?.forEachIndexed { index, list ->
                    if (index == 0) {
                        list.forEach {
                            CostBreakupLineItem(
                                text1 = it.description,
                                text2 = it.chargeAmount?.displayValue ?: "",
                                text1Style = AgoraTextStyle.H14.workSans.regular.setColor("#222222".asColor),
                                text2Style = AgoraTextStyle.H14.workSans.semiBold.setColor("#222222".asColor)
                            )
                        }
                    } else {
                        Column {
                            DashedLine(gray4, 1.dp, 10f, modifier = Modifier.padding(bottom = 8.dp))

                            list.forEach {
                                CostBreakupLineItem(
                                    text1 = it.description,
                                    text2 = it.chargeAmount?.displayValue ?: "",
                                    text1Style = AgoraTextStyle.H14.workSans.regular.setColor("#222222".asColor),
                                    text2Style = AgoraTextStyle.H14.workSans.semiBold.setColor("#222222".asColor)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
