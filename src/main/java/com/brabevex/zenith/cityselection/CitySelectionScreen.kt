/*
 * Builds the city picker card: optional error text above a lazy list that holds the header, the
 * prominent city tiles four per row, and the other-cities section. CitySelectionScreen works out
 * layout values, namely the tile size from the screen width and the row grouping. It also
 * remembers the expand flag and the interaction source, then passes all of these to
 * CitySelectionScreenContent. A tile tap goes through TileSelectAction to listener.onCitySelected.
 * While isLoading is true, a spinner replaces the tiles and the other-cities items.
 */
package com.brabevex.zenith.cityselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.Gray4
import com.brabevex.android.common.ui.theme.Gray6
import com.brabevex.android.common.ui.theme.Red6
import com.brabevex.android.common.ui.theme.White
import com.brabevex.zenith.ui.UnlmtdPurple11
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.calculateImageSize

@Composable
fun CitySelectionScreen(
    data: CitySelectionBottomSheetData,
    listener: CitySelectionSheetListener,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    isLoading: Boolean = false,
    onDismiss: () -> Unit,
    processInput: () -> Unit,
) {
    // This flag is remembered, so it survives recomposition but starts false each time the screen
    // enters composition. Both other-cities items receive this same state object.
    val shouldShowOtherCities = remember { mutableStateOf(false) }
    // Passes 4, the same count as tiles per row below. The value is recomputed when the
    // configuration's screen width changes.
    val imageSize = calculateImageSize(LocalConfiguration.current.screenWidthDp, 4)
    // Remembered so the close icon's ripple keeps the same interaction state across
    // recompositions.
    val source = remember { MutableInteractionSource() }
    // Prominent cities split into rows of four
    val nestedListCity = data.prominentCities.withIndex().groupBy { it.index / 4 }.map { it.value.map { it.value } }
    ZenithTheme {
        TextFieldDefaults.outlinedTextFieldColors(
            textColor = Gray6,
            backgroundColor = White,
            cursorColor = Gray4,
            focusedBorderColor = Gray4,
            unfocusedBorderColor = Gray4,
            errorBorderColor = Red6,
            focusedLabelColor = Gray6,
            unfocusedLabelColor = Gray6,
        )

        // Square corners with a purple background, and white as the default content color for the
        // children.
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(0.dp),
            backgroundColor = UnlmtdPurple11,
            contentColor = White
        ) {
            Column {
                // The error line sits above the list and shows whether or not loading is in
                // progress.
                errorMessage?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
                        color = Red6
                    )
                }
                // Arguments are passed by position, so their order must match
                // CitySelectionScreenContent's parameter list.
                CitySelectionScreenContent(
                    isLoading, nestedListCity, source, onDismiss, imageSize, listener, shouldShowOtherCities, data
                )
            }
        }
    }
}

/**
 * Sheet body: the header with the close icon, the prominent cities as rows of tiles, then the
 * collapsed or expanded list of other cities. While a selection is being applied a progress
 * indicator replaces the tiles.
 */
@Composable
private fun CitySelectionScreenContent(
    isLoading: Boolean,
    nestedListCity: List<List<CityData>>,
    source: MutableInteractionSource,
    onDismiss: () -> Unit,
    imageSize: Int,
    listener: CitySelectionSheetListener,
    shouldShowOtherCities: MutableState<Boolean>,
    data: CitySelectionBottomSheetData
) {
    LazyColumn {
        // The header is the first item in both branches, so the close icon stays reachable during
        // loading.
        item { CitySelectionHeader(source, onDismiss) }
        // While loading, the tile rows and both other-cities items are left out of the list
        // entirely, not just hidden.
        if (isLoading) {
            item {
                Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ZenithTheme.colors.primary)
                }
            }
        } else {
            // Each lazy item is one row of up to four tiles. A shorter last row stays left-aligned
            // because spacedBy only adds gaps between tiles.
            items(nestedListCity) { row ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    row.forEach { city ->
                        Column(
                            modifier = Modifier.clickable(onClick = TileSelectAction(city, listener)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            AsyncImage(
                                model = city.imageUrl,
                                contentDescription = city.name,
                                modifier = Modifier.size(imageSize.dp)
                            )
                            // Styles nest from the inside out: first the color is set on the Tiny
                            // medium style, then centered alignment is applied to that result.
                            Text(
                                text = city.name,
                                modifier = Modifier.padding(top = 8.dp),
                                style = TextStyleUtil.setTextAlignment(
                                    TextStyleUtil.setColor(
                                        AgoraTextStyle.Tiny.workSans.medium,
                                        ZenithTheme.colors.textDarkest
                                    ),
                                    TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
            // The header item and the list item share one MutableState, so a change made through
            // either one recomposes both.
            item { OtherCitiesHeaderItem(shouldShowOtherCities, data) }
            item { OtherCitiesListItem(shouldShowOtherCities, data, listener) }
        }
    }
}

@Preview
@Composable
fun CitySelectionBottomSheetPreview() {
    ZenithTheme {
    }
}
