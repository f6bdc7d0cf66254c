package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

/**
 * Stores the given data as the current minimum tenure dialog content.
 */
class SetMinTenureDialogDataFunction(
    private val minTenureDialogContent: MutableState<MinTenureDialogData?>
) : (MinTenureDialogData?) -> Unit {
    /**
     * Null is stored as given; earlier content is replaced, never merged.
     */
    override fun invoke(minTenureDialogData: MinTenureDialogData?) {
        minTenureDialogContent.value = minTenureDialogData
    }
}
