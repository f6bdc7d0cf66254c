/*
 * Wraps several horizontal rows of filter chips in AgoraTheme and AgoraSurface, choosing the theme
 * from the given ThemeType and passing the filter strings, selection, color list and callbacks
 * down to row composables. The scrolling variants remember a scroll state and a coroutine scope,
 * then start a LaunchedEffect that hands that state to a scroll or chip-animation helper after
 * composition. The V2 variants also remember, per filtersList, a list of Boolean states sized to
 * the filters and an Int state starting at 0, and the effect helper receives those same instances.
 * The WithBg and Config variants keep no scroll state and launch no effect.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.getBackgroundLight
import kotlinx.coroutines.launch

/**
 * Single-select row backed by a plain scroll state. The effect is keyed on selectedItem, so each
 * change of selection starts it again with the new value.
 */
@Composable
fun HorizontalFilterList(
    selectedItem: String,
    filtersList: List<String>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    list: List<Color> = mutableListOf()
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered with no key, so the same map survives recompositions and changes of filtersList.
    // It is handed both to FilterListContent and to scrollToSelectedItem.
    val chipOffsets = remember { mutableMapOf<Int, Int>() }

    AgoraTheme(type = type) {
        AgoraSurface(
            modifier = modifier,
        ) {
            FilterListContent(
                scrollState = scrollState,
                filtersList = filtersList,
                selectedItem = selectedItem,
                typeColorList = list,
                onSelect = onSelect,
                chipOffsets = chipOffsets
            )
        }
    }

    // Trigger the scroll operation in a LaunchedEffect
    LaunchedEffect(selectedItem) {
        // The job runs in the rememberCoroutineScope scope, so it belongs to this composable's
        // lifetime rather than to the effect. A later key change starts a new job without
        // cancelling this one.
        coroutineScope.launch {
            scrollToSelectedItem(scrollState = scrollState, filtersList = filtersList, selectedItem, chipOffsets)
        }
    }
}

/**
 * Lazy-list variant with one selection. The effect is keyed on filtersList, so a new selectedItem
 * alone does not start animateSelectedChips again. The helper gets the selectedItem that was
 * current when the effect started.
 */
@Composable
fun HorizontalFilterListV2(
    selectedItem: String,
    filtersList: List<String>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    list: List<Color> = mutableListOf()
) {
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on filtersList, so a list that is not equal to the previous one yields a fresh state
    // reset to 0. It is passed only to the animation helper, not to the row.
    val tempColorDisabledIndex = remember(filtersList) {
        mutableStateOf(0)
    }

    // Also keyed on filtersList. With three filters, the fill loop below adds three false states
    // on the first pass. When filtersList changes to five items, remember returns a new empty
    // list, which is then filled to five.
    val colorChangeList = remember(filtersList) {
        mutableListOf<MutableState<Boolean>>()
    }
    // Runs on every composition pass. The list is remembered, so states appended on earlier passes
    // stay in it; a new state is added only while the list is shorter than filtersList.
    filtersList.forEach {
        if (colorChangeList.size < filtersList.size) colorChangeList.add(mutableStateOf(false))
    }

    AgoraTheme(type = type) {
        AgoraSurface(
            modifier = modifier,
        ) {
            HorizontalFilterListV2Row(
                scrollState = scrollState,
                filtersList = filtersList,
                colorChangeList = colorChangeList,
                selectedItem = selectedItem,
                typeColorList = list,
                onSelect = onSelect,
                themeType = type
            )
        }
    }

    // Trigger the scroll operation in a LaunchedEffect
    LaunchedEffect(filtersList) {
        coroutineScope.launch {
            animateSelectedChips(
                scrollState = scrollState,
                filtersList = filtersList,
                selectedItem = selectedItem,
                colorChangeList = colorChangeList,
                tempColorDisabledIndex = tempColorDisabledIndex
            )
        }
    }
}

/**
 * Multi-select variant, where onSelect gets the filter and a Boolean. selectedItems goes only to
 * the row; the effect helper receives just the filters, the Boolean states and the Int state.
 */
