/*
 * Action object whose invoke delegates to emi.handleBackForBottomSheet, using the sheet selection,
 * coroutine scope and modal sheet state given at construction.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class EmiHowItWorksCancelAction(
    private val emi: PdpEmi,
    private val showBottomSheet: MutableState<PdpEmi.SheetType?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    /**
     * Arguments go through in the same order as the constructor, so every instance made from one
     * set of state behaves identically.
     */
    override fun invoke() {
        emi.handleBackForBottomSheet(showBottomSheet, coroutineScope, sheetState)
    }
}
