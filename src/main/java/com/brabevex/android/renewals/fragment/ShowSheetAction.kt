/*
 * A no-argument callback that opens a bottom sheet by writing its name into the shared sheet key.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState

internal class ShowSheetAction(
    private val showBottomSheet: MutableState<String?>,
    private val sheetName: String
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        showBottomSheet.value = sheetName
    }
}
