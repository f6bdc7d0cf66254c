package com.brabevex.android.returns.fragments

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader
import com.brabevex.android.returns.models.ReturnDetailsBottomSheetType
import com.brabevex.android.returns.models.ReturnsSummaryData
import com.brabevex.android.returns.models.ReturnsSummaryData.Companion.DescriptionContent

class ReturnsDetailsContent(
    private val summaryData: ReturnsSummaryData.Companion.ReturnsSummaryData,
    private val view: ComposeView,
    private val details: ReturnsDetails,
    private val header: ProductsAndEnrichmentsWithDateHeader,
) {

    @Composable
    fun content() {
        // The sheet is never allowed to rest half-expanded.
        val state = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmStateChange = { it != ModalBottomSheetValue.HalfExpanded }
        )
        // Null until a sheet type is chosen; the same state object is read by both the sheet and
        // the screen.
        val bottomSheetType = remember {
            mutableStateOf<ReturnDetailsBottomSheetType?>(null)
        }
        // Null until a description is chosen; shared with the sheet and the screen, like the type
        // above.
        val content = remember {
            mutableStateOf<DescriptionContent?>(null)
        }
        // One scope serves back handling, the sheet and the screen, so sheet animations are
        // cancelled when this leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Back only closes the sheet while it is visible; otherwise the event falls through to
        // other handlers.
        BackHandler(
            state.isVisible,
            onBack = getBackHandler(coroutineScope, state)
        )
        ModalBottomSheetLayout(
            sheetState = state,
            sheetBackgroundColor = gray8.copy(alpha = 0.02F),
            scrimColor = gray8.copy(alpha = 0.5F),
            sheetContent = getSheetContent(
                summaryData,
                bottomSheetType,
                view,
                details,
                header,
                coroutineScope,
                state,
                content
            ),
        ) {
            ReturnsDetailsScreen(
                summaryData,
                details,
                coroutineScope,
                state,
                content,
                bottomSheetType,
                header
            )
        }
    }
}
