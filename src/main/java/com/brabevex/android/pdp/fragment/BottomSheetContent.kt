/*
 * Builds a column-scoped composable lambda that renders a bottom sheet through
 * BottomSheetUtil.getSheet1Content from a GenericInfoCardData. A null image falls back to the
 * feedback drawable and null content falls back to an empty string. The click callback passed in
 * toggles the modal sheet's visibility.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.ui.theme.Minty8
import com.brabevex.android.component.GenericInfoCardData
import com.brabevex.android.pdp.BottomSheetUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bottom sheet content.
 */
internal fun BottomSheetContent(
    info: GenericInfoCardData,
    composeView: ComposeView,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
): @Composable ColumnScope.() -> Unit = {
    BottomSheetUtil.getSheet1Content(
        info.title,
        info.imageRes ?: com.brabevex.android.R.drawable.ic_feedback_blue,
        info.content ?: "",
        composeView.context,
        Minty8,
        {
            // hide and show are suspending functions, so the toggle runs in a coroutine launched
            // on the supplied scope instead of directly in the callback.
            coroutineScope.launch {
                if (sheetState.isVisible) {
                    sheetState.hide()
                } else {
                    sheetState.show()
                }
            }
        },
    )
}
