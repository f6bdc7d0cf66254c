/*
 * Wraps the EMI handler and its sheet selection, scope and sheet state so that invoking this
 * action calls emi.handleBackForBottomSheet with them.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class EmiHowItWorksButtonAction(
    private val emi: PdpEmi,
    private val showBottomSheet: MutableState<PdpEmi.SheetType?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    /**
     * Performs no checks of its own; any null handling of the selection is left to the handler.
     */
    override fun invoke() {
        emi.handleBackForBottomSheet(showBottomSheet, coroutineScope, sheetState)
    }
}
