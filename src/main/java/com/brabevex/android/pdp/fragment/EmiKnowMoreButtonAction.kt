/*
 * Stores an EMI handler with its sheet state and, when called as a function, forwards that state
 * to emi.handleBackForBottomSheet.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class EmiKnowMoreButtonAction(
    private val emi: PdpEmi,
    private val showBottomSheet: MutableState<PdpEmi.SheetType?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    /**
     * Nothing is cached between calls; each call reads the current state through the shared
     * MutableState and sheet state references.
     */
    override fun invoke() {
        emi.handleBackForBottomSheet(showBottomSheet, coroutineScope, sheetState)
    }
}
