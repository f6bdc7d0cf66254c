/*
 * Composable layer between the theme and the card. It wraps OosCardContent in an AgoraSurface and
 * hands every value through unchanged. Its one addition is a nested scroll modifier that links the
 * Compose content's scrolling to the View system that hosts the ComposeView. That link lets scroll
 * gestures inside the card reach the enclosing View-based container.
 */
package com.brabevex.android.cart.screens

import android.view.View
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartBuyItem
import com.brabevex.android.widget.CartRentItem
import kotlinx.coroutines.CoroutineScope

/**
 * Like the other Oos layers, it keeps no state of its own; the mutable state and sheet state it
 * receives belong to the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class OosSurfaceContent(private val cartBuyItems: List<CartBuyItem>,
                                 private val cartRentItems: List<CartRentItem>,
                                 private val composeView: ComposeView,
                                 private val cartLiveData: State<UiState<CartDataDto>?>,
                                 private val referenceView: View,
                                 private val dialog: CartOosBottomSheetDialog,
                                 private val recommendedList: Map<String, List<RelatedProduct>>?,
                                 private val scope: CoroutineScope,
                                 private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
                                 private val sheetState: ModalBottomSheetState
) {
    /**
     * The card is rebuilt and invoked inside the surface's content lambda, so each recomposition
     * passes the latest values downward.
     */
    @Composable
    operator fun invoke() {
        // rememberNestedScrollInteropConnection forwards nested scroll deltas from the Compose
        // content to the ComposeView's parent in the View hierarchy. Without it, scrolling inside
        // the card would not be reported to that View parent. The connection is remembered, so it
        // stays the same across recompositions.
        AgoraSurface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                     content = {
                         OosCardContent(cartBuyItems = cartBuyItems,
                                        cartRentItems = cartRentItems,
                                        composeView = composeView,
                                        cartLiveData = cartLiveData,
                                        referenceView = referenceView,
                                        dialog = dialog,
                                        recommendedList = recommendedList,
                                        scope = scope,
                                        cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                                        sheetState = sheetState
                         )()
                     }
        )
    }
}
