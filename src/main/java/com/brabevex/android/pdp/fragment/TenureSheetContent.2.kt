/*
 * Composable content for a modal bottom sheet that picks which secondary sheet to render from a
 * string key in shared state. Each of two keys shows a sheet whose data comes from the fragment's
 * current offers. Its close and confirm callbacks are built from the same key state, coroutine
 * scope and sheet state passed into this class.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.pdp.component.HowItWorksBottomSheet
import com.brabevex.android.pdp.component.KnowMoreBottomSheet
import kotlinx.coroutines.CoroutineScope

internal class TenureSheetContent(
    private val showBottomSheet: MutableState<String>,
    private val fragment: TenureFragmentV2,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Gives the column some height even when no branch below matches.
        Spacer(Modifier.height(1.dp))
        // Only exact matches on these two labels render a sheet; any other value leaves just the
        // spacer.
        when (showBottomSheet.value) {
            "How it works" -> HowItWorksBottomSheet(
                data = fragment.upfrontOffers.howItWorks,
                close = HowItWorksClose(fragment, showBottomSheet, coroutineScope, sheetState),
                confirmAction = HowItWorksConfirm(fragment, showBottomSheet, coroutineScope, sheetState),
            )
            "Know more" -> KnowMoreBottomSheet(
                data = fragment.upfrontOffers.knowMore,
                close = KnowMoreClose(fragment, showBottomSheet, coroutineScope, sheetState),
                confirmAction = KnowMoreConfirm(fragment, showBottomSheet, coroutineScope, sheetState),
            )
        }
    }
}
