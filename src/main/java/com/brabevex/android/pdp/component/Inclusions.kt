/*
 * Renders a product's inclusions section in one of two layouts. A single inclusion shows its
 * description, specifications and design features. Several inclusions show summary cards, then
 * pager tabs with one page per inclusion. A single dimension-unit state is created in Inclusions
 * and handed to the specification switch and to every ProductDimension, so flipping the switch
 * updates all dimension views together. Inside a tab page, InclusionItem lets the user pick a
 * nested item by title and shows that item's specifications.
 */
package com.brabevex.android.pdp.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.pdp.toDescriptionCard2Data
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const
import com.brabevex.android.util.getBackgroundLight
import com.brabevex.android.widget.DescriptionCards1Widget
import com.brabevex.android.widget.DescriptionCards2Widget
import com.brabevex.android.widget.DescriptionCards2WidgetData
import com.brabevex.android.widget.DescriptionWidget1
import com.brabevex.android.widget.HorizontalFilterListWithBg
import com.brabevex.android.widget.ProductDimension
import com.brabevex.android.widget.ProductDimensionSwitch
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Inclusions(
    data: List<InclusionItemData?>,
    modifier: Modifier = Modifier,
    clickListeners: InclusionClickListeners,
    type: ThemeType = ThemeType.GENERIC,
) {
    val pagerState = rememberPagerState()
    // Remembered so the chosen unit survives recomposition; the same MutableState object is passed
    // down rather than its value, so writes from the switch reach every reader.
    val selectedDimensionUnit = remember { mutableStateOf(Const.DimensionUnit.CENTIMETRE) }
    // One tab per list entry, titled by 1-based position, so three entries give "Inclusion 1" to
    // "Inclusion 3". Null entries still get a tab with empty content, which keeps tab indices
    // aligned with data positions.
    val tabs = data.mapIndexed { index, inclusionItemData ->
        TabItem("Inclusion ${index + 1}") {
            inclusionItemData?.let {
                InclusionItem(
                    data = it,
                    selectedDimensionUnit = selectedDimensionUnit,
                    type = type
                )
            }
        }
    }
    val description2Items = data.map { item -> item?.toDescriptionCard2Data() }
    // Elvis binds tighter than &&, so this reads as size <= 1 && (description empty ?: true). An
    // empty list gives true and renders nothing. One entry with a non-empty inclusionsDescription
    // gives false and uses the card-and-tab layout.
    val showSingInclusionItemView = description2Items.size <= 1 && description2Items.getOrNull(0)
        ?.inclusionsDescription
        ?.isEmpty() ?: true

    AgoraTheme(type) {
        Column(modifier.background(getBackgroundLight(type))) {
            if (showSingInclusionItemView) {
                val singleInclusion = data.getOrNull(0)
                // Each of the three sections below appears only when its field is non-null.
                singleInclusion?.description?.let {
                    DescriptionWidget1(
                        data = it,
                        modifier = Modifier.clickable(onClick = {}),
                        type = type
                    )
                }
                singleInclusion?.specifications?.let {
                    // The switch is drawn only alongside specifications, placing the unit toggle
                    // directly above the dimensions it controls.
                    ProductSpecificationSwitchWidget(type, selectedDimensionUnit)
                    ProductDimension(it, selectedDimensionUnit, type = type)
                }
                singleInclusion?.designFeatures?.let {
                    // Null values from a card click are dropped before reaching the listener.
                    DescriptionCards1Widget(data = it, { value ->
                        value?.let {
                            clickListeners.onDesignFeatureClicked(it)
                        }
                    }, themeType = type)
                }
            } else {
                // Entries whose mapping is null are filtered out, so there can be fewer cards than
                // tabs.
                DescriptionCards2Widget(
                    data = DescriptionCards2WidgetData(
                        title = "Package includes",
                        cards = description2Items.filterNotNull()
                    ),
                    onCtaClick = clickListeners::onDetailsClick,
                    type = type
                )
                ProductSpecificationSwitchWidget(type, selectedDimensionUnit)
                // The tab strip needs at least two entries; with exactly one, TabsContent below
                // still shows its page without a strip.
                if (description2Items.size > 1) {
                    Tabs(tabs = tabs, pagerState = pagerState, type = type)
                }
                // Receives the same pagerState given to Tabs.
                TabsContent(
                    tabs = tabs,
                    pagerState = pagerState,
                    type = type
                )
            }
        }
    }
}

/**
 * Draws the "Specifications" header row with the unit switch, writing the picked unit back into
 * the shared state so every ProductDimension reading it recomposes.
 */
@Composable
fun ProductSpecificationSwitchWidget(
    themeType: ThemeType,
    selectedDimensionUnit: MutableState<Const.DimensionUnit>
) {
    Box(
        modifier = Modifier.fillMaxWidth().background(getBackgroundLight(themeType))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 28.dp, end = 24.dp, top = 10.dp, bottom = 10.dp)
                .background(getBackgroundLight(themeType)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Specifications",
                style = TextStyleUtil.setColor(AgoraTextStyle.H10.recline.medium, AgoraTheme.colors.textDarkest)
            )
            ProductDimensionSwitch(selectedDimensionUnit.value, onSwitchClick = {
                selectedDimensionUnit.value = it
            })
        }
    }
}

/**
 * Shows one inclusion's content within a tab page, switching between a plain specification view
 * and a title filter over nested items.
 */
@Composable
fun InclusionItem(
    data: InclusionItemData,
    selectedDimensionUnit: MutableState<Const.DimensionUnit>,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type) {
        Column(modifier = modifier.background(getBackgroundLight(type))) {
            val inclusionItems = data.inclusionItem
            // With no nested items, only the inclusion's own specifications are shown, if present.
            if (inclusionItems.isNullOrEmpty()) {
                data.specifications?.let { ProductDimension(it, selectedDimensionUnit, type = type) }
            } else {
                // Held across recompositions; the selection starts at the first nested item.
                val selectedInclusion: MutableState<InclusionItemData?> = remember {
                    mutableStateOf(inclusionItems.getOrNull(0))
                }
                Column {
                    // Items are identified by title, with null titles shown as "". On select, the
                    // first item whose title equals the picked string wins, so duplicate titles
                    // always resolve to the earliest one.
                    HorizontalFilterListWithBg(
                        selectedItem = selectedInclusion.value?.description?.title ?: "",
                        filtersList = inclusionItems.map { it?.description?.title ?: "" },
                        onSelect = {
                            selectedInclusion.value =
                                inclusionItems.firstOrNull { item ->
                                    item?.description?.title == it
                                }
                        },
                        type = type
                    )
                    selectedInclusion.value?.specifications?.let {
                        ProductDimension(
                            data = it,
                            selectedDimensionUnit,
                            modifier = Modifier.animateContentSize(),
                            type
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview of the tab strip with three empty pages in the BUY_NEW theme.
 */
@OptIn(ExperimentalPagerApi::class)
@Preview("Tabs Preview")
@Composable
fun TabsPreview2() {
    Tabs(
        listOf(
            TabItem(
                "Allen Bed"
            ) {

            },
            TabItem(
                "Television 32\" with wall mount"
            ) {

            },
            TabItem(
                "Couch"
            ) {

            }
        ),
        pagerState = rememberPagerState(),
        type = ThemeType.BUY_NEW
    )
}
