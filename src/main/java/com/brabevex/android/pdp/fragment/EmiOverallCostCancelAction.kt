/*
 * No-argument callable that forwards its captured EMI sheet selection, scope and sheet state to
 * emi.handleBackForBottomSheet on every call.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class EmiOverallCostCancelAction(
    private val emi: PdpEmi,
    private val showBottomSheet: MutableState<PdpEmi.SheetType?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    /**
     * The work depends entirely on the handler; this class only supplies the references it
     * captured at construction.
     */
    override fun invoke() {
        emi.handleBackForBottomSheet(showBottomSheet, coroutineScope, sheetState)
    }
}
