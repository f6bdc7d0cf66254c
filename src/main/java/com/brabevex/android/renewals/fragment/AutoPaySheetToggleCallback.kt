/*
 * Click callback that turns a plain () -> Unit handler into the suspending sheet toggle by
 * launching AutoPaySheetToggleBlock in the given scope.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class AutoPaySheetToggleCallback(
    private val scope: CoroutineScope,
    private val canEnableClickActions: Boolean,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Each click builds a fresh block from the flag and sheet state this callback was created
        // with.
        scope.launch { AutoPaySheetToggleBlock(canEnableClickActions, sheetState)(this) }
    }
}
