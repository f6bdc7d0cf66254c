/*
 * Renders the CompareTenure list inside a lazy list item and connects its events to the callbacks
 * in this package. The highlighted tenure is read from selectedTenureState, and the slider updates
 * that state, so moving the slider recomposes the list with the new selection. Info taps open the
 * tenure sheet, and choosing a tenure reports it and dismisses the fragment.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.pdp.component.CompareTenure
import com.brabevex.android.pdp.component.TenureCardData

import kotlinx.coroutines.CoroutineScope

internal class TenureListItem(
    private val items: List<TenureCardData>,
    private val selectedTenureState: MutableState<Int?>,
    private val showBottomSheet: MutableState<String?>,
    private val fragment: RenewalsTenureFragment,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
    ) {
        CompareTenure(
            data = items,
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 0.dp),
            selectedTenure = selectedTenureState.value,
            onValueChange = TenureNoOpAction,
            onInfoClick = ListTenureSelection(showBottomSheet, fragment, scope, sheetState),
            onTenureSelected = ListTenureDismiss(fragment),
            onSliderTenureChange = remember { SelectedTenureUpdater(selectedTenureState) }
        )
    }
}
