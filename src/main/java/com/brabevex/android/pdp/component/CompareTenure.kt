package com.brabevex.android.pdp.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.Amount

/**
 * A composable function that represents a Compare Tenure.
 *
 * @param data A list of `TenureCardData` objects to display in the tenure selection view.
 * @param modifier The modifier for this composable.
 * @param type The type of theme to use for this composable.
 *
 * @param onValueChange Callback that is invoked when the selected tenure value changes.
 * @param onInfoClick Callback that is invoked when the user clicks on the information icon.
 * @param onTenureSelected Callback that is invoked when the user selects a tenure.
 * @param selectedTenure The selected tenure in months. Default `null`.
 * @param onSliderTenureChange Callback that is invoked when the tenure slider value changes.
 */
@Composable
fun CompareTenure(
    data: List<TenureCardData>,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    onValueChange: (TenureCardData?) -> Unit,
    onInfoClick: (TenureCardData) -> Unit,
    onTenureSelected: (TenureCardData) -> Unit,
    selectedTenure: Int? = null,
    onSliderTenureChange: (Int) -> Unit = {},
) {
    // Create a map of slider values and tenures using sorted tenures from data
    val sliderValuesToTenure = mutableMapOf<Float, Int>()
    // Null tenures are dropped and the rest are sorted, so slider index 0 is the shortest tenure.
    // Duplicate tenures keep separate indexes because the keys are indexes, not tenures.
    data.mapNotNull { it.tenure }.sorted().forEachIndexed { index, tenure ->
        try {
            sliderValuesToTenure[index.toFloat()] = tenure
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Set the theme for the composable
    AgoraTheme(type = type) {
        Column(
            modifier = modifier.background(gray1),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Display a heading for the slider
            Text(
                modifier = Modifier,
                text = "Compare Tenures",
                style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.regular, AgoraTheme.colors.textDarkest),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // Define the colors for the slider
            val colors: SliderColors = SliderDefaults.colors(
                thumbColor = white, activeTrackColor = minty7, inactiveTrackColor = gray3,
            )
            val source = MutableInteractionSource()

            // Set the default slider position based on the selected tenure
            var sliderPosition by remember {
                // Computed once on first composition, because remember has no keys; later changes
                // to selectedTenure or data do not move the slider.
                mutableStateOf(
                    if (selectedTenure != null && sliderValuesToTenure.containsValue(selectedTenure)) {
                        // Finds the slider index holding selectedTenure; with tenures 3, 6, 9 and
                        // 12, a selectedTenure of 9 gives 2f. A null or absent tenure starts at
                        // 0f, the shortest tenure.
                        sliderValuesToTenure.entries.find { it.value == selectedTenure }?.key ?: 0f
                    } else {
                        0f
                    },
                )
            }

            // Fires on every value change while dragging, not only when the drag finishes.
            val view = LocalHapticFeedback.current
            // Define the slider UI and handle user interaction
            Slider(value = sliderPosition, onValueChange = {
                sliderPosition = if (sliderValuesToTenure.size == 2) {
                    // With two tenures, steps falls back to 1, which adds a stop at 0.5 with no
                    // tenure. Snapping to 0 or 1 keeps the position a valid map key, and 0.5 goes
                    // to 1.
                    if (it < 0.5f) 0f else 1f
                } else {
                    // With steps set, the value arrives snapped to a whole index, so it can be
                    // used directly as a map key.
                    it
                }
                onSliderTenureChange(sliderValuesToTenure[sliderPosition] ?: 0)
                view.performHapticFeedback(HapticFeedbackType.LongPress)
            },
                onValueChangeFinished = {
                    onValueChange(data.find { it.tenure == (sliderValuesToTenure[sliderPosition] ?: 0) })
                },
                colors = colors,
                steps = if (sliderValuesToTenure.size - 2 > 0) {
                    // Interior stops only, so the stops land on every index; for example, 4
                    // tenures give 2 steps and stops at 0, 1, 2 and 3.
                    sliderValuesToTenure.size - 2
                } else {
                    // Used when there are fewer than three tenures. With one tenure the range is
                    // 0..0, so the value stays at 0.
                    1
                },
                valueRange = 0f..
                        if (sliderValuesToTenure.isNotEmpty()) (sliderValuesToTenure.size - 1).toFloat() else 0f,
            )

            // Define the tenure display labels below the slider
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // mutableMapOf keeps insertion order, so labels appear in ascending tenure order.
                // SpaceBetween spreads them from one end of the track to the other.
                sliderValuesToTenure.forEach {
                    Text(" ${it.value}")
                }
            }

            // Define the TenureSelectorView composable for the selected tenure
            val selectedItem =
                data.find { it.tenure == (sliderValuesToTenure[sliderPosition] ?: 0) }

            // Falls back to the text when no card has the tenure at the current position, for
            // example when data is empty and the lookup yields 0.
            selectedItem?.let { tenureCardData ->
                TenureSelectorView(
                    data = tenureCardData,
                    modifier = Modifier.padding(top = 16.dp),
                    defaultBackgroundColor = gray1,
                    onSelect = { onTenureSelected(tenureCardData) },
                    onInfoClick = onInfoClick,
                )
            } ?: run {
                Text(
                    text = "Tenure not available",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * `getTenure` returns the tenure length in months corresponding to a slider value.
 *
 * @param sliderValue the slider value.
 * @return the tenure length in months corresponding to the given slider value.
 */
private fun getTenure(sliderValue: Float): Int {
    // Maps 0..1 linearly onto 3..12 months, so 0 gives 3, 0.5 gives 7 and 1 gives 12.
    return (sliderValue * 9 + 3).toInt()
}

/**
 * Returns the slider value corresponding to the given tenure value.
 *
 * @param tenure The tenure value to get the slider value for.
 * @return The slider value corresponding to the given tenure value.
 */
private fun getSliderValue(tenure: Int): Float {
    // The division is on Int before the conversion, so tenures 3 to 11 give 0f and 12 gives 1f.
    return ((tenure - 3) / 9).toFloat()
}

/**
 * A composable function that represents a slider thumb for a slider composable.
 *
 * @param modifier The modifier for this Composable.
 */
@Composable
fun SliderThumb(modifier: Modifier = Modifier) {
    // The 20.dp size set by the caller comes first in the chain, so it bounds this 100.dp. The
    // radii are pixels, which leaves an 8px ring around the white centre.
    Canvas(modifier = modifier.size(100.dp), onDraw = {
        drawCircle(color = minty7, radius = 30f)
        drawCircle(color = white, radius = 22f)
    })
}

/**
 * A composable function that represents a preview of the CompareTenure composable for the Agora theme.
 *
 * Example usage:
 * ```kotlin
 * CompareTenurePrev()
 * ```
 */
@Preview(showBackground = true)
@Composable
fun CompareTenurePrev() {
    AgoraTheme {
        // A selectedTenure of 9 starts the slider at index 2 of the four sorted tenures.
        CompareTenure(
            data = listOf(
                TenureCardData(
                    3,
                    listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
                    Amount("₹208.00", 200.0),
                    Amount("₹208.00", 200.0),
                    Amount("60%", 0.6),
                    Amount("₹208.00", 200.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("₹208.00", 200.0),
                    totalSavings = Amount("₹208.00", 200.0),
                ),
                TenureCardData(
                    6,
                    listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
                    Amount("₹208.00", 200.0),
                    Amount("₹208.00", 200.0),
                    Amount("60%", 0.6),
                    Amount("₹208.00", 200.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("₹208.00", 200.0),
                    totalSavings = Amount("₹208.00", 200.0),
                ),
                TenureCardData(
                    9,
                    listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
                    Amount("₹208.00", 200.0),
                    Amount("₹208.00", 200.0),
                    Amount("60%", 0.6),
                    Amount("₹208.00", 200.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("₹208.00", 200.0),
                    totalSavings = Amount("₹208.00", 200.0),
                ),
                TenureCardData(
                    12,
                    listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
                    Amount("₹208.00", 200.0),
                    Amount("₹208.00", 200.0),
                    Amount("60%", 0.6),
                    Amount("₹208.00", 200.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("100.00 % FTW", 1.0),
                    Amount("₹208.00", 200.0),
                    totalSavings = Amount("₹208.00", 200.0),
                ),
            ),
            onValueChange = { },
            onInfoClick = { },
            onTenureSelected = { },
            selectedTenure = 9,
            onSliderTenureChange = { },
        )
    }
}
