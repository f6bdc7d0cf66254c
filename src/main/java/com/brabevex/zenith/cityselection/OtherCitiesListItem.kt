/*
 * Shows the expanded list of other cities once OtherCitiesHeaderItem has set the shared flag to
 * true. A heading comes first, then one tappable row per entry in data.otherCities, each followed
 * by a divider. Tapping a row hands that city to listener.onCitySelected. Nothing renders inside
 * the animated block when the list is null or empty, even while the flag is true.
 */
package com.brabevex.zenith.cityselection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.zenith.ui.ZenithTheme

@Composable
internal fun LazyItemScope.OtherCitiesListItem(
    shouldShowOtherCities: MutableState<Boolean>,
    data: CitySelectionBottomSheetData,
    listener: CitySelectionSheetListener
) {
    // Visible exactly when the header is hidden, because both read the same flag with opposite
    // sense.
    AnimatedVisibility(
        visible = shouldShowOtherCities.value,
        content = {
            if (!data.otherCities.isNullOrEmpty()) {
                // The 24dp horizontal padding insets the heading and every row, and the 40dp
                // bottom padding leaves space below the last divider.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 40.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Other Cities",
                        modifier = Modifier
                            .padding(vertical = 24.dp)
                            .fillMaxWidth(),
                        style = TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                AgoraTextStyle.H11.recline.medium,
                                ZenithTheme.colors.textDarkest
                            ),
                            TextAlign.Start
                        )
                    )

                    // Entries may be null. A null entry still gets a row and a divider, but its
                    // click does nothing, so the listener only ever receives non-null cities. For
                    // a list [A, null, B], three rows and three dividers are drawn.
                    data.otherCities.forEach { it ->
                        Text(
                            text = it?.name ?: ":)",
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .fillMaxWidth()
                                .clickable(onClick = {
                                    if (it != null)
                                        listener.onCitySelected(it)
                                }),
                            style = TextStyleUtil.setTextAlignment(
                                TextStyleUtil.setColor(
                                    AgoraTextStyle.Small.workSans.medium,
                                    ZenithTheme.colors.textDarkest
                                ),
                                TextAlign.Start
                            )
                        )
                        // A divider follows every row, including the last.
                        Divider(color = gray2, thickness = 1.dp)
                    }
                }
            }
        }
    )
}
