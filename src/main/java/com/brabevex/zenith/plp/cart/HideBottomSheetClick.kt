/*
 * Lets a plain click callback hide the bottom sheet by launching the suspending hide in the given
 * scope.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideBottomSheetClick(private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) :
    () -> Unit {
    override fun invoke() {
        scope.launch { hideSheetCoroutine(sheetState) }
    }

}
