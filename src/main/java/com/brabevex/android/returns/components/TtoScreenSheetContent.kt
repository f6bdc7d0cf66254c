/*
 * Builds the body of a modal bottom sheet as a StepsPopup whose step data comes from optional
 * returns metadata.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.brabevex.android.network.returns.models.ReturnsMetaDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TtoScreenSheetContent(
    private val data: ReturnsMetaDto?,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    /**
     * As a ColumnScope extension operator, this can only be called with a ColumnScope receiver,
     * such as a bottom sheet's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // A null at any link of the metadata chain hands StepsPopup null step data. Both the close
        // and primary-button callbacks hide the sheet in a new coroutine.
        StepsPopup(
            stepsPopupData = data
                ?.newPitchScreenContent
                ?.howItWorksInfoOverlay
                ?.data
                ?.toStepsData(),
            onHowItWorksClose = { coroutineScope.launch { sheetState.hide() } },
            onPrimaryButtonClick = { coroutineScope.launch { sheetState.hide() } }
        )
    }
}
