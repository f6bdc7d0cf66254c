package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

/**
 * Stores the given data as the current MOV dialog content.
 */
class SetMovDialogDataFunction(
    private val movDialogContent: MutableState<MovDialogData?>
) : (MovDialogData?) -> Unit {
    /**
     * Null is stored as given, replacing any current content.
     */
    override fun invoke(movDialogData: MovDialogData?) {
        movDialogContent.value = movDialogData
    }
}
