/*
 * Packages the fragment's bottom-sheet back handling as a plain function object that needs no
 * arguments when called.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class BottomSheetDismissAction1(
    private val fragment: TenureFragmentV2,
    private val showBottomSheet: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Each invocation reuses the same captured state holder, scope and sheet state.
        fragment.handleBackForBottomSheet(showBottomSheet, scope, sheetState)
    }
}
