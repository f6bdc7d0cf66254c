/*
 * Draws a list of visit records as cards, choosing loading, error or list content from a UiState,
 * and draws nothing for any other state. On success each non-null visit is mapped by
 * toActivityCardData into an ActivityCardData and drawn by ActivityItemCard. Taps on a card's
 * title row go to onActivityClick and taps on its reschedule chip go to onRescheduleClick, each
 * with the original visit object. The two previews draw a card with and without a date and
 * reschedule chip.
 */
package com.brabevex.zenith.subscription.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.zenith.network.subscription.VisitsItemDto
import com.brabevex.android.zenith.network.subscription.VisitsResponse
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.component.DashedLine
import com.brabevex.zenith.ui.component.FullscreenError
import com.brabevex.zenith.ui.component.FullscreenLoader
import com.brabevex.zenith.ui.unlmtdBlue7
import com.brabevex.zenith.ui.unlmtdButtonColor
import com.brabevex.zenith.ui.unlmtdLightText
import com.brabevex.zenith.ui.unlmtdPurple11

/**
 * The caller supplies the state and both callbacks, and this screen only reads them. Success can
 * still carry a null payload or a null visit list, and each case below is handled separately.
 */
@Composable
internal fun ActivityListScreen(
    data: UiState<VisitsResponse>,
    modifier: Modifier = Modifier,
    onActivityClick: (VisitsItemDto) -> Unit,
    onRescheduleClick: (VisitsItemDto) -> Unit,
) {
    when (data) {
        is UiState.Success -> {
            val visitData = data.data
            // Null when either the payload or its visits field is null, and both paths then show
            // only the heading and the empty message.
            val activities = visitData?.visits

            LazyColumn(
                modifier
                    .fillMaxSize()
                    .background(unlmtdPurple11)
                    .padding(horizontal = 24.dp),
            ) {
                // The count includes null entries, so a list of one visit and one null reads
                // "Activities" though only one card is drawn.
                item {
                    Text(
                        text = if (visitData != null && activities != null && activities.size > 1) "Activities" else "Activity",
                        style = ZenithTextStyle.H14.montserrat.semiBold.setColor(Color.White),
                    )
                }

                // Covers null and empty lists only, so a list holding nothing but nulls shows
                // neither this message nor any card.
                if (activities.isNullOrEmpty()) {
                    item {
                        Text(
                            text = "No activities",
                            style = ZenithTextStyle.P.montserrat.regular.setColor(unlmtdLightText),
                        )
                    }
                }

                if (visitData != null && activities != null) {
                    for (activity in activities) {
                        // Null entries are skipped, and each non-null visit becomes its own lazy
                        // item whose callbacks close over that visit rather than over the card
                        // model.
                        activity?.let {
                            item {
                                ActivityItemCard(
                                    modifier = Modifier.padding(top = 16.dp),
                                    data = it.toActivityCardData(),
                                    onClick = {
                                        onActivityClick(it)
                                    },
                                    onButtonClick = {
                                        onRescheduleClick(it)
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }

        is UiState.Loading -> {
            // Loading and error take the whole screen in place of the list, and neither passes the
            // caller's modifier.
            FullscreenLoader()
        }

        is UiState.Error -> {
            FullscreenError(
                text = "Unable to load activities for you at the moment"
            )
        }

        else -> {}
    }
}

/**
 * Turns a possibly null visit into display values: a null visit or null name gives ":)", a missing
 * reschedule flag gives false, and count and date stay null when absent so the card hides those
 * lines.
 */
private fun VisitsItemDto?.toActivityCardData(): ActivityCardData {
    return ActivityCardData(
        name = this?.name ?: ":)",
        canReschedule = this?.isReschedulable ?: false,
        count = this?.orders?.totalProductCount,
        deliveryDate = this?.scheduledDate
    )
}

/**
 * Lays out one card as a title row, an optional date line, a dashed divider and a bottom row with
 * the product count and reschedule chip. It keeps no state and reports taps only through its two
 * callbacks.
 */
@Composable
fun ActivityItemCard(
    modifier: Modifier = Modifier,
    data: ActivityCardData,
    onButtonClick: () -> Unit,
    onClick: () -> Unit,
) {
    // The card sets up its own theme, so it also renders with that theme when used outside the
    // list screen.
    ZenithTheme {
        Box(
            modifier
                .background(
                    color = unlmtdBlue7,
                    shape = RoundedCornerShape(5.dp)
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only this title row reacts to onClick, so taps on the date, the divider or the
                // bottom row do nothing.
                Row(
                    modifier = Modifier
                        .clickable { onClick() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weight makes the title fill the row, which widens the clickable area to
                    // the full card width.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = data.name,
                        style = ZenithTextStyle.P.montserrat.semiBold.setColor(Color.White),
                    )
                }
                // Hidden for both null and empty strings. The date is shown as given, so "25th
                // Dec" reads "Arriving on 25th Dec".
                if (!data.deliveryDate.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = "Arriving on ${data.deliveryDate}",
                        style = ZenithTextStyle.Small.montserrat.regular.setColor(Color.White),
                    )
                }
                DashedLine(
                    modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                    color = unlmtdLightText,
                    height = 1.dp,
                    dashWidth = 4f,
                )
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null count removes the label, but the spacer that follows still keeps the
                    // chip at the right edge.
                    if (data.count != null) {
                        Text(
                            text = "Includes ${data.count} products",
                            style = ZenithTextStyle.Small.workSans.medium.setColor(unlmtdLightText),
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // The chip applies the click before its padding, so the padded area also
                    // responds to taps.
                    if (data.canReschedule) {
                        Text(
                            modifier = Modifier
                                .background(color = unlmtdButtonColor, shape = RoundedCornerShape(5.dp))
                                .clickable {
                                    onButtonClick()
                                }
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            text = "Reschedule".uppercase(),
                            style = ZenithTextStyle.Small.workSans.semiBold.setColor(Color.White),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows every optional part: date, product count and reschedule chip.
 */
@Composable
private fun ActivityCardPrev1() {
    ZenithTheme {
        ActivityItemCard(
            data = ActivityCardData(
                name = "Installation",
                count = 3,
                deliveryDate = "25th Dec",
                canReschedule = true
            ),
            onClick = {
            }, onButtonClick = {
            },
        )
    }
}

/**
 * A null date and a false reschedule flag show only the title, the divider and "Includes 5
 * products".
 */
@Composable
private fun ActivityCardPrev2() {
    ZenithTheme {
        ActivityItemCard(
            data = ActivityCardData(
                name = "Installation",
                count = 5,
                canReschedule = false,
                deliveryDate = null
            ),
            onClick = {
            }, onButtonClick = {
            },
        )
    }
}
