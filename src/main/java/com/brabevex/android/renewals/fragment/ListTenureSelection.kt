/*
 * Handles an info tap on a card in the tenure list. It stores the card on the fragment, then sets
 * the shared sheet key to "Tenure" so the composable watching that key shows the sheet.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.pdp.component.TenureCardData

import kotlinx.coroutines.CoroutineScope

internal class ListTenureSelection(
    private val showBottomSheet: MutableState<String?>,
    private val fragment: RenewalsTenureFragment,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (TenureCardData?) -> Unit {
    override fun invoke(data: TenureCardData?) {
        // If the tenure sheet is already showing, the fragment's back handling for it runs first
        // with the same scope and sheet state. Only then is the new card stored.
        if (showBottomSheet.value == "Tenure") {
            fragment.handleBackForBottomSheet(showBottomSheet, scope, sheetState)
        }
        fragment.currentInfo = data
        showBottomSheet.value = "Tenure"
    }
}
