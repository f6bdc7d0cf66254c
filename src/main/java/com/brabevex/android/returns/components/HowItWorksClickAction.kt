/*
 * Click handler that opens a modal bottom sheet and also notifies the caller about the
 * how-it-works click.
 */
package com.brabevex.android.returns.components

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HowItWorksClickAction(
    private val coroutineScope: CoroutineScope,
    private val onHowItWorksClick: () -> Unit,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the callback below runs without waiting for the sheet to
        // finish showing.
        coroutineScope.launch { sheetState.show() }
        onHowItWorksClick()
    }
}
