/*
 * Zero-argument action that, on each invoke, passes the EMI sheet selection, coroutine scope and
 * sheet state it was built with to emi.handleBackForBottomSheet.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class EmiFaqSheetButtonAction(
    private val emi: PdpEmi,
    private val showBottomSheet: MutableState<PdpEmi.SheetType?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    /**
     * Forwards the three state holders unchanged, so whichever sheet state the caller supplied is
     * the one affected.
     */
    override fun invoke() {
        emi.handleBackForBottomSheet(showBottomSheet, coroutineScope, sheetState)
    }
}
