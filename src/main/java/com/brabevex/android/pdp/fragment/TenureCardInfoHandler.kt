package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.pdp.component.TenureCardData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Info tap on a tenure card: the card becomes the fragment's current info and the "Tenure" sheet
 * (its cost breakup) opens. Tapping the card already shown changes nothing.
 */
internal class TenureCardInfoHandler(
    private val showBottomSheet: MutableState<String>,
    private val fragment: TenureFragment,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (TenureCardData) -> Unit {
    override fun invoke(tenureCardData: TenureCardData) {
        if (fragment.currentInfo != tenureCardData) {
            fragment.currentInfo = tenureCardData
            fragment.count += 1
            showBottomSheet.value = "Tenure"
            coroutineScope.launch { sheetState.show() }
        }
    }
}
