/*
 * Callable action that keeps references to an EMI handler and its bottom-sheet state and hands
 * them to emi.handleBackForBottomSheet each time it is invoked.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only the four constructor references, so invoking it twice calls the handler twice with
 * the same arguments.
 */
class EmiFaqSheetCancelAction(
    private val emi: PdpEmi,
    private val showBottomSheet: MutableState<PdpEmi.SheetType?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Same delegation as EmiSheetBackAction: emi handles the back press.
        emi.handleBackForBottomSheet(showBottomSheet, coroutineScope, sheetState)
    }
}
