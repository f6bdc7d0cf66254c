/*
 * A Compose bottom sheet for picking filter values: a left column lists filter categories from the
 * data's map, a right column lists the options of the highlighted category, and a bottom bar
 * offers CANCEL and APPLY. State lives in two remembered values: the highlighted category name and
 * a snapshot state map from category name to chosen option strings, seeded once from the caller's
 * initial selection. Tapping an option builds a ToggleFilterOptionAction with that map, the
 * category entry and the option, then invokes it. APPLY hands the map to onOptionSelect, while
 * Clear All and CANCEL only call their callbacks. FilterOption draws one checkable row, and
 * BottomSheetPreview renders two sample categories.
 */
package com.brabevex.zenith.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.unlmtdGrayPurple2
import com.brabevex.zenith.R

/**
 * initialSelectedKey defaults to the name of the map's first entry, so the first category starts
 * highlighted; when the map is empty or that key or name is null, it falls back to an empty
 * string.
 */
@Composable
public fun PlpFilterBottomSheet(
    data: PlpFilterBottomSheetData,
    initialSelection: Map<String, List<String?>>?,
    initialSelectedKey: String = data.filtersMap.entries.firstOrNull()?.key?.name ?: "",
    onOptionSelect: (Map<String, List<String?>>) -> Unit,
    onCloseClick: () -> Unit,
    onClearAllClick: () -> Unit
) {
    // A plain local rather than remembered state, so each recomposition starts it again from the
    // current data; the two lists below read it.
    var plpFilterBottomSheetData = data
    // Remembered without a key, so a later change to initialSelectedKey is ignored once the sheet
    // has composed; only a category tap changes it afterwards.
    var selectedFilterName by remember { mutableStateOf(initialSelectedKey) }
    // A snapshot state map, so the option rows that read it recompose when an entry changes;
    // values hold no nulls.
    val selectedFilterOptions = remember { mutableStateMapOf<String, List<String>>() }
    // Seed the selected options once from the caller's initial selection.
    LaunchedEffect(key1 = Unit) {
        // The effect runs after the first composition, so the first frame shows nothing checked.
        // Null options are dropped and a null list becomes empty, e.g. "Size" to [null, "M"] is
        // stored as "Size" to ["M"].
        initialSelection?.forEach { entry ->
            selectedFilterOptions[entry.key ?: ""] =
                entry.value?.filterNotNull() ?: emptyList()
        }
        plpFilterBottomSheetData = data
    }
    ZenithTheme {
        Box(
            modifier = Modifier
                .background(unlmtdBlue6)
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 24.dp)

        ) {
            Column(
                modifier = Modifier
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "FILTERS",
                        style = ZenithTextStyle.P.montserrat.regular.setColor(Color.White)
                    )
                    // The weighted spacer takes the free width, pushing Clear All to the right
                    // edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "Clear All",
                        modifier = Modifier
                            .clickable { onClearAllClick() },
                        style = ZenithTextStyle.P.montserrat.regular.setColor(lightText)
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))
                // Weight 1 gives this row all the height left between the header and the button
                // bar, so both lists scroll inside it.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each column has weight 1, so the category list and option list split the
                    // width evenly and scroll separately.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Categories appear in the map's iteration order.
                        plpFilterBottomSheetData.filtersMap.entries.toList().forEach {
                            // Entries with a blank label or blank name are not drawn, so they can
                            // never be highlighted.
                            if (it.key?.label.orEmpty().isNotBlank() && it.key?.name.orEmpty().isNotBlank()) {
                                val isSelected = selectedFilterName == it.key?.name
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clickable {
                                            // Changing the highlighted name recomposes the right
                                            // column, which then looks up the options of the
                                            // tapped category.
                                            selectedFilterName = it.key?.name.orEmpty()
                                        }
                                        .background(
                                            if (isSelected) unlmtdGrayPurple2 else unlmtdBlue6
                                        )
                                ) {
                                    Text(
                                        text = it.key?.label.orEmpty(),
                                        modifier = Modifier
                                            .padding(
                                                start = 10.dp,
                                                top = 10.dp,
                                                bottom = 10.dp
                                            ),
                                        style = if (selectedFilterName == it.key?.name)
                                            ZenithTextStyle.P.montserrat.semiBold.setColor(
                                                ZenithTheme.colors.textDarkest
                                            )
                                        else
                                            AgoraTextStyle.P.montserrat.medium.setColor(
                                                white
                                            )
                                    )

                                }
                            }

                        }
                    }
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(1f)
                            .background(
                                unlmtdGrayPurple2,
                                shape = RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 5.dp,
                                    bottomEnd = 5.dp,
                                    bottomStart = 5.dp
                                )
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The first entry whose key name equals the highlighted name supplies the
                        // options; none matches when that name belongs to no drawn category, and
                        // the column stays empty.
                        val map = plpFilterBottomSheetData.filtersMap.entries.find { it.key?.name == selectedFilterName }
                        if (map != null) {
                            // A null option list shows no rows.
                            map.value?.forEach {
                                // An option counts as checked only if the category already has an
                                // entry in the state map that contains it, so categories never
                                // touched show every option unchecked.
                                FilterOption(
                                    isSelected = selectedFilterOptions[map.key?.name]
                                        ?.contains(it) ?: false,
                                    text = it.orEmpty(),
                                    onClick = {
                                        ToggleFilterOptionAction(
                                            selectedFilterOptions = selectedFilterOptions,
                                            currentItem = map, item = it
                                        ).invoke()
                                    }
                                )
                            }
                        }
                    }


                }

                // Button bar with a rounded outline; CANCEL and APPLY each take half the width
                // around a thin divider.
                Box(
                    modifier = Modifier.border(
                        1.dp,
                        unlmtdBlueGrey,
                        RoundedCornerShape(25.dp)
                    )
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 18.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "CANCEL",
                            modifier = Modifier
                                .weight(1f)
                                .clickable { onCloseClick() },
                            textAlign = TextAlign.Center,
                            style = ZenithTextStyle.Small.montserrat.semiBold.setColor(
                                unlmtdGrayPurple2
                            ),
                        )

                        // A 1dp wide, 18dp tall white bar that separates the two buttons.
                        Box(
                            modifier = Modifier
                                .height(18.dp)
                                .width(1.dp)
                                .background(white)
                        )


                        Text(
                            text = "APPLY",
                            modifier = Modifier
                                .weight(1f)
                                .clickable {
                                    // Passes the state map object itself, so the caller receives
                                    // the live map; covariant List lets its List<String> values
                                    // stand in for List<String?>.
                                    onOptionSelect(selectedFilterOptions)
                                },
                            textAlign = TextAlign.Center,
                            style = ZenithTextStyle.Small.montserrat.semiBold.setColor(
                                white
                            ),
                        )
                    }
                }


            }

        }
    }

}

