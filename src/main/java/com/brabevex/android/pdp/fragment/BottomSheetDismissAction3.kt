/*
 * Binds the fragment's bottom-sheet back handler to one state holder, scope and sheet state,
 * exposing it as a zero-argument callback.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class BottomSheetDismissAction3(
    private val fragment: TenureFragmentV2,
    private val showBottomSheet: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Nothing is computed here; the call is forwarded unchanged on each invocation.
        fragment.handleBackForBottomSheet(showBottomSheet, scope, sheetState)
    }
}
