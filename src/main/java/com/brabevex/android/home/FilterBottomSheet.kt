/*
 * Renders a two-pane filter sheet. The left pane lists the categories from the listing response,
 * and the right pane shows the options of the active category as toggles. Two remembered states
 * drive it: the active category's value, and a state map from category value to ticked option
 * labels. Tapping an option edits that map, and the button passes the map to onApplyClick. While
 * the sheet is closed, both states are rebuilt from the first category and initialSelection on
 * every recomposition. onBottomSheetOpen fires when the sheet becomes open.
 */
package com.brabevex.android.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextDecoration
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.network.home.FilterOptionsItem
import com.brabevex.android.network.pdp.OptionDto
import com.brabevex.android.network.home.PlpResponseDto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme

/**
 * initialSelection and the map given to onApplyClick share one shape. Each key is a category's
 * value, not its display label, and each entry is a list of option labels. plpData supplies the
 * categories. When plpData or its filterOptions is null, both panes stay empty and the button
 * stays disabled.
 */
@Composable
fun FilterBottomSheet(
    isBottomSheetOpen: Boolean,
    initialSelection: Map<String, List<String>>?,
    plpData: PlpResponseDto?,
    onBottomSheetOpen: () -> Unit,
    onApplyClick: (Map<String, List<String>>) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    onClearAllClick: () -> Unit
) {
    // Holds the value of the active category, not its label. It starts at the first category's
    // value, or falls back to an empty string when the list is null or empty.
    var selectedFilterLabel by remember {
        mutableStateOf(plpData?.filterOptions?.getOrNull(0)?.value ?: "")
    }
    // remember has no keys, so this map is built once for the composable's lifetime and is later
    // only rebuilt by the closed-state block. Pairs with an empty key or an empty list are
    // dropped, so every stored list starts non-empty. filterNotNull also makes a new list, so the
    // caller's lists are not the ones stored.
    val selectedFilterOptions = remember {
        mutableStateMapOf<String, List<String>>().apply {
            initialSelection?.forEach { (key, value) ->
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    this[key] = value.filterNotNull()
                }
            }
        }
    }
    // The effect is keyed on the open flag, so it restarts on each change. It calls
    // onBottomSheetOpen on the first composition if already open, and on each later switch from
    // closed to open.
    LaunchedEffect(isBottomSheetOpen) {
        if (isBottomSheetOpen) {
            onBottomSheetOpen()
        }
    }
    // While closed, keep the sheet reset to the first category and the initial selection
    if (!isBottomSheetOpen) {
        selectedFilterLabel = plpData?.filterOptions?.getOrNull(0)?.value ?: ""
        // Clearing first ensures that categories ticked during the last open session but absent
        // from initialSelection do not survive. For example, ticking "King" and closing without
        // applying leaves only initialSelection's entries on the next open.
        selectedFilterOptions.clear()
        initialSelection?.forEach { (key, value) ->
            if (key.isNotEmpty() && value.isNotEmpty()) {
                selectedFilterOptions[key] = value.filterNotNull()
            }
        }
    }

    AgoraTheme(themeType = themeType) {
        AgoraSurface(
            modifier = modifier,
        ) {

            // Only the top corners are rounded (20dp); the bottom corners are square.
            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ),
                backgroundColor = white
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 32.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Filter by",
                            style = AgoraTextStyle.H14.workSans.medium
                                .setColor(AgoraTheme.colors.textDarkest)
                        )
                        // Visibility depends on the selection passed in by the caller, not on
                        // local unapplied ticks. With an empty or null initialSelection, this link
                        // is hidden even if options are ticked.
                        if (!initialSelection.isNullOrEmpty())
                            Text(
                                "Clear all Filters",
                                modifier = Modifier.clickable {
                                    // The local map is not cleared here. Once the sheet reports
                                    // closed and recomposes, the map is rebuilt from whatever
                                    // initialSelection the caller then passes.
                                    onCloseClick()
                                    onClearAllClick()
                                },
                                style = AgoraTextStyle.Small.workSans.regular
                                    .setColor(minty7)
                                    .setTextDecoration(TextDecoration.Underline)
                            )

                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = "Close",
                            tint = gray7,
                            modifier = Modifier.clickable {
                                onCloseClick()
                            }
                        )
                    }
                    // With weight fill set to false, the panes row may take the leftover height
                    // but is not forced to. The button below therefore keeps its place when the
                    // lists are long.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .weight(1f, false)
                            .padding(bottom = 20.dp)
                    ) {
                        // The left pane owns its own scroll state, so categories and options
                        // scroll independently.
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .weight(1f, false)
                        ) {
                            Divider(
                                modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
                                color = gray3,
                                thickness = 1.dp,
                                startIndent = 0.dp
                            )
                            // Categories with a null or empty label or value are skipped entirely,
                            // including their divider. Tapping a category's box switches the right
                            // pane to that category's options.
                            plpData?.filterOptions?.forEachIndexed { _, filterOptionsItem ->
                                if (!filterOptionsItem?.label.isNullOrEmpty() && !filterOptionsItem?.value.isNullOrEmpty()) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .clickable {
                                                selectedFilterLabel =
                                                    filterOptionsItem?.value ?: ""
                                            },
                                        contentAlignment = Alignment.TopStart
                                    ) {

                                        // The active category is the one whose value equals
                                        // selectedFilterLabel. It is drawn semiBold in the darkest
                                        // text color, and the rest use medium weight.
                                        Text(
                                            filterOptionsItem?.label ?: "",
                                            style = if (selectedFilterLabel == filterOptionsItem?.value) {
                                                AgoraTextStyle.P.workSans.semiBold
                                                    .setColor(AgoraTheme.colors.textDarkest)
                                            } else {
                                                AgoraTextStyle.P.workSans.medium
                                                    .setColor(AgoraTheme.colors.text)
                                            },
                                            modifier = Modifier
                                                .padding(bottom = 16.dp)
                                        )
                                    }
                                    Divider(
                                        modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
                                        color = gray3,
                                        thickness = 1.dp,
                                        startIndent = 0.dp
                                    )
                                }
                            }
                            // Adds 80dp of trailing space after the last category inside the
                            // scroll area.
                            Spacer(modifier = Modifier.height(80.dp))
                        }

                        // Draws a 1dp vertical line between the two panes.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp)
                                .background(AgoraTheme.colors.backgroundDark)
                        )

                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .weight(1f, false)
                                .padding(start = 16.dp, top = 6.dp)
                        ) {
                            // Every category whose value matches selectedFilterLabel renders here.
                            // Each match is followed by a 46dp spacer.
                            plpData?.filterOptions?.forEachIndexed { _, filterOptionsItem ->
                                if (filterOptionsItem?.value == selectedFilterLabel) {
                                    filterOptionsItem?.options?.forEach { optionDto ->
                                        val optionLabel = optionDto?.label
                                        // Options with a null or empty label are not shown. The
                                        // label is the option's identity in the map, so two
                                        // options with the same label share one tick.
                                        if (!optionLabel.isNullOrEmpty()) {
                                            // An option shows as ticked only when its category key
                                            // is present and that category's list contains its
                                            // label.
                                            FilterOption(
                                                selectedFilterOptions.containsKey(filterOptionsItem?.value) &&
                                                        selectedFilterOptions[filterOptionsItem?.value
                                                            ?: ""]?.contains(
                                                            optionDto?.label
                                                        ) == true,
                                                text = optionLabel,
                                                onClick = {
                                                // Toggle the option within its category
                                                if (selectedFilterOptions.containsKey(filterOptionsItem?.value)) {
                                                    // The `!= false` test takes the removal branch when
                                                    // the list contains the label. Because present keys
                                                    // always map to a non-null list, a null result
                                                    // cannot occur here. For example, with size mapped
                                                    // to ["Queen","King"], tapping "King" leaves
                                                    // ["Queen"].
                                                    if (selectedFilterOptions[filterOptionsItem?.value]?.contains(
                                                            optionDto?.label
                                                        ) != false
                                                    ) {
                                                        // The list is copied and then stored back rather
                                                        // than edited in place. Replacing the entry is what
                                                        // the state map observes, and that triggers
                                                        // recomposition of the ticks and the button.
                                                        val valuesList =
                                                            selectedFilterOptions[filterOptionsItem?.value
                                                                ?: ""]?.toMutableList()
                                                                ?: mutableListOf()
                                                        valuesList.remove(optionDto?.label ?: "")
                                                        // Removing a category once its list is empty keeps
                                                        // every stored list non-empty. The button's enabled
                                                        // check relies on this. For example, ["Queen"] minus
                                                        // "Queen" removes the size key.
                                                        if (valuesList.isEmpty()) {
                                                            selectedFilterOptions.remove(filterOptionsItem?.value ?: "")
                                                        } else {
                                                            selectedFilterOptions[filterOptionsItem?.value
                                                                ?: ""] = valuesList
                                                        }
                                                    } else {
                                                        // Adds the label to the end of the category's list,
                                                        // so labels keep the order in which they were
                                                        // ticked.
                                                        val valuesList =
                                                            selectedFilterOptions[filterOptionsItem?.value
                                                                ?: ""]?.toMutableList()
                                                                ?: mutableListOf()
                                                        valuesList.add(optionDto?.label ?: "")
                                                        selectedFilterOptions[filterOptionsItem?.value
                                                            ?: ""] = valuesList
                                                    }
                                                } else {
                                                    // The first pick in a category creates that key with
                                                    // a one-element list.
                                                    selectedFilterOptions[filterOptionsItem?.value ?: ""] =
                                                        listOf(optionDto?.label ?: "")
                                                }
                                            })
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(46.dp))
                                }
                            }
                        }
                    }
                    // The button is enabled only while at least one category holds a ticked
                    // option. This follows from the rule that emptied categories are removed.
                    // onApplyClick receives the sheet's own state map, which later toggles and the
                    // closed-state rebuild keep editing.
                    BlueShadowButton(
                        text = "SHOW RESULTS",
                        isEnabled = selectedFilterOptions.size > 0,
                        onClick = { onApplyClick(selectedFilterOptions) },
                        icon = painterResource(id = R.drawable.ic_arrow_right_white),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 35.dp)
                    )
                }

            }
        }
    }
}

@Preview
@Composable
fun FilterBottomSheetPreview() {
    // The preview shows the sheet open with two categories and an empty initial selection. The
    // "Clear all Filters" link is therefore hidden, and the button starts disabled until an option
    // is tapped.
    FilterBottomSheet(isBottomSheetOpen = true,
        initialSelection = emptyMap(),
        plpData = PlpResponseDto(
            filterOptions = listOf(
                FilterOptionsItem(
                    label = "Primary Material",
                    value = "primary_material",
                    options = listOf(OptionDto("Sheesham"), OptionDto("Engineered Wood"))
                ),
                FilterOptionsItem(
                    label = "Size",
                    value = "size",
                    options = listOf(OptionDto("Queen"), OptionDto("Sing"), OptionDto("King"))
                )
            )
        ),
        onBottomSheetOpen = {},
        onApplyClick = {},
        onCloseClick = {},
        onClearAllClick = {}
    )

}
