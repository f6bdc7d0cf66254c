/*
 * Renders a white sheet-style panel where the user picks one date from a horizontal row of slot
 * cards and then confirms it. The caller supplies the texts, the slot list, the loading flag and
 * the checkbox value. The only state held here is the index of the picked card, which drives card
 * highlighting, the tinted footer, the notice and whether Confirm is enabled. Tapping a card
 * stores its index and reports the slot through onDateSelected, and Confirm later reports the slot
 * at that index through onConfirmClick. Two previews render the panel with three sample slots, one
 * idle with the checkbox and one loading without it.
 */
package com.brabevex.android.schedule.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray3
import com.brabevex.android.common.ui.theme.Gray5
import com.brabevex.android.common.ui.theme.Gray6
import com.brabevex.android.common.ui.theme.Gray7
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.Minty1
import com.brabevex.android.common.ui.theme.Minty6
import com.brabevex.android.common.ui.theme.Minty9
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.network.reschedule.models.AvailableSlotDto
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.vittie.ui.util.TextUtil.toAnnotatedFromHtml

/**
 * Apart from the picked index, everything shown comes from the caller and is read again on each
 * recomposition. The index is kept by position, not by slot, and is not reset when availableDates
 * changes, so after a new list arrives it points at whatever slot now sits at that position.
 * Nothing in this function sets it back to -1 once a card is tapped.
 */
@Composable
fun ScheduleDateSelector(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    heading: String?,
    subText: String? = null,
    subSubText: String? = null,
    showCheckBox: Boolean = false,
    checkBoxSelectedState: Boolean? = null,
    availableDates: List<AvailableSlotDto>?,
    onCheckBoxChange: (Boolean) -> Unit,
    onConfirmClick: (AvailableSlotDto) -> Unit,
    onCloseClick: () -> Unit,
    onDateSelected: (AvailableSlotDto) -> Unit = {},
    onSheetLoad: () -> Unit = {},
) {
    // -1 means no date has been picked yet
    var selectedDateIndex by remember { mutableStateOf(-1) }

    // Notifies once when the sheet is first composed
    LaunchedEffect(Unit) { onSheetLoad() }

    // The caller's modifier comes first, then the white background and full width, so any padding
    // the caller adds sits outside the white area.
    Column(
        modifier
            .background(Color.White)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        // SpaceBetween pushes the heading to the start and the close icon to the far end of the
        // 32dp-inset row.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // A null heading renders as an empty line, and the close icon stays at the end.
            Text(
                text = heading ?: "",
                style = AgoraTextStyle.H11.workSans.medium.setColor(Gray8),
            )

            Image(
                painter = painterResource(id = R.drawable.ic_cross_gray),
                contentDescription = "",
                modifier =
                    Modifier.clickable {
                        // Closing is left entirely to the caller; the picked index is not cleared
                        // here.
                        onCloseClick()
                    },
            )
        }

        // The 36dp side inset makes this rule slightly narrower than the 32dp-inset text above and
        // below it.
        Divider(
            color = Gray3,
            thickness = 1.dp,
            modifier = Modifier.padding(horizontal = 36.dp, vertical = 24.dp),
        )

        // The HTML subText is shown only when it is non-null and non-empty; because this check
        // already excludes null, the ?. and empty fallback below are never reached.
        if (subText.isNullOrEmpty().not()) {
            Text(
                text = subText?.toAnnotatedFromHtml() ?: AnnotatedString(""),
                modifier =
                    Modifier
                        .padding(horizontal = 32.dp)
                        .padding(bottom = 32.dp),
                style = AgoraTextStyle.P.workSans.regular.setColor(Gray8),
            )
        }

        // A non-empty subSubText replaces the bold "Select a date" prompt; the prompt shows only
        // when subSubText is null or empty, whatever subText holds.
        if (subSubText.isNullOrEmpty().not()) {
            Text(
                text = subSubText?.toAnnotatedFromHtml() ?: AnnotatedString(""),
                modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 24.dp),
                style = AgoraTextStyle.P.workSans.regular.setColor(Gray8),
            )
        } else {
            Text(
                text = "Select a date",
                modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 24.dp),
                style = AgoraTextStyle.P.workSans.semiBold.setColor(Gray8),
            )
        }

        LazyRow(
            modifier = Modifier.padding(start = 28.dp, bottom = 16.dp),
        ) {
            // A null availableDates gives an empty row, so no card can be tapped and Confirm stays
            // disabled.
            itemsIndexed(availableDates?.filterNotNull() ?: emptyList()) { index, slot ->
                val selected = selectedDateIndex == index
                // On click the index is stored before onDateSelected runs, so the highlight moves
                // even if the callback does nothing. For example, tapping the second card sets the
                // index to 1 and reports that slot.
                AvailableDateCard(
                    day = slot.day,
                    date = slot.date,
                    selected = selected,
                    selectable = slot.available,
                    onClick = {
                        selectedDateIndex = index
                        onDateSelected(slot)
                    },
                )
            }
        }

        // The opt-in row appears only when showCheckBox is true; otherwise checkBoxSelectedState
        // and onCheckBoxChange go unused.
        if (showCheckBox) {
            Row(
                modifier =
                    Modifier
                        .padding(start = 32.dp, end = 32.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The checkbox is controlled: it shows checkBoxSelectedState, with null treated as
                // unchecked, and a tap only calls onCheckBoxChange, so the box stays as it is
                // until the caller passes a new value.
                Checkbox(
                    checked = checkBoxSelectedState ?: false,
                    onCheckedChange = { onCheckBoxChange(it) },
                    modifier =
                        Modifier
                            .size(20.dp)
                            .padding(start = 8.dp, top = 4.dp, end = 8.dp),
                    colors =
                        CheckboxDefaults.colors(
                            checkedColor = Minty6,
                            uncheckedColor = Gray6,
                            checkmarkColor = White,
                            disabledColor = Gray5,
                        ),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Sign me up for an earlier delivery slot, if it becomes available!",
                    style = AgoraTextStyle.Small.workSans.medium.setColor(Gray7),
                )
            }
        }

        Spacer(Modifier.height(24.dp))

        // Only the footer's top corners are rounded, and its colour switches from white to Minty1
        // once a date is picked.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (selectedDateIndex >= 0) Minty1 else Color.White,
            ),
        ) {
            // On the first pick, this outer visibility fades and expands the notice in, using the
            // column defaults. Because the index never returns to -1 here, the notice does not
            // collapse again through this path.
            AnimatedVisibility(visible = selectedDateIndex >= 0) {
                // Dismissal is remembered inside the outer content, so it lasts as long as that
                // content stays composed. Once the notice is dismissed, picking another date does
                // not bring it back.
                var visible by remember { mutableStateOf(true) }
                // When dismissed, the notice slides down by its own full height while fading. For
                // a 48px-tall text, targetOffsetY returns 48, so it ends 48px below where it
                // started.
                AnimatedVisibility(visible, exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()) {
                    Text(
                        text = "By confirming this date, the subswap will get auto-canceled",
                        modifier =
                            Modifier.padding(24.dp).clickable {
                                // Tapping the notice text itself is the only way to dismiss it.
                                visible = false
                            },
                        style = AgoraTextStyle.Small.workSans.medium.setColor(Minty9),
                    )
                }
            }

            // With no pick, getOrNull(-1) yields null, so Confirm calls nothing. While isLoading
            // is true the button stays disabled, so a sent confirm is not sent again.
            BlueShadowButton(
                text = "Confirm",
                onClick = {
                    availableDates?.getOrNull(selectedDateIndex)?.let { slot -> onConfirmClick(slot) }
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
                isEnabled = !isLoading && selectedDateIndex >= 0,
            )
        }
    }
}

