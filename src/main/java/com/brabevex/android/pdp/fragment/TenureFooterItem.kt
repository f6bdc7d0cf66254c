package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.brabevex.android.pdp.component.CompareTenure
import com.brabevex.android.pdp.component.TenureCardData
import kotlinx.coroutines.CoroutineScope

/**
 * Footer after the tenure cards: the compare slider over the same plans. Its card selects and
 * opens the breakup exactly like a card in the list above; moving the slider selects nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class TenureFooterItem(
    private val items: List<TenureCardData>,
    private val selectedTenure: MutableState<Int>,
    private val showBottomSheet: MutableState<String>,
    private val fragment: TenureFragment,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val view: ComposeView,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        CompareTenure(
            data = items,
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
            onValueChange = {},
            onInfoClick = TenureCardInfoHandler(showBottomSheet, fragment, coroutineScope, sheetState),
            onTenureSelected = TenureSelectAndDismissAction(fragment, view, selectedTenure),
            selectedTenure = selectedTenure.value,
        )
    }
}
