/*
 * Fills the bottom sheet with the popup for one value-added service item and wires the popup's
 * dismiss callback to the shared sheet state.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.pdp.VasPopupView
import com.brabevex.android.util.VasItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.VasPopupSheetContent(
    vasItem: VasItem,
    view: ComposeView,
    coroutineScope: CoroutineScope,
    state: ModalBottomSheetState,
) {
    VasPopupView(
        vasItem,
        view.context,
        onDismiss = {
            // Toggles the bottom sheet
            coroutineScope.launch {
                // Dismiss toggles rather than only hides: a hidden sheet is shown and a visible
                // one is hidden, and both calls suspend inside launch.
                if (!state.isVisible) state.show() else state.hide()
            }
        },
    )
}
