/*
 * Function object writing the given data into movDialogContent; null clears it.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

internal class MovDialogContentSetter(private val movDialogContent: MutableState<MovDialogData?>) :
    (MovDialogData?) -> Unit {
    override fun invoke(data: MovDialogData?) {
        movDialogContent.value = data
    }
}
