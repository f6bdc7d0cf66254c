/*
 * Click handler that installs the coverage sheet body into the shared sheet content state. Showing
 * the sheet is left to that body's own effect.
 */
package com.brabevex.android.cart.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.components.CartVasItemData
import kotlinx.coroutines.CoroutineScope

class CartVasSheetOpen(
    private val scope: CoroutineScope,
    private val cartData: CartScreenData?,
    private val cartType: String,
    private val currentVas: MutableState<CartVasItemData?>,
    private val sheetState: ModalBottomSheetState,
    private val customSheetContentDelegate: MutableState<@Composable ColumnScope.() -> Unit>
) : () -> Unit {
    override fun invoke() {
        // A fresh lambda is stored on each click. Its ColumnScope receiver is passed on as this,
        // and the body is rebuilt from the same shared state.
        customSheetContentDelegate.value = {
            CartVasSheetContent(scope, cartData, cartType, currentVas, sheetState).invoke(this)
        }
    }
}
