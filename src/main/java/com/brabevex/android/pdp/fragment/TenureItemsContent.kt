/*
 * Renders one tenure plan card inside a lazy list's items block, so it can be passed where a
 * composable (LazyItemScope, Int) lambda is expected. The index picks an entry from the same list
 * used for the row count and keys. The card gets a select action and an info-click handler, both
 * built from the shared fragment, view and state holders. Selecting goes through selectedTenure,
 * while info clicks use showBottomSheet, the coroutine scope and the sheet state.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.pdp.component.TenureSelectorCard

import kotlinx.coroutines.CoroutineScope

/**
 * A type that takes [LazyItemScope] and [Int] index for to show the items inside the [LazyColumn]
 * items block.
 *
 * This will show a [TenureSelectorCard] for each non-null item in the items list.
 */
internal class TenureItemsContent(
    private val items: List<TenureCardData>,
    private val fragment: TenureFragment,
    private val view: ComposeView,
    private val selectedTenure: MutableState<Int>,
    private val showBottomSheet: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within items; each card gets 24dp side padding and 16dp top padding.
        items[index]?.let { data ->
            TenureSelectorCard(
                data,
                Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                onSelect = TenureSelectAndDismissAction(
                    fragment,
                    view,
                    selectedTenure
                ),
                onInfoClick = TenureCardInfoHandler(
                    showBottomSheet,
                    fragment,
                    coroutineScope,
                    sheetState
                )
            )
        }
    }
}
