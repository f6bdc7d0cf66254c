/*
 * Fills a modal bottom sheet's column with FAQBottomSheet. It wraps data.faqs in a PopupDto
 * together with the literal "FAQs" and passes two HideSheetAction callbacks that are built from
 * the shared scope and sheet state.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.brabevex.android.network.cart.PopupDto
import com.brabevex.android.pdp.component.FAQBottomSheet
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class FaqBottomSheetContent(
    private val data: AutoPayUIData,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(
        modalBottomSheetLayout: ColumnScope
    ) {
        // The two callbacks are separate instances, but both use the same scope and sheetState, so
        // both act on this one sheet.
        FAQBottomSheet(
            PopupDto(
                data.faqs,
                "FAQs"
            ),
            HideSheetAction(scope, sheetState),
            HideSheetAction(scope, sheetState)
        )
    }
}
