/*
 * Draws the underlined, clickable coverage title for a cart item in a lazy list. Clicking does not
 * open the sheet directly. CartVasSheetOpen swaps the shared sheet content for a
 * CartVasSheetContent, and that content toggles the sheet when it enters composition. The title
 * reads currentVas during composition, so choosing another coverage item recomposes it with the
 * new text.
 */
package com.brabevex.android.cart.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.TextStyleUtil
import kotlinx.coroutines.CoroutineScope

class CartVasItemHeader(
    private val scope: CoroutineScope,
    private val cartData: CartScreenData?,
    private val cartType: String,
    private val currentVas: MutableState<CartVasItemData?>,
    private val sheetState: ModalBottomSheetState,
    private val customSheetContentDelegate: MutableState<@Composable ColumnScope.() -> Unit>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A new CartVasSheetOpen is built on each recomposition and holds the same shared state
        // objects, so a click always sees the current selection.
        val modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp).clickable(
            onClick = CartVasSheetOpen(scope, cartData, cartType, currentVas, sheetState, customSheetContentDelegate)
        )
        // A null item or key becomes an empty key, so getCoverageTitle is still called and always
        // yields text.
        val selectedTitle = getCoverageTitle(cartData, cartType, currentVas.value?.vasItem?.key.orEmpty())
        Text(
            text = selectedTitle,
            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, minty7),
            textDecoration = TextDecoration.Underline,
            modifier = modifier
        )
    }
}
