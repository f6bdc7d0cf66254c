/*
 * Bottom-sheet body for choosing coverage. It has a title header, the coverage content bound to
 * currentVas, and a call-to-action that toggles the sheet.
 */
package com.brabevex.android.cart.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.pdp.component.BottomSheet1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CartVasSheetContent(
    private val scope: CoroutineScope,
    private val cartData: CartScreenData?,
    private val cartType: String,
    private val currentVas: MutableState<CartVasItemData?>,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        BottomSheet1(
            header = { CartVasSheetTitle() },
            content = { CoverageContent(cartData, cartType, currentVas) },
            onCtaClick = CartVasSheetToggleClick(scope, sheetState),
        )
        // Keyed on Unit, so the toggle runs once each time this content enters composition; that
        // is how installing it through CartVasSheetOpen shows a hidden sheet.
        LaunchedEffect(Unit) {
            // Launching in the outer scope rather than the effect's own lets the animation finish
            // even if this content leaves composition.
            scope.launch { CartVasSheetToggleJob(sheetState).run() }
        }
    }
}
