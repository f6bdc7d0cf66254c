package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Back-press callback that keeps the emi, selection state, scope and sheet state it was built
 * with.
 */
class EmiKnowMoreCancelAction(
    private val emi: PdpEmi,
    private val showBottomSheet: MutableState<PdpEmi.SheetType?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Delegates to emi. Behaves the same as EmiSheetBackAction for the same arguments.
        emi.handleBackForBottomSheet(showBottomSheet, coroutineScope, sheetState)
    }
}
