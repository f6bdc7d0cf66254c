/*
 * Shows the KYC question-and-answer content in a bottom sheet, with a click handler that opens or
 * closes the modal sheet.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.brabevex.android.common.remoteconfig.model.QnA
import com.brabevex.android.pdp.KYCInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KycInfoContent(
    private val qna: List<QnA>?,
    private val coroutineScope: CoroutineScope,
    private val state: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        KYCInfo(qna) {
            // Launched on the given scope because showing and hiding the sheet both suspend.
            coroutineScope.launch {
                if (!state.isVisible) state.show() else state.hide()
            }
        }
    }
}
