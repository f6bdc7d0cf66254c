/*
 * Renders a tenure comparison panel in which a five-position slider picks a month count, and the
 * entry of the supplied list with that tenure is shown as a tenure card. The slider position goes
 * through getTenure to a month value, which is looked up by index in a tenure list built from
 * data, so the tenure values in data decide which card appears. The card follows the slider on
 * every recomposition, while onValueChange fires only when a drag or tap finishes. SliderThumb
 * draws the custom thumb, and a preview supplies four sample tenures.
 */
package com.brabevex.android.renewals.components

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
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.pdp.component.TenureSelectorView
import com.brabevex.android.util.AgoraTheme

@Composable
fun CompareTenureRenewals(
    data: List<TenureCardData?>,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    onValueChange: (TenureCardData?) -> Unit,
    onTenureSelected: (TenureCardData) -> Unit
) {
    // Kept parallel to data by index, so indexOf here gives the position of the matching entry in
    // data. Null entries stay as null placeholders so the indices keep lining up. If two entries
    // share a tenure, indexOf returns the first.
    val tenures = data.map { it?.tenure }
    AgoraTheme(uiConfig = type) {
        Column(
            modifier
                .background(gray1),
            Arrangement.Top,
            Alignment.Start
        ) {
            Text(
                "Compare Tenures",
                modifier = Modifier,
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.H14.workSans.regular,
                    color = AgoraTheme.colors.textDarkest
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The same source feeds both hoverable and indication, so the unbounded ripple reacts
            // to the hover interactions that hoverable reports on the thumb.
            val interactionSource = remember { MutableInteractionSource() }
            // Starts at 0f, which getTenure maps to 1. The first view therefore shows the
            // 1-month entry if data has one.
            var sliderPosition by remember { mutableStateOf(0f) }
            val colors = SliderDefaults.colors(
                thumbColor = white,
                activeTrackColor = minty7,
                inactiveTrackColor = gray3
            )
            // With the default 0 to 1 range, steps = 3 adds three stops between the ends, giving
            // the five positions 0, 0.25, 0.5, 0.75 and 1 that getTenure knows.
            // onValueChangeFinished passes the matched entry, or null when no entry has that
            // tenure.
            Slider(
                value = sliderPosition,
                onValueChange = { sliderPosition = it },
                onValueChangeFinished = {
                    onValueChange(data.getOrNull(tenures.indexOf(getTenure(sliderPosition))))
                },
                colors = colors,
                steps = 3,
                thumb = {
                    SliderThumb(
                        Modifier
                            .size(20.dp)
                            .indication(interactionSource, rememberRipple(bounded = false, 20.dp))
                            .hoverable(interactionSource = interactionSource)
                            .shadow(6.dp, CircleShape, clip = false)
                            .background(
                                white,
                                CircleShape
                            )
                    )
                }
            )
            // SpaceBetween spreads one label for each non-null tenure across the width; the labels
            // are laid out from data alone and are not tied to particular slider positions.
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.SpaceBetween,
                Alignment.Top
            ) {
                tenures.forEach {
                    if (it != null) {
                        Text(" $it")
                    }
                }
            }
            // Recomputed on each recomposition from the current position. For example, 0.5 maps to
            // 6, and with the preview list indexOf(6) is 1, so the 6-month entry is shown; at 0
            // the lookup gives 1, indexOf returns -1 and getOrNull returns null.
            val selectedTenureData = data.getOrNull(tenures.indexOf(getTenure(sliderPosition)))
            if (selectedTenureData != null) {
                // The click callback forwards the entry captured in this composition, which is the
                // one matching the slider at that moment.
                TenureSelectorView(
                    selectedTenureData,
                    Modifier.padding(top = 16.dp),
                    backgroundColor = gray1,
                    onTenureSelectedClicked = {
                        onTenureSelected(selectedTenureData)
                    }
                ) {}
            } else {
                // Shown when the lookup gives null, either because no entry has that tenure or
                // because the matched slot in data is null.
                Text(
                    "Tenure not available",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Draws a ring thumb: a white disc of radius 22 px inside a minty7 disc of radius 30 px, which
 * leaves an 8 px coloured band.
 */
@Composable
fun SliderThumb(modifier: Modifier = Modifier) {
    // When the caller's modifier already sets a size, as CompareTenureRenewals does with 20.dp,
    // that earlier size constrains this 100.dp.
    Canvas(modifier.size(100.dp), onDraw = {
        drawCircle(minty7, radius = 30f)
        drawCircle(white, radius = 22f)
    })

}

private fun getSliderValue(tenure: Int): Float {
    return ((tenure - 3) / 9).toFloat()
}

@Preview
@Composable
fun CompareTenurePrev() {
    AgoraTheme {
        // The sample has no 1-month entry, so the preview opens on the fallback text until the
        // slider reaches 0.25 (3 months).
        CompareTenureRenewals(
            listOf(
                TenureCardData(
                    tenure = 3,
                    totalAmount = "4483",
                    monthlySavings = "350",
                    tenureText = "3 Months",
                    taxText = "(Including taxes)",
                    isSelected = false
                ), TenureCardData(
                    tenure = 6,
                    totalAmount = "4400",
                    monthlySavings = "400",
                    tenureText = "6 Months",
                    taxText = "(Including taxes)",
                    isSelected = true
                ), TenureCardData(
                    tenure = 9,
                    totalAmount = "3500",
                    monthlySavings = "450",
                    tenureText = "9 Months",
                    taxText = "(Including taxes)",
                    isSelected = false
                ), TenureCardData(
                    tenure = 12,
                    totalAmount = "3000",
                    monthlySavings = "500",
                    tenureText = "12 Months",
                    taxText = "",
                    isSelected = false
                )
            ), onValueChange = {}, onTenureSelected = {})
    }
}

// Maps a slider step position to its tenure in months; 0 for any other position.
private fun getTenure(sliderValue: Float): Int {
    // Matching uses exact float equality, so only the five step values map to a tenure. A result
    // of 0 finds an entry only if data holds a tenure of 0.
    return when (sliderValue) {
        0f -> 1
        0.25f -> 3
        0.5f -> 6
        0.75f -> 9
        1f -> 12
        else -> 0
    }
}
