/*
 * Runs the fragment's bottom-sheet back handler as a () -> Unit, with the state holder, scope and
 * sheet state it needs captured at construction.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Its internal visibility lets any code in the module create it.
 */
internal class TenureSheetCloseAction(
    private val fragment: RenewalsTenureFragment,
    private val showBottomSheet: MutableState<String?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override operator fun invoke() {
        fragment.handleBackForBottomSheet(showBottomSheet, coroutineScope, sheetState)
    }
}