/**
 * One option row: a check icon and its text, whose tint and style flip with isSelected; it holds
 * no state and reports taps only through onClick.
 */
@Composable
public fun FilterOption(
    isSelected: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clickable {
                onClick()
            }
            .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check icon is always drawn; selection shows only through its tint, white when
        // selected and black otherwise.
        Icon(painterResource(R.drawable.ic_check_black),
            contentDescription = "",
            modifier = Modifier.padding(end = 4.dp),
            tint = if (isSelected) white else Color.Black
        )

        Spacer(modifier = Modifier.width(12.dp))
        // Selected text is white regular weight; unselected text uses the medium weight in the
        // sheet's background blue.
        Text(
            text = text,
            style = if (isSelected)
                ZenithTextStyle.P.montserrat.regular.setColor(Color.White)
            else
                ZenithTextStyle.P.montserrat.medium.setColor(
                    unlmtdBlue6
                )
        )
    }
}

/**
 * mapOf keeps insertion order, so category X is listed first and starts highlighted; with no
 * initial selection, every option starts unchecked.
 */
@Preview
@Composable
public fun BottomSheetPreview() {
    PlpFilterBottomSheet(
        data = PlpFilterBottomSheetData(
            mapOf(
                PlpFilterBottomSheetItem("X", "X") to listOf("1", "2", "3"),
                PlpFilterBottomSheetItem("Y", "Y") to listOf("1", "2", "3")
            )
        ),
        initialSelection = null,
        onOptionSelect = {},
        onCloseClick = {},
        onClearAllClick = {}
    )
}
