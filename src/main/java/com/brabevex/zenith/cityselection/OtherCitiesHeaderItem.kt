/*
 * Shows a centred, tappable "Other cities" row with a down chevron while the other-cities list is
 * collapsed. It shares one MutableState<Boolean> with OtherCitiesListItem. This row is visible
 * only while the flag is false. Tapping it sets the flag to true, which hides this row and reveals
 * the list in its place, each using AnimatedVisibility's default enter and exit animations.
 */
package com.brabevex.zenith.cityselection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.ZenithTheme

@Composable
internal fun LazyItemScope.OtherCitiesHeaderItem(
    shouldShowOtherCities: MutableState<Boolean>,
    data: CitySelectionBottomSheetData
) {
    // Visibility is the inverse of the shared flag, so this header and the list are never both
    // visible for the same state.
    AnimatedVisibility(
        visible = !shouldShowOtherCities.value,
        content = {
            if (!data.otherCities.isNullOrEmpty()) {
                // The click handler is remembered so recompositions reuse one lambda. Because
                // padding comes after clickable, the 16dp bottom gap lies inside the tappable
                // area.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = remember { { shouldShowOtherCities.value = true } })
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The style is built in two steps: the theme's darkest text colour is applied
                    // to the base style, then centre alignment is added.
                    Text(
                        text = "Other cities",
                        modifier = Modifier
                            .padding(vertical = 24.dp)
                            .fillMaxWidth(),
                        style = TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                AgoraTextStyle.Small.workSans.medium,
                                ZenithTheme.colors.textDarkest
                            ),
                            TextAlign.Center
                        )
                    )

                    Image(
                        painterResource(id = R.drawable.ic_chevron_down_unlmtd),
                        contentDescription = "arrow",
                        modifier = Modifier.padding(start = 8.dp, end = 24.dp)
                    )
                }
            }
        }
    )
}
