/*
 * Draws one lazy-list item that switches between a collapsed "Other cities" prompt and an expanded
 * list of other cities, driven by the shared shouldShowOtherCities flag. While the flag is false,
 * the first AnimatedVisibility shows OtherCitiesVisibleContent. Tapping that prompt sets the flag
 * to true, and the second AnimatedVisibility animates in a heading plus one clickable row per
 * city. Each row's click goes through CityChipSelectAction to the listener.
 */
package com.brabevex.android.address

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.util.AgoraTheme

class OtherCitiesItem(
    private val data: CitySelectionBottomSheetData,
    private val shouldShowOtherCities: MutableState<Boolean>,
    private val listener: CitySelectionSheetListener
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The two blocks take opposite conditions on the same flag, so flipping it animates the
        // prompt out while the list animates in.
        AnimatedVisibility(
            visible = !shouldShowOtherCities.value,
        ) {
            // Binds the AnimatedVisibilityScope receiver so the extension invoke of
            // OtherCitiesVisibleContent can run. A new instance is built on every recomposition.
            with(OtherCitiesVisibleContent(data, shouldShowOtherCities)) { this@AnimatedVisibility.invoke() }
        }
        AnimatedVisibility(visible = shouldShowOtherCities.value) {
            // With a null or empty list this block draws nothing even when the flag is true. The
            // prompt that sets the flag also only appears for a non-empty list.
            if (data.otherCities.isNullOrEmpty().not()) {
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
                        style = with(TextStyleUtil) {
                            AgoraTextStyle.H11.recline.medium.setColor(AgoraTheme.colors.textDarkest)
                                .setTextAlignment(TextAlign.Start)
                        }
                    )

                    // The loop variable shadows the data property. Inside the loop, data is a
                    // nullable city entry, not the bottom-sheet data.
                    for (data in data.otherCities.orEmpty()) {
                        // A null entry still gets a row with empty text; tapping it does nothing.
                        Text(
                            text = data?.name.orEmpty(),
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .fillMaxWidth()
                                .clickable(onClick = CityChipSelectAction(data, listener)),
                            style = with(TextStyleUtil) {
                                AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                                    .setTextAlignment(TextAlign.Start)
                            }
                        )

                        // A divider follows every row, including the last one.
                        Divider(color = gray2, thickness = 1.dp)
                    }
                }
            }
        }
    }
}