@Preview
@Composable
private fun ScheduleDateSelectorPreview() {
    // Idle preview: the first slot is unavailable, and the checkbox shows unchecked because
    // checkBoxSelectedState is left null. Confirm stays disabled until a card is picked.
    ScheduleDateSelector(
        isLoading = false,
        heading = "Schedule Pickup",
        subText = "<span>When would you like to schedule the pickup for your terminated products?</span>",
        showCheckBox = true,
        availableDates = listOf(
            AvailableSlotDto(
                date = "10 June", day = "Mon", available = false, formattedDate = "2024-05-10"
            ),
            AvailableSlotDto(
                date = "11 June", day = "Tue", available = true, formattedDate = "2024-05-11"
            ),
            AvailableSlotDto(
                date = "12 June", day = "Wed", available = true, formattedDate = "2024-05-12"
            ),
        ),
        onCheckBoxChange = {},
        onConfirmClick = {},
        onCloseClick = {},
    )
}

/**
 * This preview is in the loading state, so Confirm shows disabled.
 */
@Preview
@Composable
private fun ScheduleDateSelectorWithoutInfoPreview() {
    // With subSubText left null, the "Select a date" prompt appears, and the checkbox row is
    // hidden.
    ScheduleDateSelector(
        isLoading = true,
        heading = "Schedule Pickup",
        subText = "<span>When would you like to schedule the pickup for your terminated products?</span>",
        showCheckBox = false,
        availableDates = listOf(
            AvailableSlotDto(
                date = "10 June", day = "Mon", available = false, formattedDate = "2024-05-10"
            ),
            AvailableSlotDto(
                date = "11 June", day = "Tue", available = true, formattedDate = "2024-05-11"
            ),
            AvailableSlotDto(
                date = "12 June", day = "Wed", available = true, formattedDate = "2024-05-12"
            ),
        ),
        onCheckBoxChange = {},
        onConfirmClick = {},
        onCloseClick = {},
    )
}