@Composable
fun HorizontalFilterListV2WithMultiSelect(
    selectedItems: List<String>,
    filtersList: List<String>,
    onSelect: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    list: List<Color> = mutableListOf()
) {
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val tempColorDisabledIndex = remember(filtersList) {
        mutableStateOf(0)
    }

    val colorChangeList = remember(filtersList) {
        mutableListOf<MutableState<Boolean>>()
    }
    // Same fill as in HorizontalFilterListV2: it tops the remembered list up to filtersList.size,
    // and an empty filtersList adds nothing.
    filtersList.forEach {
        if (colorChangeList.size < filtersList.size) colorChangeList.add(mutableStateOf(false))
    }


    AgoraTheme(type = type) {
        AgoraSurface(
            modifier = modifier,
        ) {
            filterRowV2WithMultiSelect(
                scrollState = scrollState,
                filtersList = filtersList,
                colorChangeList = colorChangeList,
                selectedItemsFrom = selectedItems,
                onSelect = onSelect,
                typeColorList = list
            )
        }
    }

    // Trigger the scroll operation in a LaunchedEffect
    LaunchedEffect(filtersList) {
        coroutineScope.launch {
            animateTempColorV2WithMultiSelect(
                filtersList = filtersList,
                colorChangeList = colorChangeList,
                horizontalFilterListV2WithMultiSelectIndex = tempColorDisabledIndex
            )
        }
    }
}

/**
 * Search variant whose setup mirrors HorizontalFilterListV2. The row gets no theme type, and the
 * effect passes the scroll state and the selectedItem captured at start to
 * animateTempColorV2ForSearch.
 */
@Composable
fun HorizontalFilterListV2ForSearch(
    selectedItem: String,
    filtersList: List<String>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    list: List<Color> = mutableListOf()
) {
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val tempColorDisabledIndex = remember(filtersList) {
        mutableStateOf(0)
    }

    val colorChangeList = remember(filtersList) {
        mutableListOf<MutableState<Boolean>>()
    }
    filtersList.forEach {
        if (colorChangeList.size < filtersList.size) colorChangeList.add(mutableStateOf(false))
    }

    AgoraTheme(type = type) {
        AgoraSurface(
            modifier = modifier,
        ) {
            HorizontalFilterListV2ForSearchRow(
                scrollState = scrollState,
                filtersList = filtersList,
                colorChangeList = colorChangeList,
                selectedItem = selectedItem,
                typeColorList = list,
                onSelect = onSelect
            )
        }
    }

    // Trigger the scroll operation in a LaunchedEffect
    LaunchedEffect(filtersList) {
        coroutineScope.launch {
            animateTempColorV2ForSearch(
                scrollState = scrollState,
                filtersList = filtersList,
                selectedItem = selectedItem,
                colorChangeList = colorChangeList,
                horizontalFilterListV2ForSearchIndex = tempColorDisabledIndex
            )
        }
    }
}

/**
 * Applies getBackgroundLight(type) after the caller's modifier, so any padding the caller set lies
 * outside the colored area.
 */
@Composable
fun HorizontalFilterListWithBg(
    selectedItem: String,
    filtersList: List<String>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {

    AgoraTheme(type = type) {
        AgoraSurface(
            modifier = modifier
                .background(color = getBackgroundLight(type)),
        ) {
            HorizontalFilterListWithBgContent(
                selectedItem = selectedItem,
                filtersList = filtersList,
                onSelect = onSelect,
                type = type
            )
        }
    }

}

/**
 * Keeps no scroll state, chip offsets or effect. ConfigFilterListContent gets only the filters,
 * selection, callback and colors.
 */
@Composable
fun HorizontalConfigFilterList(
    selectedItem: String,
    filtersList: List<String>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    list: List<Color> = mutableListOf(),
) {
    AgoraTheme(type = type) {
        AgoraSurface(
            modifier = modifier,
        ) {
            ConfigFilterListContent(
                filtersList = filtersList,
                selectedItem = selectedItem,
                onSelect = onSelect,
                typeColorList = list
            )
        }
    }
}

/**
 * Preview with a one-item list and a no-op onSelect, using the default GENERIC theme and an empty
 * color list.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    name = "HorizontalFilterList"
)
@Composable
fun HorizontalFilterListPreview() {
    HorizontalFilterList(
        selectedItem = "",
        listOf("Dining"),
        onSelect = {}
    )
}
