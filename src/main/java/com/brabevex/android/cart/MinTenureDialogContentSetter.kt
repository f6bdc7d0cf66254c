/*
 * Function object that writes the given data into minTenureDialogContent; passing null clears it.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

internal class MinTenureDialogContentSetter(private val minTenureDialogContent: MutableState<MinTenureDialogData?>) :
    (MinTenureDialogData?) -> Unit {
    override fun invoke(data: MinTenureDialogData?) {
        minTenureDialogContent.value = data
    }
}
