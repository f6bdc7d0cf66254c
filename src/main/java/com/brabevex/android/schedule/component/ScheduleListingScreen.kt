/*
 * Draws a vertically scrolling list of schedule cards followed by an optional delivery-address
 * block, all inside AgoraTheme using the caller's theme type. Each schedule from the response
 * becomes a ScheduleCard that reports action clicks back through onActionClick with the schedule
 * and chosen action. A preview composes the screen from mock schedules and a sample address.
 */
package com.brabevex.android.schedule.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.network.reschedule.models.ApplicableAction
import com.brabevex.android.network.reschedule.models.DeliveryAddress
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.network.reschedule.models.SchedulesResponse
import com.brabevex.android.pdp.toAnnotatedFromHtml

@Composable
fun ScheduleListingScreen(
    data: SchedulesResponse,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    onActionClick: (s: Schedule, a: ApplicableAction) -> Unit,
) {
    AgoraTheme(themeType = type) {
        Column(
            modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null schedules list renders no cards. A 32dp spacer follows every card, including
            // the last one, which separates the list from the address block.
            data.schedules?.forEach { schedule ->
                ScheduleCard(
                    schedule,
                    onActionClick = remember(onActionClick) {
                        { s, a ->
                            onActionClick(
                                s, a
                            )
                        }
                    }
                )
                Spacer(modifier = Modifier.height(32.dp))
            }
            // The whole address block is skipped when deliveryAddress is null. Each of its texts
            // is indented 24dp from the start.
            if (data.deliveryAddress != null) {
                Text(
                    text = "Address", modifier = Modifier.padding(start = 24.dp), style = TextStyleUtil
                        .setColor(
                            AgoraTextStyle.Small.workSans.medium, gray8
                        )
                )
                // A null field falls back to an empty string, so the Text is still laid out, with
                // its 8dp top padding, but shows nothing.
                Text(
                    text = data.deliveryAddress?.receiptName ?: "", modifier = Modifier.padding(
                        start = 24.dp, top = 8.dp
                    ), style = TextStyleUtil
                        .setColor(
                            AgoraTextStyle.Small.workSans.medium, gray8
                        )
                )
                Text(
                    text = data.deliveryAddress?.address ?: "", modifier = Modifier.padding(start = 24.dp), style = TextStyleUtil
                        .setColor(
                            AgoraTextStyle.Tiny.workSans.medium, gray5
                        )
                )
                // The number is wrapped in <b> tags inside the string handed to
                // toAnnotatedFromHtml. With contactNo "0000000000" the input is "Contact Number:
                // <b>0000000000</b>". A null number leaves empty tags after the label.
                Text(
                    text = "Contact Number: <b>${data.deliveryAddress?.contactNo ?: ""}</b>".toAnnotatedFromHtml(),
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp),
                    style = TextStyleUtil
                        .setColor(
                            AgoraTextStyle.Tiny.workSans.medium, gray5
                        )
                )
            }
        }
    }
}

@Preview
@Composable
private fun ListingPrev1() {
    AgoraTheme {
        // The mock lists are joined with +, so the preview shows every schedule from both mocks in
        // order.
        val data = SchedulesResponse(
            deliveryAddress = DeliveryAddress(
                contactNo = "0000000000",
                address = "12, Sample Street, Sample Town, Sample City - 000000",
                receiptName = "Sample User"
            ),
            schedules = ScheduleCardPreviewParameter.mockSchedule1.schedules + ScheduleCardPreviewParameter.mockSchedule2.schedules
        )
        // Clicks are ignored in the preview.
        ScheduleListingScreen(data = data) { _, _ -> }
    }
}
