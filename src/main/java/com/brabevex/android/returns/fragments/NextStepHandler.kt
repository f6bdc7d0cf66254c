/*
 * Decides what follows a returns next step. When the step's meta asks for the slot picker, the
 * bottom sheet is shown inside a coroutine, because show suspends. Otherwise the fragment goes
 * straight to return details with no date arguments, the success payload and a true flag.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.brabevex.android.network.returns.models.ReturnsNextStepDto
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NextStepHandler(
    private val nextStepData: ReturnsNextStepDto?,
    private val coroutineScope: CoroutineScope,
    private val fragment: ReturnsQuestionsFragment,
    private val uiState: State<UiState<*>?>,
    private val sheetState: ModalBottomSheetState,
) {
    fun handle() {
        // A null step or null meta counts as false here.
        if (nextStepData?.meta?.shouldShowSlotPicker == true) {
            coroutineScope.launch {
                sheetState.show()
            }
        } else {
            fragment.gotoReturnsDetails(
                null,
                null,
                (uiState.value as UiState.Success<*>).data,
                true,
            )
        }
    }
}
