/*
 * Does the same as ListTenureSelection, but takes a non-null card. If the "Tenure" sheet is open,
 * the fragment's back handling runs first. Then the card becomes currentInfo, and the key is set
 * to "Tenure" again.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.pdp.component.TenureCardData

import kotlinx.coroutines.CoroutineScope

internal class SheetTenureSelection(
    private val showBottomSheet: MutableState<String?>,
    private val fragment: RenewalsTenureFragment,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : kotlin.jvm.functions.Function1<TenureCardData, kotlin.Unit> {
    override fun invoke(it: TenureCardData) {
        if (showBottomSheet.value == "Tenure") {
            fragment.handleBackForBottomSheet(showBottomSheet, scope, sheetState)
        }
        // The card is stored before the key changes, so it is already in place when the state
        // change causes recomposition.
        fragment.currentInfo = it
        showBottomSheet.value = "Tenure"
    }
}
